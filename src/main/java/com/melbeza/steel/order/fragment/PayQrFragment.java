/*
 * Shows a fixed payment QR image and tip for Alipay or WeChat, chosen by the pay_type argument.
 * The page also offers a button to open a support chat and one to save the QR image.
 */
package com.melbeza.steel.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeza.steel.R;
import com.melbeza.steel.cache.ImageSaver;
import com.melbeza.steel.im.chat.ChatActivity;
import com.melbeza.steel.im.tracking.AppConstants;
import com.melbeza.steel.libutils.BaseFragment;

public class PayQrFragment extends BaseFragment implements View.OnClickListener {
    public static final String PAY_TYPE_ARG = "pay_type";
    public static final int PAY_TYPE_ALIPAY = 0;
    public static final int PAY_TYPE_WECHAT = 1;
    private View rootView;
    private ImageView qrImage;
    private TextView tipText;
    private int payType;

    private void setupViews() {
        tipText = rootView.findViewById(R.id.open_tip);
        qrImage = rootView.findViewById(R.id.img);
        rootView.findViewById(R.id.connect_service_rl).setOnClickListener(this);
        rootView.findViewById(R.id.save_rl).setOnClickListener(this);

        // The fragment must be created with arguments; a missing key falls back to Alipay, and any
        // value other than 0 shows the WeChat image.
        payType = getArguments().getInt(PAY_TYPE_ARG, PAY_TYPE_ALIPAY);
        if (payType == PAY_TYPE_ALIPAY) {
            qrImage.setImageResource(R.drawable.alipay_qrcode_pay_image);
            tipText.setText(getActivity().getString(R.string.open_qr_tip_alipay));
        } else {
            qrImage.setImageResource(R.drawable.wechat_qrcode_pay_image);
            tipText.setText(getActivity().getString(R.string.open_qr_tip_wechat));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect_service_rl:
                // This opens a chat with the ENV_KEY_3 target, titled "business consultation".
                ChatActivity.startChat(getActivity(), AppConstants.ENV_KEY_3, "业务咨询");
                break;
            case R.id.save_rl:
                // This hands the image view itself to ImageSaver, so the saved picture is whatever
                // qrImage currently shows.
                ImageSaver.saveQrCode(getContext(), qrImage);
                break;
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView has to be assigned before setupViews runs, since setupViews looks up every
        // child view through it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.ali_pay_fragment_layout, container, false);
        setupViews();
        return rootView;
    }
}
