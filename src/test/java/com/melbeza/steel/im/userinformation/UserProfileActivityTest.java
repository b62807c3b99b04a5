package com.melbeza.steel.im.userinformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.R;
import com.melbeza.steel.im.contact.AddContactVerifyActivity;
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

/** A member's profile, reached as the contact search reaches it: shown from the server, with the actions of a stranger. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private Application app;

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSession.start();
        TestSession.login("13800000003", "10003");
    }

    @After
    public void logOut() {
        TestSession.clear();
    }

    @Test
    public void strangersProfileShowsNameAndOffersAddFriend() throws Exception {
        Intent intent = new Intent(app, UserProfileActivity.class).putExtra(UserProfileActivity.EXTRA_MEMBER_ID, "10001");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        TestBackend.awaitMain(() -> {
            View add = profile.findViewById(R.id.btn_add_friend);
            return add != null && add.getVisibility() == View.VISIBLE;
        });
        assertEquals("王采购", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_add_friend).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_chat).getVisibility());

        profile.findViewById(R.id.btn_add_friend).performClick();
        Intent request = shadowOf(profile).getNextStartedActivity();
        assertEquals(AddContactVerifyActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("10001", request.getStringExtra(AddContactVerifyActivity.MEMBER_ID_EXTRA));
    }

    @Test
    public void aCachedVisitorsProfileStaysOpenWhenTheServerAnswers() throws Exception {
        // a visitor kept in the contact table: shown at once, then refreshed quietly from the server
        Contact visitor = new Contact("10001");
        visitor.setNickName("王采购");
        visitor.setTemp(true);
        IMAccount.getInstance().getContactManager().insertInfo(visitor);
        Intent intent = new Intent(app, UserProfileActivity.class).putExtra(UserProfileActivity.EXTRA_MEMBER_ID, "10001");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        assertEquals("王采购", ((TextView) profile.findViewById(R.id.name)).getText().toString());

        Contact cached = profile.contact;
        TestBackend.awaitMain(() -> profile.contact != cached);
        assertEquals(false, profile.contact.isTemp()); // the server's answer arrived and the screen took it
        assertEquals("王采购", ((TextView) profile.findViewById(R.id.name)).getText().toString());
    }
}
