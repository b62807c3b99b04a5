package com.melbeza.steel.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.react.ReactAboutActivity;
import com.melbeza.steel.react.module.NativeCallModule;
import com.melbeza.steel.rn.module.AppVersionCodeModule;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;


/** The RN pages' AppVersionCodeModule, from the page's module registry; the deprecated RN about page, started by intent. */
@RunWith(RobolectricTestRunner.class)
public class ReactHostModulesTest {

    @BeforeClass
    public static void prepare() throws Exception {
        TestSession.prepare();
        TestSession.clear();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    @Test
    public void rnPageReadsAppVersionAndChannel() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ReactPageActivity.class)
                .putExtra(ReactPageActivity.COMPONENT_NAME, "About");
        ReactPageActivity activity = Robolectric.buildActivity(ReactPageActivity.class, page).setup().get();
        AppVersionCodeModule module = activity.reactInstanceManager.getCurrentReactContext()
                .getNativeModule(AppVersionCodeModule.class);
        ReactPageActivityTest.Result result = new ReactPageActivityTest.Result();
        module.getAppVersion(result);
        assertEquals("[采钢宝 V5.10.33.2655-official]", result.values.toString());
    }

    @Test
    public void aboutPageMountsAboutComponentWithAppModules_closingTearsItDown() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReactAboutActivity.class);
        ActivityController<ReactAboutActivity> controller = Robolectric.buildActivity(ReactAboutActivity.class, start).setup();
        ReactAboutActivity about = controller.get();
        ReactRootView root = about.findViewById(R.id.react_root_view);
        assertEquals("About", ReflectionHelpers.getField(root, "jsModuleName"));
        ReactInstanceManager manager = ReflectionHelpers.getField(about, "reactInstanceManager");
        assertNotNull(manager.getCurrentReactContext().getNativeModule(NativeCallModule.class));

        controller.pause().stop().destroy();
        assertNull(manager.getCurrentReactContext());
        assertNull(ReflectionHelpers.getField(root, "reactInstanceManager"));
    }
}
