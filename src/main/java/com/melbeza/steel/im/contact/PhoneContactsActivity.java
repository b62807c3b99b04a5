/*
 * Lists the device's phone-book contacts and lets the user filter them by name, pinyin, initials,
 * phone or nickname. On start, any cached JSON list is shown at once. Then, when the network is
 * available, the phone book is read into a map keyed by normalized number, and the numbers are
 * queried against the member-info endpoint in pages of twenty through MemberRegisterCallback.
 * queryCurrentPage sends the page that pageIndex selects. Once that page lies past the end of the
 * list, the map's values get sort keys, are sorted, cached under CACHE_KEY_LIST and displayed. The
 * loading dialog is only shown when no cache exists.
 */
package com.melbeza.steel.im.contact;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.model.MemberInfo;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.LoadingDialogHelper;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.NetworkUtils;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.GsonUtils;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.PermissionHelper;
import com.melbeza.steel.libutils.utils.PinyinUtils;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.libutils.view.Titlebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

public class PhoneContactsActivity extends BaseActivity implements View.OnTouchListener {
    private SearchBar searchBar;
    private PhoneContactAdapter adapter;
    private RecyclerView recyclerView;
    private FrameLayout contentFrame;
    private TextView emptyText;
    private LoadingDialogHelper loadingDialog;
    private LinearLayoutManager layoutManager;

