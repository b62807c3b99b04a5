/*
 * Screen that offers the ways to add a contact. onCreate inflates the layout, and initViews gives
 * each entry its own click listener object: the search box, the user's own QR card, scan, phone
 * contacts and invite. showShareSheet builds a bottom sheet with a three-column grid of share
 * targets. The grid's adapter reports picks to a ShareSheetCallback, and a cancel button is bound
 * to the same dialog. Activity results go on to the Umeng share API, and onPause dismisses the
 * ShareHelper's progress when that field has been set.
 */
package com.melbeza.steel.im.contact;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.UMShareAPI;
import com.melbeza.steel.R;
import com.melbeza.steel.im.adapter.ShareMenuAdapter;
import com.melbeza.steel.im.tracking.ShareHelper;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.view.Titlebar;

public class AddContactActivity extends BaseActivity {
    public static final String TAG = "AddContactActivity";


    /**
     * Optional helper; onPause checks it for null before dismissing its progress, so it may stay
     * unset.
     */
    ShareHelper presenter;

    private void initViews() {
        final Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.add_contact));
        /**
         * 搜索栏点击
         */
        findViewById(R.id.search_box).setOnClickListener(new OpenSearchClickListener(this));

        /**
         * 我的二维码名片
         */
        findViewById(R.id.my_qrcode_card).setOnClickListener(new MyBarCodeClickListener(this));

        /**
         * 扫一扫点击
         */
        findViewById(R.id.scan_qrcode).setOnClickListener(new ScanQrClickListener(this));

        /**
         * 手机联系人
         */
        findViewById(R.id.phone_contacts).setOnClickListener(new PhoneContactsClickListener(this));

        /**
         * 邀请好友
         */
        findViewById(R.id.invite_friend).setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * Builds a new dialog on every call, and both the share callback and the cancel listener get
     * this dialog so they can close it. findViewById on the dialog finds the views only after
     * setContentView, which is why the layout is set first.
     */
    final void showShareSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.umeng_share_options_menu);
        RecyclerView shareRecycler = (RecyclerView) dialog.findViewById(R.id.share_recyclerView);
        shareRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        ShareMenuAdapter adapter = new ShareMenuAdapter(this);
        shareRecycler.setAdapter(adapter);
        adapter.setListener(new ShareSheetCallback(this,dialog));

        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissSheetClickListener(this,dialog));
        dialog.show();
    }

    @Override
    protected void handleRequestCode(int requestCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the Umeng share API, so share flows started from the sheet can
        // deliver their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.dismissProgress();
        }
    }
}
