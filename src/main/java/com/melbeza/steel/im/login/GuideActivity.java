/*
 * Runs the first-launch guide: a pager of four images with a dot indicator, plus a push-order page
 * that slides in over it. initGuideImages must run before initViews, which builds one page and one
 * dot per image and wires the buttons. The login button looks up an A/B test result keyed by the
 * Android ID, and AbTestLoginCallback handles it while a loading dialog is shown. The push-order
 * page leads to login or to demand creation, and a RESULT_OK coming back goes to login.
 * handleEnvSwitchClick counts rapid taps that fire a network check, and showChangeNetDialog builds
 * a dialog for changing the network.
 */
package com.melbeza.steel.im.login;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.EventTracker;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.login.CustomNoPasswordLoginActivity;
import com.melbeza.steel.login.LoginWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;

public class GuideActivity extends BaseActivity{
    private ViewPager pager;
    LinearLayout indicator;
    private View guidePage;
    private View pushOrderPage;

    Call<BaseModelIM<String>> loginCall;
    ArrayList<Integer> guideImages = new ArrayList<>();

    private List<View> guideViews=new ArrayList<>();
    /**
     * Sent with the push-order page-shown event. It starts at 0.
     */
    int trackPosition = 0;

    /**
     * handleEnvSwitchClick uses these two fields: the tap count and the time of the last counted
     * tap. A lastClickTime of 0 means no run is in progress.
     */
    private int clickCount = 0;
    private long lastClickTime = 0;

    /**
     * Serves the prebuilt page views by position. The same views are added on instantiate and
     * removed on destroy, so pages are never inflated again.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> views;

        public GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // The count comes from guideImages. initViews keeps it equal to the number of views by
            // building exactly one view per image.
            return guideImages.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    final void showPushOrderPage() {
        pushOrderPage.setVisibility(View.VISIBLE);
        // The push-order page slides in from one guide-page width to the right while the guide
        // page fades out, both over 500 ms. If guidePage has not been laid out yet, its width is 0
        // and there is no visible slide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pushOrderPage, "TranslationX", guidePage.getWidth(), 0);
        animator.setDuration(500);
        animator.start();
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(guidePage, "alpha", 1.0f, 0f);
        alphaAnimator.setDuration(500);
        alphaAnimator.start();
        EventTracker.trackPushOrderPageShown(trackPosition);
    }

    private void initGuideImages() {
        guideImages.add(R.drawable.guide1);
        guideImages.add(R.drawable.guide2);
        guideImages.add(R.drawable.guide3);
        guideImages.add(R.drawable.guide4);
    }

    private void initViews() {
        guidePage = findViewById(R.id.guide_page_rl);
        pushOrderPage = findViewById(R.id.push_order_rl);
        indicator =  (LinearLayout)findViewById(R.id.indicator);
        pager = (ViewPager)findViewById(R.id.viewpager);

        findViewById(R.id.login_btn).setOnClickListener(this);
        // Creates one page view and one indicator dot per image, and only the first dot starts in
        // the selected style.
        for(int i=0;i<guideImages.size();i++){
            View view= LayoutInflater.from(this).inflate(R.layout.item_guide,null);
            SimpleDraweeView draweeView = (SimpleDraweeView)view.findViewById(R.id.guide_img);
            draweeView.setImageURI("res://com.melbeza.steel.im/"+guideImages.get(i));
            guideViews.add(view);

            ImageView image=new ImageView(this);

            if(i==0){
                image.setBackgroundResource(R.drawable.point_choose);
            }
            else{
                image.setBackgroundResource(R.drawable.point_normal);
            }
            // Each dot is sized to point_size and separated from the one before it by
            // point_padding on the left.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_padding);
            layoutParams.width= getResources().getDimensionPixelSize(R.dimen.point_size);
            layoutParams.height=getResources().getDimensionPixelSize(R.dimen.point_size);

            indicator.addView(image,layoutParams);
            // Tapping any guide image goes through GuideStartListener.
            draweeView.setOnClickListener(new GuideStartListener(this));
        }

        pager.setOffscreenPageLimit(1);

        GuidePagerAdapter adapter = new GuidePagerAdapter(guideViews);
        pager.setAdapter(adapter);
        // GuidePageChangeListener receives page changes and gets this activity.
        pager.addOnPageChangeListener(new GuidePageChangeListener(this));
        findViewById(R.id.see_later).setOnClickListener(this);
        findViewById(R.id.push_order).setOnClickListener(this);
    }

    @Override
    protected boolean canSwipe(MotionEvent ev) {
        // Refuses BaseActivity's swipe handling for every touch event on this screen.
        return false;
    }

    /**
     * Opens the login web view and finishes, so back does not return to the guide.
     */
    final void gotoLogin() {
        EventTracker.trackEvent("注册登录页-开始使用-点击");
        LoginWebViewActivity.start(this);
        finish();
    }

