/*
 * Fetches a page's promotion list from the server, decides where each item is shown, and loads its
 * image before the view appears. requestPagePromotionConfig enqueues the request, and
 * PromotionListCallback hands the list to showPromotionList. That method routes red-package items
 * to the SlidingSmallView and all others through loadPromotionImage. The image subscriber then
 * posts PromotionViewBinder to the main thread; it calls showPromotionView and wires listeners
 * that call back into the report, remove and link methods here. Apart from the constants and the
 * shared executor supplier, nothing is kept in static fields, and state travels in the views and
 * models passed along.
 */
package com.melbeza.steel.hrd.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.umeng.commonsdk.UMConfigure;
import com.melbeza.steel.R;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DensityUtils;
import com.melbeza.steel.view.SlidingSmallView;

import java.util.HashMap;
import java.util.List;

public class PromotionHelper {

    /**
     * Values of PromotionModel.showPosition. 2 and 4 may go to the activity content view and use
     * layout 2, with 4 adding its click area. 3 uses layout 3, and 5 is the red package slot.
     */
    public static final int SHOW_POSITION_2 = 2;
    public static final int SHOW_POSITION_3 = 3;
    public static final int SHOW_POSITION_4 = 4;
    public static final int SHOW_POSITION_5 = 5;//红包

    private static final DefaultExecutorSupplier EXECUTOR_SUPPLIER = new DefaultExecutorSupplier(1);

    /**
     * Sends the click report for one promotion with the stored login key;
     * PromotionClickReportCallback ignores the reply.
     */
    static void reportPromotionClick(ViewGroup group, int promotionId) {
        Context context = group.getContext();
        ServiceFactory.create(ImNetService.class)
                .clickPromotionPage(ApiEndpoints.CLICK_PROMOTION_URL,
                        AccountHelper.getInstance(context).getLoginKey(),
                        promotionId)
                .enqueue(new PromotionClickReportCallback());
    }

    /**
     * Passes a null activity, so showPromotionInWindow puts every promotion into the given group.
     */
    public static void fetchPagePromotion(ViewGroup group, String pageId){
        requestPagePromotionConfig(null, group, pageId);
    }

    public static void requestPagePromotionConfig(Activity window, ViewGroup group, String pageId) {

        Context context = group.getContext();
        // The analytics SDK's device id goes along with the login key and page id as the request
        // token.
        String token = UMConfigure.getUMIDString(context);

        ImNetService service = ServiceFactory.create(ImNetService.class);
        service.getPagePromotionConfig(ApiEndpoints.GET_PROMOTION_URL,
                        AccountHelper.getInstance(context).getLoginKey(),
                        pageId,
                        token)
                .enqueue(new PromotionListCallback(window, group));
    }

    /**
     * Walks the list once. Each position-5 item becomes the red package and each position-4 item
     * is shown at once. Of the other items only the last is shown, and only if no position-4 item
     * follows it. For positions [2, 4, 3], items 1 and 2 are shown; for [3, 4], only item 1; for
     * [2, 3], only item 1. The red package is hidden when no position-5 item exists, including for
     * a null or empty list.
     */
    static void showPromotionList(Activity activity, final ViewGroup group, List<PromotionModel> data) {
        boolean hasRedPackage = false;
        if (data != null && data.size() != 0) {

            int normalPos = -1;

            for (int i = 0; i < data.size(); i++) {
                PromotionModel promotionModel = data.get(i);
                int showPosition = promotionModel.showPosition;
                if (showPosition == SHOW_POSITION_5) {
                    showPromotionByPosition(group, promotionModel);
                    hasRedPackage = true;
                    continue;
                }
                if (showPosition == SHOW_POSITION_4) {
                    showPromotionInWindow(activity, group, data.get(i));
                    // Resetting drops any earlier ordinary item, so it is not shown next to a
                    // later position-4 one.
                    normalPos = -1;
                    continue;
                }
                normalPos = i;
            }

            if (normalPos != -1) {
                showPromotionInWindow(activity, group, data.get(normalPos));
            }

            if (!hasRedPackage) {
                hidePromotionRedPackage(group);
            }
        } else {
            hidePromotionRedPackage(group);
        }
    }

    /**
     * With an activity, positions 2 and 4 attach to the activity's content view. Any other
     * position, or a null activity, uses the given group.
     */
    private static void showPromotionInWindow(Activity activity, ViewGroup group, PromotionModel promotionModel) {
        if (activity != null && (
                promotionModel.showPosition == SHOW_POSITION_2
                        || promotionModel.showPosition == SHOW_POSITION_4)) {
            Window window = activity.getWindow();
            View view = window.getDecorView().findViewById(android.R.id.content);
            showPromotionByPosition((ViewGroup) view, promotionModel);
        } else {
            showPromotionByPosition(group, promotionModel);
        }
    }

    private static void showPromotionByPosition(ViewGroup group, PromotionModel promotionModel) {
        if (promotionModel.showPosition == SHOW_POSITION_5) {
            showRedPackage(group, promotionModel);
        } else {
            loadPromotionImage(group, promotionModel);
        }
    }

    /**
     * Builds a fixed fallback promotion and loads it directly, skipping the list routing. The
     * seller and buyer home pages get position 4; every other page gets 3.
     */
    private static void showDefaultPromotion(final ViewGroup group, String pageId) {
        PromotionModel promotionModel = new PromotionModel();
        promotionModel.showPosition = SHOW_POSITION_3;
        if (TextUtils.equals(pageId, PromotionPageIds.SELLER_HOME_PAGE_ID)
                || TextUtils.equals(pageId, PromotionPageIds.BUYER_HOME_PAGE_ID)) {
            promotionModel.showPosition = SHOW_POSITION_4;
        }

        promotionModel.setLink("www.promo-portal.example");
        promotionModel.pic = "https://img.promo-portal.example/image/1530605892256621485591866076.png";
        loadPromotionImage(group, promotionModel);
    }

