/*
 * Fragment base class that tracks each fragment as an Umeng page between onResume and onPause and
 * tells callers when its UI can no longer be touched.
 */
package com.melbeza.steel.libutils;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    public boolean isUnavailable() {
        Activity activity = getActivity();
        View view = getView();
        // True when detached, when the host is finishing, or before onCreateView or after
        // onDestroyView.
        return activity == null || activity.isFinishing() || view == null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getCanonicalName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getCanonicalName());
    }
}
