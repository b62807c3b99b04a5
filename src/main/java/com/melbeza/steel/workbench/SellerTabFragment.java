package com.melbeza.steel.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melbeza.steel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's second tab: the workbench. It lists the apps the user keeps on the workbench
 * (saved by the app center; every registry app until something is saved), each opening through its
 * launcher, and opens the app center to change them.
 */
public class SellerTabFragment extends Fragment {
    private static final int REQUEST_APP_CENTER = 1;

    private LinearLayout appList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_seller_tab, container, false);
        appList = rootView.findViewById(R.id.workbench_app_list);
        rootView.findViewById(R.id.workbench_app_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getContext(), AppCenterActivity.class), REQUEST_APP_CENTER);
            }
        });
        showApps();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APP_CENTER) {
            showApps();
        }
    }

    private void showApps() {
        List<AppRegistry.AppEntry> apps = new ArrayList<>();
        List<WorkbenchGroup> groups = WorkbenchCache.load(getContext());
        if (groups != null) {
            for (WorkbenchGroup group : groups) {
                for (AppRegistry.AppID id : group.getApps()) {
                    apps.add(AppRegistry.getApp(id));
                }
            }
        } else {
            for (AppRegistry.GroupEntry group : AppRegistry.getGroups()) {
                apps.addAll(group.getApps());
            }
        }
        appList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final AppRegistry.AppEntry app : apps) {
            View row = inflater.inflate(R.layout.seller_tab_app_item, appList, false);
            ((ImageView) row.findViewById(R.id.workbench_app_icon)).setImageResource(app.getIconRes());
            ((TextView) row.findViewById(R.id.workbench_app_title)).setText(app.getTitleRes());
            if (app.getDescRes() != 0) {
                ((TextView) row.findViewById(R.id.workbench_app_desc)).setText(app.getDescRes());
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    app.getLauncher().launch(v.getContext());
                }
            });
            appList.addView(row);
        }
    }
}
