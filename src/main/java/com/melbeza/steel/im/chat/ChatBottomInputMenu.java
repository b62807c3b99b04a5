/*
 * Card layout that hosts the chat input bar and decides which of its panels are visible. The
 * panels are the primary text/voice row, the extension menu, the emoji container and the outer
 * more-menu container that wraps them. The primary and extension menus report user actions to it
 * through ChatMenuCallback. It sets panel visibility first and then forwards the event to the
 * ChatExtentCallback given to setChatViewModle. Every panel field is assigned only in initView, so
 * the other methods depend on it having run. Any path that reaches chatViewModel needs
 * setChatViewModle to have been called first.
 */
package com.melbeza.steel.im.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.melbeza.steel.R;
import com.melbeza.steel.im.widget.RecordButton;
import com.melbeza.steel.im.widget.SmileyPanelFragment;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.view.BaseCardLayout;

public class ChatBottomInputMenu extends BaseCardLayout implements ChatMenuCallback {
    private LayoutInflater inflater;
    private SmileyPanelFragment replayBar;
    private LinearLayout emojiconMenu;
    private FrameLayout moreMenuContainer;
    private ChatPrimaryMenu primaryMenu;
    private ChatExtentMenu extentMenu;
    private FragmentManager fragmentManager;
    /**
     * Receives every forwarded event and is dereferenced without a null check, so it must be set
     * through setChatViewModle before the menus are touched.
     */
    ChatExtentCallback chatViewModel;

    public ChatBottomInputMenu(Context context) {
        super(context);
    }

