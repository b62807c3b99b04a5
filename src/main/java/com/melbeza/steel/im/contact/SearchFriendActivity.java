/*
 * Looks up a member by mobile number and opens that member's profile. initViews attaches the
 * input, cancel, touch and hint listeners. searchMember checks the number, shows a loading dialog
 * and enqueues the request with the login key, and SearchMemberCallback handles the reply.
 * SearchCancelListener and SearchDismissListener tie that dialog to the call and to searchDialog,
 * which onPause cancels while a search is running.
 */
package com.melbeza.steel.im.contact;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.MemberInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.SearchBar;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

public class SearchFriendActivity extends BaseActivity {
    private static final String TAG = "SearchFriendActivity";

    /**
     * Accepts exactly 11 digits beginning with 1 and nothing else. "12345678901" matches, while
     * "2345678901" and "1234567890a" do not.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    String searchHintPrefix;
    SearchBar searchBox;
    TextView searchHint;
    View noResultHint;
    /**
     * The loading dialog of the running search, or null. searchMember sets it, and
     * SearchDismissListener clears it when the dialog closes.
     */
    Dialog searchDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchHintPrefix = getString(R.string.search_hint_prefix);

        setContentView(R.layout.activity_search_friend);

        initViews();
    }

    @Override
    protected void onTitleButtonClicked(int id) {

    }

    private void initViews() {
        searchBox = findViewById(R.id.search_box);
        EditText input = searchBox.getEditText();
        input.setHint(R.string.add_contact_search_hint);
        // The phone input type brings up a number keypad, in line with the digits-only rule that
        // searchMember applies.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        TextViewCompat.setTextAppearance(input, R.style.search_box_text_appearance);
        input.setOnEditorActionListener(new SearchEditorActionListener(this));
        input.addTextChangedListener(new SearchTextWatcher(this));

        findViewById(R.id.cancel).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.search_layout).setOnTouchListener(new TouchHideKeyboardListener(this, input));

        searchHint = findViewById(R.id.search_hint);
        searchHint.setOnClickListener(searchHintClickListener);
        noResultHint = findViewById(R.id.no_result_hint);
    }

    private static boolean matchesPhone(String phone) {
        Matcher matcher = PHONE_PATTERN.matcher(phone);
        return matcher.matches();
    }

    /**
     * Removes every whitespace run, so "123 4567 8901" becomes "12345678901". A null input comes
     * back as null.
     */
    private static String stripWhitespace(String input) {
        if (null == input) {
            return null;
        }
        return input.replaceAll("\\s+", "");
    }

    final void searchMember(String phone) {
        String mobile = stripWhitespace(phone);
        // An invalid number stops here with a centered toast, before any dialog or request exists.
        if (!matchesPhone(mobile)) {
            ToastUtils.showCenterRes(this, R.string.invalid_mobile, Toast.LENGTH_SHORT);
            return;
        }

        // The earlier no-result hint is hidden for the new search. The cancel and dismiss
        // listeners are attached right after enqueue and before searchDialog is stored, and
        // touching outside does not cancel the dialog.
        noResultHint.setVisibility(View.GONE);
        Dialog dialog = DialogUtils.showLoading(this, getString(R.string.searching));
        dialog.show();
        Call<BaseModelIM<List<MemberInfo>>> call = ServiceFactory.create(ImNetService.class)
                .getMemberInfo(ApiEndpoints.MEMBER_INFO_URL, AccountHelper.getInstance(this).getLoginKey(), mobile);
        call.enqueue(new SearchMemberCallback(this, dialog));
        dialog.setOnCancelListener(new SearchCancelListener(this, call));
        dialog.setOnDismissListener(new SearchDismissListener(this));
        dialog.setCanceledOnTouchOutside(false);
        searchDialog = dialog;
    }

    /**
     * Hides the soft keyboard of whichever view has focus. With no focused view there is nothing
     * to hide.
     */
    protected void hideKeyboard() {
        View v = getCurrentFocus();
        if (null == v) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private View.OnClickListener searchHintClickListener = new SearchHintClickListener(this);

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving the screen cancels a running search. cancel fires SearchCancelListener, which
        // cancels the call, and then the dialog dismisses, which clears searchDialog.
        if (null != searchDialog) {
            searchDialog.cancel();
        }
    }
}
