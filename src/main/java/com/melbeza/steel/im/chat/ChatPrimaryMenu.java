/*
 * Card layout for the chat input row. It switches between voice mode (press-to-speak button) and
 * keyboard mode (edit text with emoticon, more and send buttons). It also shows up to three
 * quick-question hints above the field. Every click is handled in onClick and either changes local
 * visibility or is reported to the ChatMenuCallback set by setChatBottomInputModel, which opens or
 * closes the panels. Text enters the field by typing, by insertText (smiley-aware insertion at the
 * cursor) or by setDraft. initView assigns all views and must run before anything else. The
 * callback must be set before the first click.
 */
package com.melbeza.steel.im.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.view.ClipboardEditText;
import com.melbeza.steel.im.model.HintMsgQuestion;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.im.utils.Smileyutils.SmileyManager;
import com.melbeza.steel.im.widget.RecordButton;
import com.melbeza.steel.libutils.model.BaseCardInfo;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.BaseCardLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatPrimaryMenu extends BaseCardLayout implements View.OnClickListener {
    private static final String TAG = "ChatPrimaryMenu";

    private LayoutInflater inflater;
    private ImageView voiceModeButton;
    private ImageView keyboardModeButton;
    /**
     * Left protected so the bottom input menu can hand the record button out through
     * getPressToSpeakBtn.
     */
    protected RecordButton pressToSpeakButton;
    ClipboardEditText editText;
    ImageView emoticonsNormalButton;
    ImageView emoticonsCheckedButton;
    /**
     * Receives every panel and send event; used without a null check.
     */
    ChatMenuCallback inputMenu;
    CheckBox moreButton;
    Button sendButton;
    private LinearLayout editTextLayout;
    private SmileyManager smileyParser;
    private LinearLayout hintLayout;
    private String chatFriendId;
    /**
     * Starts empty, so keyword matching yields an empty string until setHintKeyWords supplies a
     * list.
     */
    private List<String> hintKeyWords = new ArrayList<>();

    public ChatPrimaryMenu(Context context) {
        super(context);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.chat_primary_menu, this);
        voiceModeButton = (ImageView) findViewById(R.id.btn_set_mode_voice);
        voiceModeButton.setOnClickListener(this);
        keyboardModeButton = (ImageView) findViewById(R.id.btn_set_mode_keyboard);
        keyboardModeButton.setOnClickListener(this);
        pressToSpeakButton = (RecordButton) findViewById(R.id.btn_press_to_speak);
        editTextLayout = (LinearLayout) findViewById(R.id.edittext_layout);
        editText = (ClipboardEditText) findViewById(R.id.et_sendmessage);
        emoticonsNormalButton = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emoticonsNormalButton.setOnClickListener(this);

        emoticonsCheckedButton = (ImageView) findViewById(R.id.iv_emoticons_checked);
        emoticonsCheckedButton.setOnClickListener(this);

        moreButton = (CheckBox) findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        smileyParser = SmileyManager.getInstance();

        hintLayout = (LinearLayout) findViewById(R.id.chat_input_hint);
        hintLayout.findViewById(R.id.hintclose).setOnClickListener(this);
        hintLayout.findViewById(R.id.hint1).setOnClickListener(this);
        hintLayout.findViewById(R.id.hint2).setOnClickListener(this);
        hintLayout.findViewById(R.id.hint3).setOnClickListener(this);

        // Touch, paste, text-change and focus events go to separate listener objects that each
        // hold a reference back to this menu.
        editText.setOnTouchListener(new PrimaryMenuTouchListener(this));
        editText.setOnPasteSmilyListener(new ClipboardPasteListener(this));
        editText.addTextChangedListener(new InputTextWatcher(this));
        editText.setOnFocusChangeListener(new InputFocusListener(this));
    }

    @Override
    public void bindData(BaseCardInfo info) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_mode_voice:
                // Entering voice mode also hides the question hints, since the text field they
                // belong to disappears.
                switchToVoiceMode(v);
                setChatHintVisibility(false);
                break;
            case R.id.btn_set_mode_keyboard:
                switchToKeyboardMode(v);
                break;
            case R.id.btn_more:
                showMoreMenu(v);
                break;
            case R.id.iv_emoticons_normal:
                showEmoticonPanel(v);
                break;
            case R.id.iv_emoticons_checked:
                // The normal icon is restored here; switchToKeyboardMode then hides the clicked
                // checked icon, so the two icons swap.
                emoticonsNormalButton.setVisibility(VISIBLE);
                switchToKeyboardMode(v);
                break;
            case R.id.btn_send:
                // The untrimmed text is sent and the field cleared; an empty field sends nothing
                // and keeps the field as is.
                String s = editText.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    inputMenu.onTextSend(s);
                    editText.setText("");
                }
                break;
            case R.id.hint1:
            case R.id.hint2:
            case R.id.hint3:
                onHintClicked(v);
                break;
            case R.id.hintclose:
                setChatHintVisibility(false);
                break;
            default:
                break;
        }
    }

    protected void deleteLastCharacter() {
        // Only a key-down of the delete key is dispatched; the edit text handles it like a
        // backspace, removing what sits before the cursor.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        editText.dispatchKeyEvent(event);
    }

    public void setChatBottomInputModel(ChatMenuCallback model) {
        inputMenu = model;
    }

    public void setChatFriendId(String friendId) {
        chatFriendId = friendId;
    }

    public void setDraft(CharSequence charSequence) {
        // A non-empty draft leaves the cursor at its end; an empty one just clears the field.
        editText.setText(charSequence);
        if (!TextUtils.isEmpty(charSequence))
            editText.setSelection(charSequence.length());
    }

    /**
     * 接收模糊词
     */
    public void setHintKeyWords(List<String> keywords) {
        // The list is stored as given, not copied, so later changes to it by the caller affect
        // matching.
        hintKeyWords = keywords;
    }

    /**
     * 显示问题回复的提示
     */
    public void setHintQuestionList(ArrayList<HintMsgQuestion> questionList) {
        // An empty list leaves any hints already on screen untouched.
        if (questionList.size() > 0) {
            showHintQuestions(questionList);
        }
    }

    private void showEmoticonPanel(View v) {
        // v is the normal emoticon button; it is hidden and the checked icon shown in its place.
        // onHideEmoji then opens the emoji side in the bottom menu.
        v.setVisibility(GONE);
        emoticonsCheckedButton.setVisibility(VISIBLE);
        pressToSpeakButton.setVisibility(GONE);
        voiceModeButton.setVisibility(VISIBLE);
        keyboardModeButton.setVisibility(GONE);
        editTextLayout.setVisibility(VISIBLE);
        inputMenu.onHideEmoji();
        updateSendButton();
    }

    private void switchToKeyboardMode(View v) {
        // The field is made focusable and focused before onEditTextFocus is called back; that
        // callback closes any open panel first.
        pressToSpeakButton.clearFocus();
        pressToSpeakButton.setVisibility(GONE);
        editTextLayout.setVisibility(VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        v.setVisibility(GONE);
        voiceModeButton.setVisibility(VISIBLE);
        keyboardModeButton.setVisibility(GONE);
        inputMenu.onEditTextFocus(editText);
        updateSendButton();
    }

    private void switchToVoiceMode(View v) {
        editTextLayout.setVisibility(GONE);
        v.setVisibility(GONE);
        keyboardModeButton.setVisibility(VISIBLE);
        sendButton.setVisibility(GONE);
        moreButton.setVisibility(VISIBLE);
        pressToSpeakButton.setVisibility(VISIBLE);
        emoticonsNormalButton.setVisibility(VISIBLE);
        emoticonsCheckedButton.setVisibility(INVISIBLE);
        // onEditTextReady makes the bottom menu hide every panel and post its delayed input task.
        inputMenu.onEditTextReady(editText);
    }

    protected void insertText(String txt) {
        if (editText == null) {
            return;
        } else if (TextUtils.isEmpty(txt)) {
            return;
        } else if (smileyParser == null) {
            return;
        }
        String oldStr = editText.getText().toString();
        // The limit counts the whole current text plus the insertion, even text that the selection
        // would replace. For example, 1990 existing characters plus a 10-character insertion reach
        // 2000 and are refused with a toast.
        if (oldStr.length() + txt.length() >= 2000) {
            ToastUtils.showToastOnce(context, context.getResources().getString(R.string.text_max_length));
            return;
        }
        int at1 = editText.getSelectionStart();
        int at2 = editText.getSelectionEnd();
        int offset = txt.length();
        // The selection is replaced by txt. For example, with "abcd", selection 1..3 and txt "xy":
        // start "a", stop "d", result "axyd", and the new cursor position 1+2=3 sits right after
        // "xy".
        String start = oldStr.substring(0, at1);
        String stop = oldStr.substring(at2);
        String consequence = start + txt + stop;
        CharSequence out = smileyParser.getSmiledText(context, consequence, (int) getResources().getDimension(R.dimen.smily_column_width));
        // When the smiley parser returns null, the plain combined string is used instead.
        if (out != null) {
            editText.setText(out);
        } else {
            editText.setText(consequence);
        }
        int newPos = at1 + offset;
        // Clamped because the text set above can be shorter than the plain string; the cursor then
        // goes to its end.
        if (newPos <= editText.getText().length()) {
            editText.setSelection(newPos);
        } else {
            editText.setSelection(editText.getText().length());
        }
    }

    private void setChatHintVisibility(boolean isVisibel) {
        // Hints appear only when requested and the field has focus. Hiding also hides all three
        // hint rows, so each later show needs showHintQuestions to re-enable the rows it fills.
        // hint3 serves as both its text view and its row.
        if (isVisibel && editText.isFocused()) {
            if (hintLayout.getVisibility() != VISIBLE) {
                hintLayout.setVisibility(VISIBLE);
            }
        } else {
            hintLayout.findViewById(R.id.hint1_layout).setVisibility(GONE);
            hintLayout.findViewById(R.id.hint2_layout).setVisibility(GONE);
            hintLayout.findViewById(R.id.hint3).setVisibility(GONE);
            hintLayout.setVisibility(GONE);
        }
    }

    final void setEditTextFoucs(boolean isFocus) {
        if (isFocus) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } else {
            // Losing focus also removes the hints, which depend on focus to be shown.
            editText.setFocusable(false);
            setChatHintVisibility(false);
        }
    }

    public String getDraft() {
        return editText.getText().toString();
    }

    private void showHintForInput(String text) {
        if (!AppConstants.ENV_VALUES.contains(chatFriendId)) {
            return;
        }
        String input = text.trim();
        if (input.length() > 30) {
            input = input.substring(0, 30);
        }
        if (input.length() == 0) {
            setChatHintVisibility(false);
            return;
        }
        String hint = matchHintKeywords(input);
        if (hint.isEmpty()) {
            setChatHintVisibility(false);
            return;
        }
        inputMenu.onTextInsert(hint);
    }

    private void updateSendButton() {
        // Whitespace-only text counts as empty here, so the more button stays in place of send.
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            moreButton.setVisibility(VISIBLE);
            sendButton.setVisibility(GONE);
        } else {
            moreButton.setVisibility(GONE);
            sendButton.setVisibility(VISIBLE);
        }
    }

    public void resetInputState() {
        emoticonsNormalButton.setVisibility(VISIBLE);
        emoticonsCheckedButton.setVisibility(INVISIBLE);
        setEditTextFoucs(false);
        setChatHintVisibility(false);
    }

    private void showMoreMenu(View v) {
        // Forces keyboard layout of the row. Both emoticon icons are passed so the bottom menu can
        // restore the normal icon when it switches from emoji to the extension side.
        pressToSpeakButton.setVisibility(GONE);
        voiceModeButton.setVisibility(VISIBLE);
        keyboardModeButton.setVisibility(GONE);
        editTextLayout.setVisibility(VISIBLE);
        inputMenu.onImagesChosen(emoticonsNormalButton, emoticonsCheckedButton);
    }

    @androidx.annotation.NonNull
    String matchHintKeywords(String keywords) {
        // Matches are joined with commas in list order. For example, keywords ["price","ship"]
        // against "price and ship date" give "price,ship"; a keyword listed twice appears twice.
        String hint = "";
        for (String key : hintKeyWords) {
            if (keywords.contains(key)) {
                if (hint.isEmpty()) {
                    hint = key;
                } else {
                    hint += "," + key;
                }
            }
        }
        return hint;
    }

    public void resetToVoiceMode() {
        // voiceModeButton is passed as the clicked view so it gets hidden like a real click.
        switchToVoiceMode(voiceModeButton);
        setChatHintVisibility(false);
    }

    /**
     * 服务号会话：切到文字输入，并显示常见问题提示区。
     */
    public void showServiceMenu() {
        showKeyboardMode();
        setChatHintVisibility(true);
    }

    public void showKeyboardMode() {
        pressToSpeakButton.setVisibility(GONE);
        editTextLayout.setVisibility(VISIBLE);
        voiceModeButton.setVisibility(VISIBLE);
        keyboardModeButton.setVisibility(GONE);
        emoticonsNormalButton.setVisibility(VISIBLE);
        // Here the checked icon becomes GONE, where resetInputState and voice mode use INVISIBLE.
        emoticonsCheckedButton.setVisibility(GONE);
        updateSendButton();
    }

    private void onHintClicked(View view) {
        TextView hintView = (TextView) view;
        // Relies on the Integer tag that showHintQuestions stores from the question id.
        int hintId = (Integer) hintView.getTag();
        String hint = hintView.getText().toString().trim();
        if (!TextUtils.isEmpty(hint)) {
            inputMenu.onTextSend(hint);
            editText.setText("");
        }
        // After the hint text is sent, the question id goes out through onSizeChanged as its first
        // argument, with 1 as the second.
        inputMenu.onSizeChanged(hintId, 1);
    }

    private void showHintQuestions(ArrayList<HintMsgQuestion> questionList) {
        // All rows are reset first, then at most three are filled. For example, 5 questions fill
        // hint1 to hint3, while 2 questions fill hint1 and hint2 and leave the hint3 row hidden.
        setChatHintVisibility(false);
        int hintCount = questionList.size() > 3 ? 3 : questionList.size();
        for (int j = 0; j < hintCount; j++) {
            HintMsgQuestion hintMsg = questionList.get(j);
            View hintLayout = null;
            TextView hint = null;
            if (j == 0) {
                hint = (TextView) findViewById(R.id.hint1);
                hintLayout = findViewById(R.id.hint1_layout);
            } else if (j == 1) {
                hint = (TextView) findViewById(R.id.hint2);
                hintLayout = findViewById(R.id.hint2_layout);
            } else if (j == 2) {
                hint = (TextView) findViewById(R.id.hint3);
                hintLayout = findViewById(R.id.hint3);
            }
            hint.setText(hintMsg.questionContent);
            hint.setTag(hintMsg.questionId);
            hintLayout.setVisibility(VISIBLE);
        }
        // The container becomes visible only if the field currently has focus.
        setChatHintVisibility(true);
    }
}