    public ChatBottomInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBottomInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.chat_input_menu, this);
        primaryMenu = (ChatPrimaryMenu) findViewById(R.id.primary_menu_container);
        // Both child menus get this layout as their callback, which is how their clicks come back
        // into the panel logic below.
        primaryMenu.setChatBottomInputModel(this);

        extentMenu = (ChatExtentMenu) findViewById(R.id.extend_menu);
        extentMenu.setChatBottomInputModel(this);

        emojiconMenu = (LinearLayout) findViewById(R.id.emojicon_menu_container);
        moreMenuContainer = (FrameLayout) findViewById(R.id.more_menu_container);

        // The context is cast to BaseActivity, so this layout works only inside one. replayBar
        // stays null when no fragment is attached to the emoji container yet; showReplayBar
        // creates it on demand.
        fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
        replayBar = (SmileyPanelFragment) fragmentManager.findFragmentById(R.id.emojicon_menu_container);
    }

    @Override
    public void bindData(BaseCardInfo info) {

    }

    public boolean isEmojiconMenuShown() {
        return emojiconMenu.isShown();
    }

    public boolean isExtentMenuShown() {
        return extentMenu.isShown();
    }

    /**
     * Unlike resetInputMenus, this switches the primary row to keyboard mode instead of clearing
     * its focus and hints.
     */
    public void hideAllMenus() {
        moreMenuContainer.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
        extentMenu.setVisibility(View.GONE);
        primaryMenu.showKeyboardMode();
    }

    public void resetInputMenus() {
        moreMenuContainer.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
        extentMenu.setVisibility(View.GONE);
        primaryMenu.resetInputState();
    }

    public RecordButton getPressToSpeakBtn() {
        return primaryMenu.pressToSpeakButton;
    }

    @Override
    public void onEditTextReady(EditText editText) {
        chatViewModel.onTopAction();
        moreMenuContainer.setVisibility(View.GONE);
        extentMenu.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
        // The task is posted on the extension menu's queue and runs 100 ms later, after the panels
        // above have been set to GONE.
        extentMenu.postDelayed(new HideInputTask(this, editText), 100L);
    }

    @Override
    public void onImagesChosen(ImageView normalIV, ImageView checkedIV) {
        if (moreMenuContainer.getVisibility() == View.GONE) {
            moreMenuContainer.setVisibility(View.VISIBLE);
            emojiconMenu.setVisibility(View.GONE);
            chatViewModel.onPanelToggle(false, extentMenu);
        } else {
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                chatViewModel.onPanelToggle(true, extentMenu);
                emojiconMenu.setVisibility(View.GONE);
                normalIV.setVisibility(View.VISIBLE);
                checkedIV.setVisibility(View.INVISIBLE);
            } else {
                moreMenuContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTouchInput(View view, MotionEvent event, EditText editText) {
        // Only the finger-up event counts, so one tap triggers a single focus handling rather than
        // one per touch event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onEditTextFocus(editText);
        }
    }

    @Override
    public void onSizeChanged(int w, int h) {
        chatViewModel.onSizeChanged(w, h);
    }

    @Override
    public void onHidePanel() {
        moreMenuContainer.setVisibility(View.GONE);
        extentMenu.setVisibility(View.GONE);
        chatViewModel.onHideEmoji();
    }

    @Override
    public void onPasteText(String txt) {
        primaryMenu.insertText(txt);
    }

    @Override
    public void onShowPanel() {
        moreMenuContainer.setVisibility(View.GONE);
        extentMenu.setVisibility(View.GONE);
        chatViewModel.onShowEmoji();
    }

    @Override
    public void onEditTextFocus(EditText editText) {
        // If a panel is open it is closed first through handleTextSend. Otherwise the edit text is
        // handed on directly.
        if (extentMenu.isShown() || emojiconMenu.isShown()) {
            handleTextSend(editText);
        } else {
            chatViewModel.onEditTextReady(editText);
        }
    }

    /**
     * Emoji is checked first, so when both panels report shown only the emoji branch runs; both
     * branches hide the outer container. onBottomAction is called before the hiding, and
     * onEditTextReady and onShowPanel after it.
     */
    private void handleTextSend(EditText editText) {
        chatViewModel.onBottomAction();
        if (emojiconMenu.isShown()) {
            hideEmojiconMenu();
        } else if (extentMenu.isShown()) {
            hideExtentMenu();
        }
        chatViewModel.onEditTextReady(editText);
        chatViewModel.onShowPanel();
    }

    @Override
    public void onTextSend(String txt) {
        chatViewModel.onTextSend(txt);
    }

    @Override
    public void onShowEmoji() {
        primaryMenu.deleteLastCharacter();
    }

    @Override
    public void onHideEmoji() {
        showReplayBar();
        moreMenuContainer.setVisibility(View.VISIBLE);
        if (extentMenu.getVisibility() == View.VISIBLE) {
            chatViewModel.onPanelToggle(true, emojiconMenu);
        } else {
            chatViewModel.onPanelToggle(false, emojiconMenu);
        }
        // The extension menu is hidden only after the check above, which needs its earlier
        // visibility.
        extentMenu.setVisibility(View.GONE);
    }

    @Override
    public void onTextInsert(String text) {
        chatViewModel.onTextInsert(text);
    }

    public void setChatViewModle(ChatExtentCallback model) {
        chatViewModel = model;
    }

    public void setDraft(CharSequence charSequence) {
        primaryMenu.setDraft(charSequence);
    }

    private void hideEmojiconMenu() {
        moreMenuContainer.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
    }

    private void hideExtentMenu() {
        moreMenuContainer.setVisibility(View.GONE);
        extentMenu.setVisibility(View.GONE);
    }

    private void showReplayBar() {
        // The first call creates the emoji fragment and adds it under a fixed tag. Later calls
        // only re-register this layout as its listener. The add is committed through a normal
        // transaction, so it is applied asynchronously.
        if (replayBar == null) {
            replayBar = SmileyPanelFragment.newInstance();
            replayBar.setListener(this);
            fragmentManager.beginTransaction().add(R.id.emojicon_menu_container, replayBar, "ChattingReplayBar")
                    .commit();
        } else {
            replayBar.setListener(this);
        }
    }
}