    /**
     * Sets the promotion layout's visibility for one position; PromotionViewBinder calls it on the
     * main thread before wiring the clicks.
     */
    static void showPromotionView(ViewGroup group, PromotionModel promotionModel) {
        final int showPosition = promotionModel.showPosition;

        // An existing promotion_layout in the group is reused, so a later promotion in the same
        // group rebinds those views instead of adding another.
        View view = group.findViewById(R.id.promotion_layout);
        if (view == null) {
            view = LayoutInflater.from(group.getContext()).inflate(R.layout.promotion_layout, group, false);
            group.addView(view);
        }

        if (view != null) {
            if (showPosition == SHOW_POSITION_2) {
                view.findViewById(R.id.promotion_layout_2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.promotion_layout_3).setVisibility(View.GONE);
                view.findViewById(R.id.promotion_click_postion).setVisibility(View.GONE);
                // A clickable layout takes taps that would otherwise reach the views underneath.
                view.setClickable(true);
            } else if (showPosition == SHOW_POSITION_3) {
                view.findViewById(R.id.promotion_layout_2).setVisibility(View.GONE);
                view.findViewById(R.id.promotion_layout_3).setVisibility(View.VISIBLE);
            } else if (showPosition == SHOW_POSITION_4) {
                view.findViewById(R.id.promotion_layout_2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.promotion_layout_3).setVisibility(View.GONE);
                view.findViewById(R.id.promotion_click_postion).setVisibility(View.VISIBLE);
            } else {
                // Any other position value falls back to layout 2.
                view.findViewById(R.id.promotion_layout_2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.promotion_layout_3).setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    static void removePromotionView(final ViewGroup group) {
        group.removeView(group.findViewById(R.id.promotion_layout));
    }

    /**
     * Fetches the page's promotions into the activity's content view; a null activity does
     * nothing.
     */
    public static void fetchPagePromotionInActivity(Activity activity, String pageId) {
        if (activity != null) {
            View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            ViewGroup flView = (ViewGroup) root;
            fetchPagePromotion(flView, pageId);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the red package's space in the layout; a group without
     * red_package_view is left untouched.
     */
    private static void hidePromotionRedPackage(final ViewGroup group) {
        SlidingSmallView slidingSmallView = (SlidingSmallView) group.findViewById(R.id.red_package_view);
        if (slidingSmallView != null) {
            slidingSmallView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the red package with the promotion's picture, and a tap on its inner red_package view
     * opens the promotion link.
     */
    private static void showRedPackage(final ViewGroup group, PromotionModel promotionModel) {
        SlidingSmallView slidingSmallView = (SlidingSmallView) group.findViewById(R.id.red_package_view);
        if (slidingSmallView != null) {
            slidingSmallView.setVisibility(View.VISIBLE);
            slidingSmallView.setImageUrl(promotionModel.pic);
            slidingSmallView.findViewById(R.id.red_package).setOnClickListener(new PromotionRedPackageClickListener(promotionModel));
        }
    }

    /**
     * Logs an analytics event with the promotion's page id and display position as parameters.
     */
    public static void reportPromotionEvent(String eventName, PromotionModel promotionModel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageId", promotionModel.pageId);
        params.put("showPosition", promotionModel.showPosition);
        UmengTracker.trackEventWithParams(eventName, params);
    }

    public static void openPromotionLink(final Context context, PromotionModel promotionModel) {
        String link = promotionModel.getLink();
        if (!TextUtils.isEmpty(link)) {
            PromotionHelper.reportPromotionEvent("活动点击", promotionModel);

            Uri uri = Uri.parse(link);
            String scheme = uri.getScheme();
            if ("melbeza".equalsIgnoreCase(scheme) || "wuageseller".equalsIgnoreCase(scheme)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(context.getPackageName());
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // ignore here
                    return;
                }
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                WebViewActivity.startWebViewActivity(context, link);
                return;
            }
        }
        if (!TextUtils.isEmpty(link)) {
            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                link = "http://" + link;
            }
            WebViewActivity.startWebViewActivity(context, link);
        }
    }

    /**
     * Starts an asynchronous Fresco decode of the promotion picture. The subscriber keeps the
     * group, model, context, rounded hierarchy and request so the binder can build the view from
     * them later. A failed load shows nothing.
     */
    public static void loadPromotionImage(final ViewGroup group, PromotionModel promotionModel) {

        final String imageUrl = promotionModel.getPic();
        Context context = group.getContext();

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(imageUrl)).setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dateSource = Fresco
                .getImagePipeline().fetchDecodedImage(request, context);

        //  设置边框圆角
        int round = DensityUtils.dpToPx(context, 6.0F);
        GenericDraweeHierarchyBuilder builder =
                GenericDraweeHierarchyBuilder.newInstance(context.getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setRoundingParams(RoundingParams.fromCornersRadii(round, round, round, round))
                .build();

        // 图片加载完成后再展示活动视图
        PromotionImageSubscriber subscriber = new PromotionImageSubscriber(group, promotionModel, context, hierarchy, request);
        // All calls share one executor supplier. Callbacks run off the main thread, which is
        // why the subscriber posts its UI work.
        dateSource.subscribe(subscriber, EXECUTOR_SUPPLIER.forBackgroundTasks());
    }
}
