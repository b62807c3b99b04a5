/*
 * Presenter for a goods detail screen that reads product, member and share arguments from the
 * launching intent, then drives its view through network calls whose callbacks write back into its
 * package-visible fields. openChat fetches the detail, and its callback stores goodsDetail, may
 * set memberId and load the supplier, fills share options and reports the visit. shareGoods,
 * addToCart and reportGoods then work from that stored state, and collectGoods cancels the detail
 * and phone-number calls held here.
 */
package com.melbeza.steel.hrd.goods;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demandv2.DemandOrderCreateV2Activity;
import com.melbeza.steel.hrd.goods.model.EvaluateQueryModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailModel;
import com.melbeza.steel.hrd.goods.model.GoodsDetailSupplierModel;
import com.melbeza.steel.hrd.supplier.SupplierDetailsWebActivity;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.im.web.ShareOptions;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.StringUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class GoodsDetailPresenter implements GoodsDetailContract.Presenter {

    /**
     * Created once in the constructor and reused for detail and supplier requests; other requests
     * create a new service each time.
     */
    private ImNetService imService;
    /**
     * Kept so collectGoods can cancel an in-flight detail request.
     */
    private Call goodsDetailCall;

    /**
     * 商品id
     */
    private String productId;
    /**
     * 商户id
     */
    String memberId;
    /**
     * Held so collectGoods can cancel it, like goodsDetailCall.
     */
    private Call<BaseModelIM<String>> virtualNumCall;
    Activity activity;

    private ShareOptions shareOptions;
    GoodsDetailContract.GoodsDetailView view;

    private String shareTitle;
    private String shareThumbnail;
    private String shareUrl;
    /**
     * Null until a detail reply arrives, and reset to null by onFail or a null reply; shareGoods
     * and addToCart check it before use.
     */
    GoodsDetailModel goodsDetail;
    /**
     * Set by SupplierDetailCallback; reportGoods falls back to an empty company name when it or
     * its company info is null.
     */
    GoodsDetailSupplierModel supplierDetail;

    /**
     * Arguments are loaded before setPresenter, so share options from the intent are already
     * rendered when the view receives the presenter.
     */
    public GoodsDetailPresenter(Activity activity, GoodsDetailContract.GoodsDetailView view, Intent intent) {
        this.activity = activity;
        this.view = view;
        this.imService = ServiceFactory.create(ImNetService.class);
        loadArguments(intent);
        this.view.setPresenter(this);
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public void loadDetail() {
        view.showDetail();
    }

    @Override
    public void showSpecs() {
        view.showServiceDialog();
    }

    @Override
    public void showSupplier() {
        view.showSupplierDialog();
    }

    @Override
    public String getShareText() {
        return productId;
    }

    @Override
    public void callSupplier() {
        view.hideShareSheet();
        // Requests the supplier's number with memberId and productId through a new service
        // instance; PhoneNumberCallback shows the call dialog or a toast.
        virtualNumCall = ServiceFactory.create(ImNetService.class).goodsDetailVirtualNum(ApiEndpoints.AXN_GET_URL, memberId, productId, "AXNPRODUCTAPP");
        virtualNumCall.enqueue(new PhoneNumberCallback(this));
    }

    @Override
    public void refreshEvaluates() {
        // Without a member id no supplier request is made; GoodsDetailCallback calls this again
        // once it fills memberId from the detail.
        if (TextUtils.isEmpty(memberId)) return;
        imService.getGoodsSupplierModel(ApiEndpoints.PRODUCT_USER_GET_URL, memberId).enqueue(new SupplierDetailCallback(this));
    }

    @Override
    public void shareGoods() {
        view.hideShareSheet();
        // Requires a loaded goodsDetail: it is null before the detail arrives and after onFail,
        // and nothing is requested then.
        if (goodsDetail == null) return;
        // Uses the detail's member id rather than memberId; EvaluateQueryCallback passes the
        // result to queryEvaluates, which renders it.
        ServiceFactory.create(ImNetService.class).getEvaluateQuery(ApiEndpoints.EVALUATE_QUERY_URL, goodsDetail.getMemberId(), productId, 3)
                .enqueue(new EvaluateQueryCallback(this));
    }

    @Override
    public void collectGoods() {
        // Each call is cancelled only if held and not already cancelled, then dropped, so a second
        // invocation finds both null and does nothing.
        if (goodsDetailCall != null && !goodsDetailCall.isCanceled()) {
            goodsDetailCall.cancel();
            goodsDetailCall = null;
        }
        if (virtualNumCall != null && !virtualNumCall.isCanceled()) {
            virtualNumCall.cancel();
            virtualNumCall = null;
        }
    }

    @Override
    public void addToCart() {
        // Opens the order form only when the detail has a product name id and a sorted map;
        // otherwise the tap does nothing.
        if (goodsDetail != null && !TextUtils.isEmpty(goodsDetail.getProductNameId()) && goodsDetail.getSortedMap() != null) {
            Intent intent = new Intent(activity, DemandOrderCreateV2Activity.class);
            Map sortedMap = goodsDetail.getSortedMap();
            // Map values are cast to String; a missing key passes null to createForm.
            intent.putExtra("demandorderform_data", DemandFormHelper.createForm(goodsDetail.getProductNameId(), (String) sortedMap.get("品名"), (String) sortedMap.get("材质"), (String) sortedMap.get("厂家"), ""));
            intent.putExtra("seller_member_id", this.memberId);
            intent.putExtra("psa", "A2.p19.a316.s78");
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void openChat() {
        this.view.hideShareSheet();
        // 获取商品明细
        this.goodsDetailCall = imService.getGoodsDetail(ApiEndpoints.PRODUCT_GET_URL, this.productId);
        // GoodsDetailCallback does all follow-up work: rendering, the supplier lookup, share
        // options and the visit report.
        goodsDetailCall.enqueue(new GoodsDetailCallback(this));
    }

    @Override
    public void reportGoods() {
        String compName = "";
        if (this.supplierDetail != null && this.supplierDetail.getCompanyInfo() != null) {
            compName = this.supplierDetail.getCompanyInfo().getCompanyName();
        }
        // Opens supplier details even when memberId is null or the company name is empty.
        SupplierDetailsWebActivity.openSupplierDetails(this.activity, this.memberId, compName);
    }

    /**
     * Missing extras become null; share options are rendered right away, built only if both title
     * and url came with the intent.
     */
    public void loadArguments(Intent intent) {
        this.productId = intent.getStringExtra("productId");
        this.memberId = intent.getStringExtra("memberId");
        this.shareTitle = intent.getStringExtra("share_title");
        this.shareThumbnail = intent.getStringExtra("share_thumbnail");
        this.shareUrl = intent.getStringExtra("share_url");
        showShareDialog(this.shareTitle, this.shareThumbnail, this.shareUrl);
    }

    void prepareShare(GoodsDetailModel goodsDetailModel) {
        List<String> photos = goodsDetailModel.getImgs();
        String previewImage = null;
        // Only the first image is used, with a resize query appended through UrlUtils; with no
        // images the thumbnail stays null.
        if (photos != null && photos.size() > 0) {
            previewImage = UrlUtils.appendQuery("x-oss-process=image/resize,m_fixed,h_200,w_200", photos.get(0));
        }
        // The share url depends on productId alone, so every detail reply for this screen yields
        // the same url.
        String link = "/product/detail?app=1&productId=" + productId;
        String url = "https://m.tradehub.example" + link;
        showShareDialog(goodsDetailModel.getMainTitle(), previewImage, url);
    }

    private void showShareDialog(String shareTitle, String shareThumbnail, String shareUrl) {
        // Title and url must both be non-empty to build new options; otherwise the previous
        // shareOptions, possibly null, is rendered again. For example, an intent without share_url
        // renders null at construction, and the later url from prepareShare builds the options.
        if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl)) {
            this.shareOptions = new ShareOptions();
            this.shareOptions.setDialogTitle("分享商品信息到");
            this.shareOptions.setTitle(StringUtils.toStringOrNull((CharSequence) shareTitle));
            this.shareOptions.setText("我在优选商城发现了一个不错的资源，快来看看吧");
            this.shareOptions.setThumbnail(shareThumbnail);
            this.shareOptions.setUrl(shareUrl);
            this.shareOptions.setEnabled(false);
        }
        this.view.renderShareOptions(shareOptions);
    }

    @Override
    public void queryEvaluates(EvaluateQueryModel evaluateQueryModel) {
        this.view.renderEvaluates(evaluateQueryModel);
    }

    /**
     * Must run only after goodsDetail is set, because it reads the product id and title without a
     * null check; VisitReportCallback ignores the reply.
     */
    final void reportVisit() {
        ServiceFactory.create(ImNetService.class)
                .visitGoodsDetails(ApiEndpoints.CUSTOMER_HERE_URL, memberId, AccountHelper.getInstance(activity).getUserId(), 3, goodsDetail.getProductId(), goodsDetail.getTitle(), "melbeza")
                .enqueue(new VisitReportCallback(this));
    }
}
