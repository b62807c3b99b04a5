/*
 * Builds the title bar's right-button actions from the inquiry status and quote amount: a plain
 * click shows the activity's menu, status 7 jumps to creating a new order, and otherwise a bottom
 * dialog is assembled whose option listeners reach the activity through this instance. Share is
 * added as the last option of that dialog.
 */
package com.melbeza.steel.hrd.my_inquire;

import android.app.Activity;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.widget.InquireInfoTitleBar;
import com.melbeza.steel.libview.a.f.BottomDialog;

class TitleBarActionListener implements InquireInfoTitleBar.RightClickListener {
    final InquireInfoAndQuoteActivity activity;

    TitleBarActionListener(InquireInfoAndQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(boolean more) {
        int status = activity.priceInfo.getPurchaseBaseInfo().getStatus();
        // Repeal reasons are requested on every right click, before any branch, so they can be
        // loaded by the time the cancel option is used.
        activity.presenter.fetchRepealReasons((Activity) activity);

        // When more is false the activity's own menu is shown; only the more path builds the
        // dialog below.
        if (!more) {
            activity.showMoreMenu(status);
        } else if (7 == status) {
            activity.openCreateOrder();
        } else {
            BottomDialog.Builder builder = new BottomDialog.Builder(activity);
            builder.setTheme(R.style.commit_order_dialog)
                    .setTitle("更多操作", activity.getResources().getColor(R.color.common_text));
            // With status below 7 and no quotes, the modify option appears only for status 2 or
            // lower; for example status 2 with 0 quotes gives modify, cancel, one more, then
            // share.
            if (status < 7 && activity.priceInfo.getQuoteAmount() == 0) {
                if (status <= 2) {
                    builder.addOption(activity.getResources().getString(R.string.modify_demandorder),
                            activity.getResources().getColor(R.color.common_blue),
                            new ModifyDemandListener(this));
                }

                builder.addOption(activity.getResources().getString(R.string.inquire_cancel),
                        activity.getResources().getColor(R.color.common_blue),
                        new CancelInquireListener(this))
                        .addOption(activity.getResources().getString(R.string.inquire_one_more),
                                activity.getResources().getColor(R.color.common_blue),
                                new OneMorePromptListener(this));
            } else {
                // Quotes above 0 at status 2 give stop quote, modify with the true flag and one
                // more; every other case here, such as status 8 or quotes at status 1, gets only
                // one more.
                if (activity.priceInfo.getQuoteAmount() > 0 && status == 2) {
                    builder.addOption(activity.getResources().getString(R.string.stop_quoted_price),
                            activity.getResources().getColor(R.color.common_blue),
                            new StopQuoteListener(this))
                            .addOption(activity.getResources().getString(R.string.modify_demandorder),
                                    activity.getResources().getColor(R.color.common_blue),
                                    new QuotePriceListener(this))
                            .addOption(activity.getResources().getString(R.string.inquire_one_more),
                                    activity.getResources().getColor(R.color.common_blue),
                                    new OneMoreInquireListener(this));
                } else {
                    builder.addOption(activity.getResources().getString(R.string.inquire_one_more),
                            activity.getResources().getColor(R.color.common_blue),
                            new OneMoreSimpleListener(this));
                }
            }

            // Share is added last, then the dialog is created and shown.
            builder.addOption(activity.getResources().getString(R.string.share_inqire),
                    activity.getResources().getColor(R.color.common_blue),
                    new ShareInquireListener(this)).create().show();
        }
    }
}
