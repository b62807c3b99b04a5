package com.melbeza.steel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.login.LoginPresenter;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.data.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legacy SDK screens, opened as GuideActivity.showNoPasswordLogin opens them, each one form of the layout's views. */
@RunWith(RobolectricTestRunner.class)
public class CustomLoginScreensTest {
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void noPasswordToPasswordLoginAndRegister_formsFillAndSubmitToTheService() {
        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        OpenAccountSDK.getService(OpenAccountUIService.class)
                .showNoPasswordLogin(guide, CustomNoPasswordLoginActivity.class, new LoginPresenter());
        CustomNoPasswordLoginActivity noPassword = next(guide, CustomNoPasswordLoginActivity.class);
        assertTrue(noPassword.protocolText.getText().toString().endsWith("《注册协议》"));

        noPassword.findViewById(R.id.account_login).performClick();
        CustomLoginActivity login = next(noPassword, CustomLoginActivity.class);
        assertFalse(login.nextButton.isEnabled());
        login.loginIdEditText.setText("13800000001");
        login.passwordEditText.setText("steel123");
        assertTrue(login.nextButton.isEnabled());
        login.nextButton.performClick();
        assertEquals("账号服务暂不可用", ToastText.latest());

        login.findViewById(R.id.register).performClick();
        CustomRegistActivity regist = next(login, CustomRegistActivity.class);
        TextView submit = regist.findViewById(R.id.next_ll).findViewById(R.id.next);
        ((EditText) regist.findViewById(R.id.mobile_input_box).findViewById(R.id.input)).setText("13900000009");
        assertFalse(submit.isEnabled());
        ((EditText) regist.findViewById(R.id.sms_code_input_box).findViewById(R.id.input)).setText("1234");
        assertTrue("agreement starts ticked", submit.isEnabled());
        submit.performClick();
        assertEquals("13900000009", PreferenceStore.getInstance(regist).getString("login_user_name_temp", ""));
    }
}