    private RelativeLayout emptyView;
    private Titlebar titleBar;
    /**
     * Filled from the phone-book map's keys in iteration order; queryCurrentPage cuts pages from
     * it.
     */
    private List<String> phoneNumbers = new ArrayList<>();
    private List<MemberInfo> allMembers = new ArrayList<>();
    private Call<BaseModelIM<List<MemberInfo>>> memberInfoCall;
    private static final int PAGE_SIZE = 20;
    /**
     * Page numbers start at 1: page n covers indexes (n-1)*20 through n*20-1.
     */
    int pageIndex = 1;
    /**
     * Keyed by normalized number, so several phone-book rows with the same number leave only the
     * last one read.
     */
    Map<String, MemberInfo> contactsByPhone;
    /**
     * True when no cached list exists; it controls the loading dialog and the empty message in
     * loadLocalContacts.
     */
    boolean isFirstLoad = false;
    public static final String CACHE_KEY_LIST = "list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contacts);
        initViews();
        initData();
    }

    /**
     * The adapter is created on the first call and reused after that. Because setMembers does not
     * notify, the notify call here is required.
     */
    private void showContacts(List<MemberInfo> memberInfos) {
        if (adapter == null) {
            adapter = new PhoneContactAdapter(PhoneContactsActivity.this, memberInfos);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setMembers(memberInfos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Also dismisses the loading dialog, since an empty result ends loading.
     */
    private void showEmpty(int strId) {
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(strId);
        loadingDialog.dismissDialog();
    }

    private void onContactsLoaded(List<MemberInfo> contacts) {
        // allMembers is what filterContacts searches, so a search runs over the list most recently
        // loaded.
        allMembers = contacts;
        loadingDialog.dismissDialog();
        if (contacts.size() > 0) {
            emptyView.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
            showContacts(contacts);

        } else {
            showEmpty(R.string.no_contact);
        }
    }


    private void loadLocalContacts() {
        if (isFirstLoad) {
            loadingDialog.showDialog(true, PhoneContactsActivity.this.getResources().getString(R.string.loading));
        }
        contactsByPhone = readPhoneContacts(PhoneContactsActivity.this);
        // An empty phone book ends loading here without any network query; when a cached list is
        // already shown, nothing visible changes.
        if (contactsByPhone.size() == 0) {
            if (isFirstLoad) {
                showEmpty(R.string.no_contact);
            }
            return;
        }
        if (contactsByPhone.size() > 0) {
            if (isFirstLoad) {
                emptyView.setVisibility(View.GONE);
            }
            Iterator<Map.Entry<String, MemberInfo>> iterator = contactsByPhone.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MemberInfo> entry = iterator.next();
                String key = entry.getKey();
                phoneNumbers.add(key);
            }
        }
        // Starts paging with the current pageIndex.
        queryCurrentPage();
    }

    /**
     * 按页拼接手机号并查询注册信息，全部查完后结束加载
     */
    final void queryCurrentPage() {
        // Example with 45 numbers: page 1 takes indexes 0-19 and page 2 takes 20-39. Page 3 has
        // end 60, above 45, and start 40, below 45, so it takes 40-44. Page 4 has start 60, at or
        // above 45, so it calls finishLoadingContacts instead of querying.
        int end = pageIndex * PAGE_SIZE;
        StringBuilder builder = new StringBuilder();
        int size = phoneNumbers.size();
        if (size < end) {
            int start = end - PAGE_SIZE;
            if (size > start) {
                for (int i = start; i < phoneNumbers.size(); i++) {
                    builder.append(phoneNumbers.get(i) + ",");
                }
            } else {
                finishLoadingContacts();
                return;
            }
        }
        if (phoneNumbers.size() >= end) {
            int start = end - PAGE_SIZE;
            for (int i = start; i < end; i++) {
                builder.append(phoneNumbers.get(i) + ",");
            }
        }

        String temp = builder.toString();
        // Drops the trailing comma. While pageIndex is at least 1, every path that reaches here
        // has appended at least one number, because the empty-page case returned above.
        String numbers = temp.substring(0, temp.length() - 1);
        LogUtils.debug("contacts", "------------numbers" + numbers);
        // No new request starts once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        queryMemberInfo(numbers);
    }

    private void initViews() {
        loadingDialog = new LoadingDialogHelper(PhoneContactsActivity.this);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.phont_local_contacts));
        searchBar = (SearchBar) findViewById(R.id.search_box);
        EditText editText = searchBar.getEditText();
        editText.setHint(R.string.search);
        // Each text change runs filterContacts again on the whole text in the box.
        editText.addTextChangedListener(new ContactSearchWatcher());
        recyclerView = findViewById(R.id.recyclerView_contact);
        contentFrame = findViewById(R.id.frameLayout);
        layoutManager = new LinearLayoutManager(PhoneContactsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // Touching the list hides the keyboard through onTouch.
        recyclerView.setOnTouchListener(this);
        emptyView = findViewById(R.id.empty_view);
        emptyText = findViewById(R.id.tv_empty);
    }

    private void finishLoadingContacts() {
        List<MemberInfo> unregistedContacts = new ArrayList<>();
        if (contactsByPhone.size() > 0) {
            Iterator<Map.Entry<String, MemberInfo>> iterator = contactsByPhone.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MemberInfo> entry = iterator.next();
                unregistedContacts.add(entry.getValue());
            }
        }


        List<MemberInfo> contacts = new ArrayList<>();
        // The cache is written only for a non-empty list, so an empty result keeps any earlier
        // cache.
        if (unregistedContacts.size() > 0) {
            contacts = unregistedContacts;
            prepareSortKeys(contacts);
            String json = GsonUtils.getPlainGson().toJson(contacts);
            PreferenceStore.getDefaultInstanceCompat(PhoneContactsActivity.this).putString(CACHE_KEY_LIST, json);
        }

        // Also called with an empty list, which shows the no-contact message.
        onContactsLoaded(contacts);
    }

    /**
     * Builds the shown list from the map's values as finishLoadingContacts does, but without
     * caching, and does nothing when the map is empty.
     */
    final void refreshContacts() {
        List<MemberInfo> unregistedContacts = new ArrayList<>();
        if (contactsByPhone.size() > 0) {
            Iterator<Map.Entry<String, MemberInfo>> iterator = contactsByPhone.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MemberInfo> entry = iterator.next();
                unregistedContacts.add(entry.getValue());
            }
        }

        List<MemberInfo> contacts = unregistedContacts;
        if (contacts.size() > 0) {
            prepareSortKeys(contacts);
            onContactsLoaded(contacts);
        }
    }

    private void initData() {
        // A missing or empty cache marks a first load; otherwise the cached list is parsed and
        // shown before the phone book is read again.
        String json = PreferenceStore.getDefaultInstanceCompat(PhoneContactsActivity.this).getString(CACHE_KEY_LIST, null);
        List<MemberInfo> contacts = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            isFirstLoad = true;
        } else {
            isFirstLoad = false;
            // PhoneContactsCallback supplies the generic list Type that Gson needs to build
            // MemberInfo elements.
            contacts = GsonUtils.getPlainGson().fromJson(json, new PhoneContactsCallback(PhoneContactsActivity.this).getType());
            onContactsLoaded(contacts);
        }

        // When online, the phone book is read again on every start, even if a cache exists.
        if (NetworkUtils.isNetworkAvailable(PhoneContactsActivity.this)) {
            loadLocalContacts();
        } else {
            // Offline with no cache, an empty list is shown, which brings up the no-contact
            // message, and a toast is raised; offline with a cache, the cached list stays.
            if (isFirstLoad) {
                contacts = new ArrayList<>();
                onContactsLoaded(contacts);
                ToastUtils.showToastOnce(PhoneContactsActivity.this, "\u7f51\u7edc\u5f02\u5e38");
            }
        }
    }


    /**
     * Strips every non-digit character; for example, "(010) 1234-5" becomes "01012345".
     */
    public static String normalizePhone(String phone) {
        String reg = "[^0-9]";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(phone);
        return matcher.replaceAll("").trim();
    }

    /**
     * An empty query shows allMembers. Otherwise the query is uppercased, and a contact matches
     * when its name contains it, its name's pinyin or initials start with it, or its phone starts
     * with it. The nickname is checked the same way only when none of the name and phone checks
     * match.
     */
    private void filterContacts(String temp) {
        List<MemberInfo> mSortList = new ArrayList<>();
        if (TextUtils.isEmpty(temp)) {
            // Here mSortList is allMembers itself, so sortContacts below sorts allMembers in
            // place.
            mSortList = allMembers;
        } else {
            temp = temp.toUpperCase();
            mSortList.clear();
            for (MemberInfo contact : allMembers) {
                String name = contact.phoneName;
                String phone = contact.phone;
                String nick = contact.nick;
                if (name.indexOf(temp.toString()) != -1 || PinyinUtils.toPinyin(name).startsWith(temp.toString())
                        || PinyinUtils.getInitials(name).startsWith(temp.toString()) || phone.startsWith(temp.toString())) {
                    mSortList.add(contact);
                } else if (!TextUtils.isEmpty(nick)) {
                    if (nick.indexOf(temp.toString()) != -1 || PinyinUtils.toPinyin(nick).startsWith(temp.toString()) || PinyinUtils.getInitials(nick).startsWith(temp.toString())) {
                        mSortList.add(contact);
                    }
                }

            }
        }
        // No match shows the user-not-exist message, and the adapter still receives the empty list
        // so its rows clear.
        if (mSortList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.user_not_exist);
        } else {
            emptyView.setVisibility(View.GONE);
            sortContacts(mSortList);
        }

        if (adapter != null) {
            // When the query is not empty, the uppercased query is what gets highlighted.
            adapter.updateMembers(mSortList, temp);
        }
    }

    private void queryMemberInfo(String numbers) {
        // The call is kept so onDestroy can cancel the page request in flight; each page
        // overwrites the previous reference.
        memberInfoCall = ServiceFactory.getService(ImNetService.class).getMemberInfo(ApiEndpoints.MEMBER_INFO_URL, AccountHelper.getInstance(PhoneContactsActivity.this).getLoginKey(), numbers);
        memberInfoCall.enqueue(new MemberRegisterCallback(PhoneContactsActivity.this));
    }

    protected void hideKeyboard() {
        // Only acts when some view holds focus, since its window token is needed.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (memberInfoCall != null) {
            memberInfoCall.cancel();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returns false so the list still handles the touch and can scroll.
        return false;
    }


    public static void sortContacts(List<MemberInfo> allContacts) {
        Collections.sort(allContacts, new MemberInfoComparator());
    }

    /**
     * Sets each contact's sortLetters from the initial of the first character of its trimmed name,
     * and uses '#' when that initial is not a single A-Z letter. The full pinyin goes into
     * nameSpell. The list is then sorted in place and the same list is returned.
     */
    private List<MemberInfo> prepareSortKeys(List<MemberInfo> returnList) {
        for (int i = 0; i < returnList.size(); i++) {
            MemberInfo memberInfo = returnList.get(i);
            String name = memberInfo.phoneName;
            name = name.trim();
            //汉字转换成拼音
            String sortString = PinyinUtils.getInitials(name.substring(0, 1));
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                memberInfo.sortLetters = sortString.toUpperCase();
            } else {
                memberInfo.sortLetters = "#";
            }
            memberInfo.nameSpell = PinyinUtils.toPinyin(name);

        }
        sortContacts(returnList);
        return returnList;
    }


    @Override
    protected void onTitleButtonClicked(int buttonId) {

    }

    /**
     * 读取通讯录联系人
     *
     * @param context
     */
    public Map<String, MemberInfo> readPhoneContacts(Context context) {
        Map<String, MemberInfo> returnList = null;
        Cursor cursor = null;
        try {
            returnList = new HashMap<String, MemberInfo>();
            // 得到ContentResolver对象
            ContentResolver cr = context.getContentResolver();
            // 取得电话本中开始一项的光标
            cursor = cr.query(Phone.CONTENT_URI, null, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                String phone = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                // Whitespace is removed and a leading +86 dropped before non-digits are stripped;
                // for example, "+86 10 1234 5678" becomes "1012345678". Numbers that then fail
                // StringUtils.isPhoneNumber are skipped.
                phone = phone.replaceAll("\\s*", "");
                if (phone.startsWith("+86")) {
                    phone = phone.substring(3);
                }
                phone = normalizePhone(phone);
                if (!StringUtils.isPhoneNumber(phone)) {
                    continue;
                }

                // The logged-in user's own number is left out.
                String phone_mine = AccountHelper.getInstance(context).getAccount().getPhone();
                if (phone.equals(phone_mine)) {
                    continue;
                }

                MemberInfo member = new MemberInfo();
                member.phone = phone;
                member.phoneName = name;
                // Every phone-book entry starts as notRegister.
                member.state = MemberInfo.ContactStatus.notRegister;
                // A later row with the same number replaces the earlier one.
                returnList.put(phone, member);
            }
        } catch (Exception e) {
            // Any failure while reading, such as a query rejected for lack of permission, requests
            // READ_CONTACTS, and the entries collected so far are still returned.
            e.printStackTrace();
            PermissionHelper.getInstance().requestPermission((Activity) this, Manifest.permission.READ_CONTACTS, null);
        } finally {
            // The cursor is closed on every path, including after a failure.
            if (cursor != null) {
                cursor.close();
            }
        }

        return returnList;
    }

    /**
     * Filters on every keystroke through onTextChanged; the other two callbacks do nothing.
     */
    private class ContactSearchWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            filterContacts(s.toString());
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