    private void showNoPasswordLogin() {
        OpenAccountUIService openAccountUIService = OpenAccountSDK.getService(OpenAccountUIService.class);
        LoginPresenter presenter = new LoginPresenter();
        //showNoPasswordLogin参数分别是Activity类型，登录Activity和presenter
        openAccountUIService.showNoPasswordLogin(this, CustomNoPasswordLoginActivity.class, presenter);
        // FinishActivityRunnable finishes this activity 200 ms later rather than at once.
        new Handler().postDelayed(new FinishActivityRunnable(this), 200);

    }

    private void requestLoginTest() {
        // However the dialog is dismissed, CancelRequestOnDismissListener runs. That listener gets
        // this activity, which holds loginCall.
        Dialog dialog = DialogUtils.createLoadingDialog(this, "");
        dialog.setOnDismissListener(new CancelRequestOnDismissListener(this));
        dialog.show();
        ImNetService abtestLoginOrPush = ServiceFactory.create(ImNetService.class);
        // The Android ID is the device key sent for the test lookup.
        String androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        loginCall = abtestLoginOrPush.getLoginOrPushOrderTest(ApiEndpoints.ABTEST_DPBL_URL, androidId);
        loginCall.enqueue(new AbTestLoginCallback(this, dialog));
    }

    private void openDemandCreateGuide() {
        EventTracker.trackEvent("新买家发询价引导页C-访问量");
        Intent intent = new Intent(GuideActivity.this, DemandOrderCreateV2Activity.class);
        intent.putExtra("psa", "A2.a546.1.1");
        // Request code 2 is never checked. onActivityResult reacts to RESULT_OK from any request.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            gotoLogin();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.see_later:
                gotoLogin();
                break;
            case R.id.push_order:
                openDemandCreateGuide();
                break;
            case R.id.login_btn:
                requestLoginTest();
                break;
            default:
                break;
        }
    }

    // Rapid repeated taps open the environment switch check
    final void handleEnvSwitchClick() {
        // lastClickTime starts at 0; a call more than 500 ms after the previous one resets both
        // counters.
        if (0 == lastClickTime) {
            clickCount++;
            lastClickTime = System.currentTimeMillis();
        } else {
            long now = System.currentTimeMillis();
            if (now - lastClickTime <= 500) {
                clickCount++;
                lastClickTime = now;
            } else {
                lastClickTime = 0;
                clickCount = 0;
            }
        }
        // Worked example: eleven taps, each within 500 ms of the one before, raise clickCount to
        // 11. That is the first value above 10, so both fields reset and the check fires. A gap
        // over 500 ms resets both fields without counting that tap, so the next tap starts a fresh
        // run at 1.
        if (clickCount > 10) {
            lastClickTime = 0;
            clickCount = 0;
            // A new client with a 2-second connect timeout is built for each trigger. OkHttp
            // delivers the response to GuideActivityCallback on a background thread.
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(2, TimeUnit.SECONDS).build();
            Request request = new Request.Builder().url("https://app.steelmarket.example/steel/envtestopen").build();
            client.newCall(request).enqueue(new GuideActivityCallback(this));
        }
    }

    final void showChangeNetDialog() {
        // Touching outside does not close this dialog. Cancel and ok each get a listener holding
        // the dialog, and ok also gets the input field.
        Dialog changeNetDialog = new Dialog(this);
        View view = View.inflate(this, R.layout.change_net_dialog, null);
        changeNetDialog.setContentView(view);
        changeNetDialog.setCanceledOnTouchOutside(false);
        EditText input = (EditText) view.findViewById(R.id.input);
        view.findViewById(R.id.cancle).setOnClickListener(new DismissDialogClickListener(this, changeNetDialog));
        view.findViewById(R.id.ok).setOnClickListener(new ChangeNetClickListener(this, changeNetDialog, input));
        changeNetDialog.show();
    }

    @Override
    protected void onTitleButtonClicked(int id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initGuideImages must come first because initViews loops over guideImages to build the
        // pages and dots.
        setContentView(R.layout.activity_guide);
        initGuideImages();
        initViews();
    }
}
