package com.melbeza.steel.im.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.userinformation.SettingNoteNameActivity;
import com.melbeza.steel.im.userinformation.UserProfileActivity;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The add-contact screens: invite by share sheet, phone contacts matched against members, a friend's remark name, deleting a friend. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    private Application app;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
        TestSession.login("13800000002", "10002");
    }

    @After
    public void logOut() {
        TestSession.clear();
    }

    @Test
    public void inviteFriendsOpensTheShareSheetAndCopyLinkCopiesTheAppLink() {
        AddContactActivity hub = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        hub.findViewById(R.id.invite_friend).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSession.layOut(sheet);
        String shown = TestSession.texts(sheet);
        assertTrue(shown, shown.contains("微信好友|") && shown.contains("QQ|") && shown.contains("复制链接|"));

        TextView copy = find(sheet, R.id.text_view, "复制链接");
        ((View) copy.getParent()).findViewById(R.id.image_view).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.tradeportal.example/app/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void phoneContactsShowAddForMembersAndInviteOthersOnceAnHour() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        PhoneContactsActivity contacts = Robolectric.buildActivity(PhoneContactsActivity.class).setup().get();
        View root = contacts.getWindow().getDecorView();
        TestBackend.awaitMain(() -> TestSession.layOut(root) && find(root, R.id.contact_name, "老王") != null
                && row(root, "老王").findViewById(R.id.btn_add_friend).isShown());
        assertTrue(row(root, "老王").findViewById(R.id.btn_add_friend).isShown());
        assertFalse(row(root, "老王").findViewById(R.id.btn_invite).isShown());
        View invite = row(root, "钢厂小陈").findViewById(R.id.btn_invite);
        assertTrue(invite.isShown());

        invite.performClick();
        TestBackend.awaitMain(() -> app.getString(R.string.send_sms_success).equals(ToastText.latest()));
        assertEquals(app.getString(R.string.send_sms_success), ToastText.latest());
        invite.performClick();
        assertEquals(app.getString(R.string.invite_warn), ToastText.latest());
    }

    @Test
    public void remarkNameSavedOnTheServerBecomesTheProfileTitle() throws Exception {
        UserProfileActivity profile = friendsProfile();
        profile.findViewById(R.id.update_note_name).performClick();
        Intent editIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(SettingNoteNameActivity.class.getName(), editIntent.getComponent().getClassName());

        SettingNoteNameActivity edit = Robolectric.buildActivity(SettingNoteNameActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.tv_nickname)).setText("Li");
        edit.findViewById(R.id.title_right_text).performClick();
        TestBackend.awaitMain(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals(1, TestBackend.get().store().collection("remarks").size());

        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Li", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        assertEquals("昵称：王采购", ((TextView) profile.findViewById(R.id.nickName)).getText().toString());
    }

    @Test
    public void deletingAFriendFromTheProfileAsksByNameAndEndsTheFriendship() throws Exception {
        UserProfileActivity profile = friendsProfile();
        profile.findViewById(R.id.title_right_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_friend).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        String name = ((TextView) profile.findViewById(R.id.name)).getText().toString();
        assertEquals("删除好友后，将同时删除与该好友的聊天记录，确定删除" + name + "吗？",
                ((TextView) ask.findViewById(R.id.message)).getText().toString());

        ask.findViewById(R.id.positive_tv).performClick();
        com.melbeza.imcore.lib.presenter.contact.ContactManager contacts =
                com.melbeza.imcore.IMAccount.getInstance().getContactManager();
        TestBackend.awaitMain(() -> !contacts.isFriend("10001"));
        assertFalse(contacts.isFriend("10001"));
    }

    @Test
    public void theFriendPickersLetterBarJumpsToTheFriendsUnderTheLetterTouched() throws Exception {
        becomeFriends("13800000001", "10001", "13800000002", "10002");
        java.util.List<Object> loaded = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.melbeza.imcore.IMAccount.getInstance().getContactManager().getFriendList(new com.melbeza.imcore.channel.event.IWxCallback() {
            public void onSuccess(Object... result) { // as the contacts tab loads it
                loaded.add("ok");
            }

            public void onError(int code, String info) {
                loaded.add(code);
            }

            public void onProgress(int progress) {
            }
        });
        TestBackend.awaitMain(() -> !loaded.isEmpty());
        Intent intent = new Intent(app, com.melbeza.steel.im.choosereceiver.ChooseContactReceiverActivity.class)
                .putExtra("message_info", "{}");
        Activity picker = Robolectric.buildActivity(com.melbeza.steel.im.choosereceiver.ChooseContactReceiverActivity.class, intent)
                .setup().get();
        View root = picker.getWindow().getDecorView();
        TestSession.layOut(root);
        assertNotNull(find(root, R.id.contact_name, "王采购"));
        com.melbeza.steel.im.widget.BladeView blade = picker.findViewById(R.id.bladeView);
        float w = 10 + (22 + 0.5f) * (blade.getHeight() - 2 * com.melbeza.steel.libutils.utils.SystemUtils.pxToDp(2)) / 27f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, w, 0);
        blade.dispatchTouchEvent(down);
        TextView hint = picker.findViewById(R.id.select_text);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("W", hint.getText().toString());
    }

    /** 10002's profile of 10001, once the two are friends and the friend's rows show. */
    private UserProfileActivity friendsProfile() throws Exception {
        becomeFriends("13800000001", "10001", "13800000002", "10002");
        Intent intent = new Intent(app, UserProfileActivity.class).putExtra(UserProfileActivity.EXTRA_MEMBER_ID, "10001");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> {
            View edit = profile.findViewById(R.id.update_note_name);
            return edit != null && edit.isShown();
        });
        return profile;
    }

    /** A request from the first member, agreed by the second, over the backend's own routes. */
    private static void becomeFriends(String phone1, String id1, String phone2, String id2) throws Exception {
        String key1 = TestBackend.get().store().login(phone1, "steel123");
        String key2 = TestBackend.get().store().login(phone2, "steel123");
        post("/app/friendApply/add", "loginKey=" + key1 + "&memberId=" + id2 + "&applyText=" + URLEncoder.encode("你好", "UTF-8"));
        post("/app/friendApply/handle", "loginKey=" + key2 + "&memberId=" + id1 + "&agree=true");
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.get().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The list row (rl_item) holding the contact name. */
    private static View row(View root, String name) {
        View v = find(root, R.id.contact_name, name);
        while (v.getId() != R.id.rl_item) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView find(View v, int id, String text) {
        if (v.getId() == id && v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's address book: one member's number (with the +86 prefix) and one that is no member's. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            cursor.addRow(new Object[]{"老王", "+86 138 0000 0001"});
            cursor.addRow(new Object[]{"钢厂小陈", "139-1234-5678"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
