package com.melbeza.steel.libutils.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melbeza.steel.libutils.MelbezaBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launch screen asks isAppRunning in its own onCreate, when it is already on the stack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MelbezaBaseApplication.class)
public class ActivityStackTest {

    @Test
    public void onlyOtherLiveActivitiesCountAsRunning() {
        ActivityStack stack = ActivityStack.getInstance();
        stack.activities.clear();
        ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher(stack);

        Activity launch = Robolectric.buildActivity(Activity.class).get();
        dispatcher.onActivityCreated(launch, null);
        assertFalse(stack.isAppRunning());

        Activity main = Robolectric.buildActivity(Activity.class).get();
        dispatcher.onActivityCreated(main, null);
        assertTrue(stack.isAppRunning());

        dispatcher.onActivityDestroyed(main);
        assertFalse(stack.isAppRunning());
    }
}
