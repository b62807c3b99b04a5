/*
 * A process-wide singleton that passes DemandFormView calls on to a weakly held form view, starts
 * a verification screen and sends three search and lookup requests. Each delegating method
 * forwards only while the form view registered by init is still alive; otherwise it does nothing
 * or returns null. The form view, activity and verify listener are all held weakly, so the
 * singleton does not keep them alive. Network responses go through small ResultCallback subclasses
 * to the caller's DownloadListener2, and verification outcomes go through VerifyCallback to
 * callbackRef.
 */
package com.melbeza.steel.hrd.demand.data;

import android.app.Activity;
import android.content.Context;

import com.alibaba.verificationsdk.ui.VerifyActivity;
import com.alibaba.verificationsdk.ui.VerifyType;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.DownloadListener2;

import java.lang.ref.WeakReference;
import java.util.List;

public class DemandDataManager implements DemandFormView{
    /**
     * Set only when init receives an Activity; showVerifyDialog needs it to start the verification
     * screen.
     */
    private WeakReference<Context> activityRef;
    private WeakReference<DemandFormView> listenerRef;
    private static DemandDataManager instance;
    // 定义了一个产品名称的Key
    public static final String PM_NAME_KEY = "pm_name";
    // 定义了一个材质的键名
    public static final String MATERIAL_NAME_KEY = "material_name";
    /**
     * The application context, kept so the singleton holds no activity; used for login keys and
     * for VerifyCallback's toast.
     */
    Context appContext;
    /**
     * Package-private so VerifyCallback can reach the current verify listener.
     */
    WeakReference<VerifyListener> callbackRef;

    private ImNetService imService;

    private DemandDataManager(Context context) {
        appContext = context.getApplicationContext();
        imService = ServiceFactory.create(ImNetService.class);
    }

    /**
     * Guards every delegating method, so calls made before init or after the form view is
     * collected have no effect.
     */
    private boolean hasListener() {
        return listenerRef != null && listenerRef.get() != null;
    }

    @Override
    public void showRemarks() {
        if (hasListener()) {
            listenerRef.get().showRemarks();
        }
    }

    /**
     * Returns silently without a live activity; the outcome arrives later at VerifyCallback, which
     * reports to callbackRef.
     */
    public void showVerifyDialog() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        VerifyActivity.startSimpleVerifyUI(activityRef.get(), VerifyType.NOCAPTCHA, "0335",
                null, new VerifyCallback(this));
    }

    @Override
    public DemandOrderForm getData() {
        if (hasListener()) {
            return listenerRef.get().getData();
        }
        return null;
    }

    /**
     * Replaces only the verify listener and leaves the registered form view unchanged.
     */
    public void setCallback(VerifyListener verifyListener) {
        callbackRef = new WeakReference<>(verifyListener);
    }

    @Override
    public void updateBean(DemandOrderForm.DemandOrderFormBean demandOrderFormBean) {
        if (hasListener()) {
            listenerRef.get().updateBean(demandOrderFormBean);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance. Only the first
     * caller's context is used, and only its application context is kept; later contexts are
     * ignored.
     */
    public static synchronized DemandDataManager getInstance(Context uiContext) {
        if (instance == null) {
            instance = new DemandDataManager(uiContext);
        }
        return instance;
    }

    @Override
    public void takePhoto() {
        if (hasListener()) {
            listenerRef.get().takePhoto();
        }
    }

    /**
     * Replaces both listener references on every call; a non-Activity context leaves any earlier
     * activityRef in place.
     */
    public void init(DemandFormView demandFormView, VerifyListener verifyListener, Context context) {
        listenerRef = new WeakReference<>(demandFormView);
        callbackRef = new WeakReference<>(verifyListener);
        if (context instanceof Activity) {
            activityRef = new WeakReference<>(context);
        }
    }

    @Override
    public DemandOrderForm.DemandOrderFormBean getCurrentBean() {
        if (hasListener()) {
            return listenerRef.get().getCurrentBean();
        }
        return null;
    }

    @Override
    public void requestPhotos(int count) {
        if (hasListener()) {
            listenerRef.get().requestPhotos(count);
        }
    }

    @Override
    public void setAddress(String province, String city) {
        if (hasListener()) {
            listenerRef.get().setAddress(province, city);
        }
    }

    @Override
    public void scrollToRow(int position) {
        if (hasListener()) {
            listenerRef.get().scrollToRow(position);
        }
    }

    @Override
    public void addBeans(DemandOrderForm.DemandOrderFormBean... currentBeans) {
        if (hasListener()) {
            listenerRef.get().addBeans(currentBeans);
        }
    }

    // 一些产品模块中需要搜索数据的类型
    public enum SearchType {
        PM_NAME(PM_NAME_KEY), MATERIAL_NAME(MATERIAL_NAME_KEY);

        private String label;
        SearchType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public interface VerifyListener {
        void onVerified(String sessionId);

        void onVerifyClosed();

    }

    @Override
    public void removeBean(DemandOrderForm.DemandOrderFormBean currentBean) {
        if (hasListener()) {
            listenerRef.get().removeBean(currentBean);
        }
    }

    @Override
    public void setImages(List<DemandOrderForm.ImageInfoBean> imageRespList) {
        if (hasListener()) {
            listenerRef.get().setImages(imageRespList);
        }
    }

    // 网络数据区
    // 获取产品名称和材质
    public void searchProducts(final SearchType type, final String keyword, final DownloadListener2 callback) {
        String loginKey = AccountHelper.getInstance(appContext).getLoginKey();
        imService.searchProductMateralFactory("https://search.example/seller/hrdSuggestion", loginKey, keyword, type.toString()).enqueue(
                new StringListCallback(this, callback));
    }

    // 获取产品形状
    public void queryShape(String id, DownloadListener2 callback) {
        String loginKey = AccountHelper.getInstance(appContext).getLoginKey();
        imService.queryShapeByPid("https://product.example/shape/queryShapeById",  loginKey, id).enqueue(
                new ShapeListCallback(this, callback));
    }

    // 获取所有单位
    public void queryUnits(DownloadListener2 callback) {
        String loginKey = AccountHelper.getInstance(appContext).getLoginKey();
        imService.queryAllUnit("https://product.example/shape/queryAllUnit", loginKey).enqueue(
                new UnitListCallback(this, callback));
    }
}
