package com.melbeza.steel.im.login;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.melbeza.steel.R;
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

/** "Seller" on the role picker opens the category picker; a 5th big category is refused; next hands on 4. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBigChoiceActivityTest {
    private Application app;

    /** Before the application starts: it reaches the network layer, which must find the backend and answer on the main thread. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void sellerPicksAtMostFourBigCategoriesThenGoesToSmallCategories() throws Exception {
        TestSession.login("13800000003", "10003");
        IdentityChoiceActivity role = Robolectric.buildActivity(IdentityChoiceActivity.class).setup().get();
        role.findViewById(R.id.identify_seller).performClick();
        Intent pick = shadowOf(role).getNextStartedActivityForResult().intent;
        assertEquals(CategoryBigChoiceActivity.class.getName(), pick.getComponent().getClassName());

        CategoryBigChoiceActivity big = Robolectric.buildActivity(CategoryBigChoiceActivity.class, pick).setup().get();
        ViewGroup tags = big.findViewById(R.id.flexbox_layout);
        TestBackend.awaitMain(() -> tags.getChildCount() >= 5);
        assertTrue("categories not loaded", tags.getChildCount() >= 5);
        for (int i = 0; i < 5; i++) {
            tags.getChildAt(i).performClick();
        }
        assertEquals(app.getString(R.string.most_choice_four), ToastText.latest());
        assertTrue(tags.getChildAt(3).isSelected());
        assertFalse(tags.getChildAt(4).isSelected());

        big.findViewById(R.id.next_step).performClick();
        Intent small = shadowOf(big).getNextStartedActivityForResult().intent;
        assertEquals(CategorySmallChoiceActivity.class.getName(), small.getComponent().getClassName());
        assertEquals(4, small.getStringArrayExtra("choiceBigTag").length);
        assertEquals(CategoryBigChoiceActivity.SELLER, small.getStringExtra(CategoryBigChoiceActivity.IDENTITY_KEY));
    }
}
