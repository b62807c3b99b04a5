package com.melbeza.steel.im.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.conversation.SearchActivity;
import com.melbeza.steel.im.userinformation.UserProfileActivity;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.common.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Finding a member by mobile, sending a friend request, and the other member agreeing in New friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    private Application app;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void logOut() {
        TestSession.clear();
    }

    private void logIn(String memberId, String phone) throws Exception {
        TestSession.login(phone, memberId);
    }

    /** The contact row showing the name, once the list is laid out. */
    private static TextView rowName(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView list = root.findViewById(R.id.friend_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.contact_name);
            if (name != null && text.equals(name.getText().toString())) {
                return name;
            }
        }
        return null;
    }

    @Test
    public void searchByMobile_badNumberWarns_registeredNumberOpensProfile_unknownShowsNoResult() throws Exception {
        logIn("10003", "13800000003");
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        search.searchBox.getEditText().setText("12345");
        search.findViewById(R.id.search_hint).performClick();
        assertEquals(app.getString(R.string.invalid_mobile), ToastText.latest());
        assertNull(shadowOf(search).getNextStartedActivity());

        search.searchBox.getEditText().setText("138 0000 0001");
        search.findViewById(R.id.search_hint).performClick();
        Intent[] profile = new Intent[1];
        TestBackend.awaitMain(() -> (profile[0] = shadowOf(search).getNextStartedActivity()) != null);
        assertEquals(UserProfileActivity.class.getName(), profile[0].getComponent().getClassName());
        assertEquals("10001", profile[0].getStringExtra(UserProfileActivity.EXTRA_MEMBER_ID));

        search.searchBox.getEditText().setText("13900000009");
        search.findViewById(R.id.search_hint).performClick();
        TestBackend.awaitMain(() -> search.noResultHint.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.noResultHint.getVisibility());
    }

    @Test
    public void requestSentByOneMemberIsAgreedByTheOtherAndOpensTheChat() throws Exception {
        logIn("10004", "13800000004");
        Intent verify = new Intent(app, AddContactVerifyActivity.class).putExtra(AddContactVerifyActivity.MEMBER_ID_EXTRA, "10002");
        AddContactVerifyActivity request = Robolectric.buildActivity(AddContactVerifyActivity.class, verify).setup().get();
        request.findViewById(R.id.title_right_text).performClick();
        TestBackend.awaitMain(request::isFinishing);
        assertTrue(request.isFinishing());
        assertEquals(app.getString(R.string.already_send), ToastText.latest());

        logIn("10002", "13800000002");
        NewFriendsActivity newFriends = Robolectric.buildActivity(NewFriendsActivity.class).setup().get();
        RecyclerView list = newFriends.findViewById(R.id.new_friends);
        View[] row = new View[1];
        TestBackend.awaitMain(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            // the request of 10004, whatever other requests 10002 has had
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView nick = list.getChildAt(i).findViewById(R.id.nick_name);
                if (nick != null && "赵经理".equals(nick.getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        View item = row[0];
        assertEquals(720, item.getWidth()); // a row as wide as its list
        View agree = item.findViewById(R.id.agree);
        assertEquals(View.VISIBLE, agree.getVisibility());
        agree.performClick();
        TestBackend.awaitMain(() -> agree.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, item.findViewById(R.id.tv_already_friend).getVisibility());
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10004", chat.getStringExtra(ChatActivity.EXTRA_FRIEND_ID));

        // the contacts tab lists the new friend under its letter
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactFragment contacts = new ContactFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        TextView[] name = new TextView[1];
        TestBackend.awaitMain(() -> (name[0] = rowName(contacts.getView(), "赵经理")) != null);
        assertEquals("赵经理", name[0].getText().toString());

        // the contacts search finds the friend by part of the name, and says so when nobody matches
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = search.findViewById(R.id.aliwx_search_contacts_listview);
        ((EditText) search.findViewById(R.id.aliwx_search_key)).setText("赵");
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.ll_no_result).getVisibility());
        // the matched character is drawn in a colour that shows on the white row
        results.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 720, 1280);
        android.text.Spanned found = (android.text.Spanned) ((TextView) results.getChildAt(0).findViewById(R.id.contact_name)).getText();
        android.text.style.ForegroundColorSpan[] marks = found.getSpans(0, 1, android.text.style.ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertTrue(Integer.toHexString(marks[0].getForegroundColor()), (marks[0].getForegroundColor() & 0xFFFFFF) != 0xFFFFFF);
        ((EditText) search.findViewById(R.id.aliwx_search_key)).setText("钱");
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_result).getVisibility());

        // the new friend's profile offers chat instead of add
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, new Intent(app, UserProfileActivity.class)
                .putExtra(UserProfileActivity.EXTRA_MEMBER_ID, "10004")).setup().get();
        TestBackend.awaitMain(() -> { // both buttons show once inflated: the friend check hides add
            View addButton = profile.findViewById(R.id.btn_add_friend);
            return addButton != null && addButton.getVisibility() == View.GONE;
        });
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_chat).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_add_friend).getVisibility());
    }
}
