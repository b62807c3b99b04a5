/*
 * Static helpers act on ReadableMap data from React Native: a purchase-qualification image dialog,
 * finishing with RESULT_OK, opening a demand chat, opening the grab-order detail screen, and
 * contacting a buyer. Each map-driven method first checks the keys it needs and returns silently
 * if one is missing. contactBuyer uses contactDisplay to choose between a notice dialog, dialing
 * while recording the contact on the server through addMatchingContact, or
 * FakeNumberHelper.requestFakeNumber.
 */
package com.melbeza.steel.areafilter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.bridge.ReadableMap;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.FakeNumberHelper;
import com.melbeza.steel.hrd.ordermanager.activity.GrabOrderDetailActivityV2;
import com.melbeza.steel.hrd.ordermanager.model.HrdOrderCardInfo;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.net.ImUrls;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.ToastUtils;

public class ReactOrderHelper {

    public static void showNoBuyQualificationDialog(Context context, ReadableMap readableMap) {
        // Without imageURL no dialog is shown.
        if (!readableMap.hasKey("imageURL")) {
            return;
        }
        String url = readableMap.getString("imageURL");
        Dialog dialog = new Dialog(context);
        View view = View.inflate(context, R.layout.no_buy_order_qualificateion_dialog_layout, null);
        SimpleDraweeView sd = (SimpleDraweeView) view.findViewById(R.id.iv);
        sd.setImageURI(url);
        // Outside taps are ignored. The image and close listeners both store the
        // show_fee_order_tip flag and dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.translate));
        sd.setOnClickListener(new ShowFeeTipConfirmListener(context, dialog));
        view.findViewById(R.id.close).setOnClickListener(new NoBuyTipCloseListener(context, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    public static void finishWithResult(Activity activity) {
        // The empty Intent carries no extras, so the caller receives only RESULT_OK.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    public static void openChat(Activity activity, ReadableMap readableMap) {
        if (!readableMap.hasKey("receiveMemberId")) {
            return;
        }
        if (!readableMap.hasKey("demandID")) {
            return;
        }
        String receiveMemberId = readableMap.getString("receiveMemberId");
        String demandID = readableMap.getString("demandID");
        // Both keys must exist, and an empty receiveMemberId also leads to a toast instead of the
        // chat; demandID is not checked for emptiness.
        if (!TextUtils.isEmpty(receiveMemberId)) {
            UmengTracker.trackOpenChat();
            HrdOrderCardInfo hrdOrderCardInfo = new HrdOrderCardInfo();
            hrdOrderCardInfo.setDemandId(demandID);
            // The order card passed to the chat carries only the demand id.
            ChatActivity.startChatWithOrder(activity, receiveMemberId, "", hrdOrderCardInfo);
        } else {
            ToastUtils.showToastOnce(activity, "未获取到对方的聊天信息...");
        }
    }


    public static void openGrabOrderDetail(Activity activity) {
        Intent intent = new Intent(activity, GrabOrderDetailActivityV2.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void contactBuyer(BaseActivity activity, ReadableMap readableMap) {
        if (!readableMap.hasKey("phone")) {
            return;
        }
        if (!readableMap.hasKey("buyerAccountId")) {
            return;
        }
        if (!readableMap.hasKey("contactDisplay")) {
            return;
        }
        // contactDisplay picks the branch. 0 shows a notice that the buyer has hidden the number;
        // 1 and 2 dial and record the contact; any other value requests a number with demandId.
        int contactDisplay = readableMap.getInt("contactDisplay");
        String phoneNum = readableMap.getString("phone");
        String buyerAccountId = readableMap.getString("buyerAccountId");
        if (contactDisplay == 0) {
            CommonDialog.DialogBuilder b = new CommonDialog.DialogBuilder(activity);
            b.setTitle((CharSequence) "买家已设置联系电话不可见，可点击左侧在线沟通");
            b.setConfirmText("知道了");
            b.setShowCancel(false);
            CommonDialog dialog = b.create(CommonDialog.class);
            dialog.show();
        } else if (contactDisplay == 2) {
            // Branch 2 checks both extra keys before dialing, so if either is missing nothing
            // happens.
            if (!readableMap.hasKey("hrdDemandMatchingId")) {
                return;
            }

            if (!readableMap.hasKey("sellerMemberId")) {
                return;
            }

            // The int id becomes a string here and is parsed back to a long in addMatchingContact,
            // e.g. 12345 → "12345" → 12345L.
            String matchingId = String.valueOf(readableMap.getInt("hrdDemandMatchingId"));
            FakeNumberHelper.dialNumber(activity, phoneNum);
            addMatchingContact(activity, matchingId, buyerAccountId, readableMap.getString("sellerMemberId"));
        } else if (contactDisplay == 1) {
            if (!readableMap.hasKey("hrdDemandMatchingId")) {
                return;
            }
            // Branch 1 behaves like branch 2; it only reads matchingId before checking
            // sellerMemberId.
            String matchingId = String.valueOf(readableMap.getInt("hrdDemandMatchingId"));

            if (!readableMap.hasKey("sellerMemberId")) {
                return;
            }

            String accountId = readableMap.getString("sellerMemberId");

            FakeNumberHelper.dialNumber(activity, phoneNum);
            addMatchingContact(activity, matchingId, buyerAccountId, accountId);
        } else {
            if (!readableMap.hasKey("demandId")) {
                return;
            }
            // This branch reads the key demandId, while openChat reads demandID.
            FakeNumberHelper.requestFakeNumber(activity, phoneNum, readableMap.getString("demandId"), "报价成功页");
        }
    }

    private static void addMatchingContact(BaseActivity activity, String matchingId, String buyId
            , String sellId) {
        // Sends the user's token, a fixed code string, the matching id, sellId (sellerMemberId)
        // and buyId (buyerAccountId); the reply goes to ContactAddCallback.
        ServiceFactory.create(ImNetService.class)
                .demandContactAdd(ImUrls.DEMAND_CONTACT_ADD,
                        AccountHelper.getInstance(activity.getApplicationContext()).getToken(), "201902MATCHPHONECONTACT",
                        Long.parseLong(matchingId), sellId, buyId)
                .enqueue(new ContactAddCallback(activity));
    }


}
