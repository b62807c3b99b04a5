/*
 * Shows the shipment invoice for one order and lets the user confirm delivery, confirm receipt or
 * only view it, depending on the operation type and order channel taken from the launching intent.
 * onCreate parses the extras, builds the network service and views, then requests the invoice from
 * the endpoint chosen by mode and channel. The adapter reports edits through the InvoiceListener
 * methods, which change the shared orderInvoice model and then rebind the list. Picking files is
 * split over two calls: pickType is stored before the album or permission request, and
 * showInvoiceList reads it when the result arrives. Committing first validates quantities, then,
 * for delivery, uploads local images on pool threads before posting, while credit receipt goes
 * through a weight check and a code dialog.
 */
package com.melbeza.steel.order;

import com.google.gson.Gson;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.my_inquire.filter.InquireFormat;
import com.melbeza.steel.im.tracking.AppKeys;
import com.melbeza.steel.im.tracking.UmengTracker;
import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.data.PreferenceStore;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.c.TaskExecutor;
import com.melbeza.steel.libutils.c.ThreadTypes;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ActivityAnimUtils;
import com.melbeza.steel.libutils.utils.CommonDialog;
import com.melbeza.steel.libutils.utils.DialogUtils;
import com.melbeza.steel.libutils.utils.FileUtils;
import com.melbeza.steel.libutils.utils.ToastUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.order.loader.InvoiceListener;
import com.melbeza.steel.order.model.CreditSendParmas;
import com.melbeza.steel.order.model.OrderInvoiceModel;
import com.melbeza.steel.photoalbum.iamgedetail.PreAndDownloadImagePagerActivity;
import com.melbeza.steel.photoalbum.model.MediaType2;
import com.melbeza.steel.photoalbum.presenter.CameraHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumOperation;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;
import com.melbeza.steel.view.IdentifyCodeDialog;
import com.melbeza.steel.view.ListExceptionView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 发货单页面
 * 确认收货，发货
 */
public class OrderInvoiceActivity extends BaseActivity implements InvoiceListener {
    /**
     * Request code for LogisticsEditActivity, launched from refresh(); onActivityResult matches it
     * to copy the edited driver list back into the invoice.
     */
    public static final int REQUEST_CODE_LOGISTICS = 500;
    /**
     * Extra key for the operation type. Like the other extras, its value is read as a string and
     * parsed to an int in parseIntent.
     */
    public static final String EXTRA_OP_TYPE = "opType";

    Titlebar titlebar;
    ViewStub exceptionStub;
    private TextView commitButton;
    View commitContainer;
    RecyclerView invoiceRecyclerView;
    RelativeLayout tipsLogisticsLayout;
    private LinearLayout moneyContainer;
    private TextView moneyText;
    TextView tipsText;

    ListExceptionView exceptionView;
    InvoiceAdapter invoiceAdapter;
    ImNetService netService;

    /**
     * The pending load call, kept so onDestroy can cancel it. Only loadInvoiceData assigns it, so
     * delivery and receipt submissions are not held here.
     */
    Call currentCall;
    String orderId;
    /**
     * Operation mode: 1 confirms delivery, 2 confirms receipt, 3 shows the invoice with the commit
     * bar hidden. Any other value, including 0 after a parse failure, loads nothing.
     */
    int opType;

    /**
     * The value 3 selects the credit endpoints, the credit request body and the money row; any
     * other value takes the trade path.
     */
    int orderChannel;
    private Call<BaseModelIM<OrderInvoiceModel>> orderInvoiceCall;
    /**
     * Null until assigned. refresh, onActivityResult and shouldConfirmExit check it for null,
     * while the other methods below dereference it directly.
     */
    OrderInvoiceModel orderInvoice;
    private Call<ResponseBody> invoiceCall;
    /**
     * Names the attachment list, "send" or "receive", that the next album or camera result is
     * added to. onFileClicked and onFileRemoved set it before the picker or permission request,
     * and showInvoiceList reads it.
     */
    private String pickType;
    /**
     * The value 2 makes calculateTotalPayment price the send quantities; any other value prices
     * the receive quantities.
     */
    private int roleType;

    /**
     * One progress dialog shared by loading and committing.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_invoice);

        // Must run before initViews, because the adapter, the title and the money row all read
        // opType, orderChannel and roleType.
        parseIntent(getIntent());
        initNetService();
        initViews();
        loadInvoiceData();
    }

    private void parseIntent(Intent intent) {
        // Extras are parsed in order. Integer.parseInt throws NumberFormatException on a missing
        // (null) or non-numeric string, so the first failure leaves that field and every later one
        // at 0. For example, a missing "role" leaves roleType, opType and orderChannel all at 0,
        // while orderId is already read.
        try {
            orderId = intent.getStringExtra("orderId");
            roleType = Integer.parseInt(intent.getStringExtra("role"));
            opType = Integer.parseInt(intent.getStringExtra(EXTRA_OP_TYPE));
            orderChannel = Integer.parseInt(intent.getStringExtra("orderChannel"));
        } catch (NumberFormatException e) {
            //ignore
        }
    }

    private void initNetService() {
        netService = ServiceFactory.create(ImNetService.class);
    }

    private void initViews() {
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
        // Back presses and outside taps do not dismiss the dialog while a request runs.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new OrderInvoiceCancelListener(this));

        tipsText = (TextView) findViewById(R.id.tips);
        tipsLogisticsLayout = (RelativeLayout) findViewById(R.id.tips_logistics_invoice);
        findViewById(R.id.close_tip).setOnClickListener(this);

        titlebar = (Titlebar) findViewById(R.id.titlebar);
        exceptionStub = (ViewStub) findViewById(R.id.exception_stub);

        titlebar.setBackClickListener(new OrderInvoiceBackListener(this));

        commitButton = (TextView) findViewById(R.id.commit_invoice);
        commitButton.setOnClickListener(this);
        commitContainer = findViewById(R.id.commit_invoice_container);
        // The commit bar starts hidden in every mode; showLoading also hides it while the invoice
        // loads.
        commitContainer.setVisibility(View.GONE);

        invoiceRecyclerView = (RecyclerView) findViewById(R.id.invoice_content);
        invoiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets opType == 1 as its boolean flag, plus the raw mode, channel and role
        // through setOperationParams.
        invoiceAdapter = new InvoiceAdapter(opType == 1, this);
        invoiceAdapter.setOperationParams(opType, orderChannel, roleType);
        invoiceRecyclerView.setAdapter(invoiceAdapter);

        moneyContainer = (LinearLayout) findViewById(R.id.money_container);
        moneyText = (TextView) findViewById(R.id.money);

        if (opType == 2) {
            titlebar.setTitle("确认收货");
            commitButton.setText("确认收货");
            // The money row shows only for credit orders, in modes 1 and 2; mode 3 leaves it as
            // the layout defines it.
            if (orderChannel == 3) {
                moneyContainer.setVisibility(View.VISIBLE);
            } else {
                moneyContainer.setVisibility(View.GONE);
            }
        } else if (opType == 1) {
            titlebar.setTitle("发货单");
            commitButton.setText("确认发货");
            if (orderChannel == 3) {
                moneyContainer.setVisibility(View.VISIBLE);
            } else {
                moneyContainer.setVisibility(View.GONE);
            }
        } else if (opType == 3) {
            titlebar.setTitle("发货单信息");
            // Mode 3 sets no button text and keeps the commit bar hidden.
            commitContainer.setVisibility(View.GONE);
        }
        final Window window = getWindow();
        // The animator is registered for every global layout pass of the decor view and is given
        // the window and its content view.
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new OrderInvoiceButtonAnimator(this, window, window.getDecorView().findViewById(android.R.id.content)));
    }

    final void loadInvoiceData() {
        // Modes 1 and 3 share getOrderInvoice. The ternary inside the mode 3 branch always yields
        // "view", and the one inside the mode 1 branch always yields "create". Mode 2 uses the
        // receive endpoints, which take no action argument. In each mode, channel 3 picks the
        // credit URL.
        if (opType == 3) {
            if (orderChannel == 3) {
                orderInvoiceCall = netService.getOrderInvoice(ApiEndpoints.CREDIT_ORDER_INVOICE, AccountHelper.getInstance(this).getLoginKey(),
                        opType == 1 ? "create" : "view", orderId);
            } else {
                orderInvoiceCall = netService.getOrderInvoice(ApiEndpoints.TRADE_ORDER_INVOICE, AccountHelper.getInstance(this).getLoginKey(),
                        opType == 1 ? "create" : "view", orderId);
            }
        } else if (opType == 1) {
            if (orderChannel == 3) {
                orderInvoiceCall = netService.getOrderInvoice(ApiEndpoints.CREDIT_ORDER_INVOICE, AccountHelper.getInstance(this).getLoginKey(),
                        opType == 1 ? "create" : "view", orderId);
            } else {
                orderInvoiceCall = netService.getOrderInvoice(ApiEndpoints.TRADE_ORDER_INVOICE, AccountHelper.getInstance(this).getLoginKey(),
                        opType == 1 ? "create" : "view", orderId);
            }
        } else if (opType == 2) {
            if (orderChannel == 3) {
                orderInvoiceCall = netService.getReceiveOrderInvoice(ApiEndpoints.CREDIT_RECEIVE_INVOICE, AccountHelper.getInstance(this).getLoginKey(),
                        orderId);
            } else {
                orderInvoiceCall = netService.getReceiveOrderInvoice(ApiEndpoints.TRADE_RECEIVE_INVOICE, AccountHelper.getInstance(this).getLoginKey(),
                        orderId);
            }
        }
        // An unrecognised mode leaves the call null, so no dialog is shown and no request is sent.
        if (orderInvoiceCall != null) {
            showLoading();
            currentCall = orderInvoiceCall;
            orderInvoiceCall.enqueue(new InvoiceLoadCallback(this));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; cancelled pickers leave the invoice unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LOGISTICS) {
                List<OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean> infos = data.getParcelableArrayListExtra("driver_info");
                // An empty returned list is ignored, so the previous drivers stay. Otherwise the
                // invoice's own driver list is cleared and refilled in place, and the list is
                // rebound.
                if (orderInvoice != null && infos.size() > 0) {
                    OrderInvoiceModel.LogisticsInfoBean logislticsInfo = orderInvoice.getLogisticsInfo();
                    logislticsInfo.getDriversInfo().clear();
                    logislticsInfo.getDriversInfo().addAll(infos);
                    onAddInvoiceClicked();
                }
            } else if (requestCode == 36865) {
                // The album result is read from the PhotoSelection singleton rather than from the
                // intent data. Its paths are appended through showInvoiceList to the list named by
                // pickType.
                List<PhotoAlbumHelper.ImageInfo> imageInfos = PhotoSelection.getInstance().getImages().toList();
                List<String> imagePaths = new ArrayList<>();
                if (imageInfos != null && imageInfos.size() > 0) {
                    for (PhotoAlbumHelper.ImageInfo imageInfo : imageInfos) {
                        imagePaths.add(imageInfo.getPath());
                    }
                    showInvoiceList(imagePaths);
                }
            } else if (requestCode == 8209) {
                // The captured file is found by joining CameraHelper.photoDir with the last path
                // segment of the capture URI. A missing URI or a missing file only shows the
                // failure toast.
                Uri uri = CameraHelper.getInstance().captureUri;
                if (uri != null) {
                    String path = uri.getLastPathSegment();
                    File file = new File(CameraHelper.photoDir + path);
                    if (file.exists()) {
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(file.getAbsolutePath());
                        showInvoiceList(filePaths);
                    } else {
                        ToastUtils.showToastOnce(this, getResources().getString(R.string.takepicture_failure));
                    }
                } else {
                    ToastUtils.showToastOnce(this, getResources().getString(R.string.takepicture_failure));
                }
            }
        }
    }


    @Override
    public void onAddInvoiceClicked() {
        // Rebinds the whole list; every change to orderInvoice in this class ends with this call.
        invoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Opens the logistics editor with the current drivers. Credit orders add order_type 3, and
        // only the first address is passed. The edited list returns under REQUEST_CODE_LOGISTICS.
        if (orderInvoice != null) {
            UmengTracker.trackEditLogistics();
            Intent intent = new Intent(this, LogisticsEditActivity.class);
            intent.putParcelableArrayListExtra("driver_info", (ArrayList<? extends Parcelable>) orderInvoice.getLogisticsInfo().getDriversInfo());
            if (orderChannel == 3) {
                intent.putExtra("order_type", 3);
            }
            List<String> addresses = orderInvoice.getLogisticsInfo().getAddressList();
            if (addresses != null && addresses.size() > 0) {
                intent.putExtra("logistics_address", addresses.get(0));
            }
            startActivityForResult(intent, REQUEST_CODE_LOGISTICS);
        }
    }

    @Override
    public void onFileClicked(String type, int pickCount) {
        // pickType is stored before the album opens, so showInvoiceList knows which list receives
        // the result.
        this.pickType = type;
        openAlbum(pickCount);
    }

    @Override
    public void onFileRenamed(String type, String path) {
        // Removes the first attachment whose path equals the given one from the list named by
        // type. An unknown type changes nothing and skips the rebind.
        switch (type) {
            case "receive":
                for (OrderInvoiceModel.FileInfoBean fileInfo : orderInvoice.getReceiveInfos().getReceiveInfo()) {
                    if (TextUtils.equals(fileInfo.getFilePath(), path)) {
                        orderInvoice.getReceiveInfos().getReceiveInfo().remove(fileInfo);
                        // The break is required: removing inside a for-each loop and then
                        // continuing would throw ConcurrentModificationException. It also means
                        // only the first of several equal paths is removed.
                        break;
                    }
                }
                onAddInvoiceClicked();
                break;
            case "send":
                for (OrderInvoiceModel.FileInfoBean fileInfo : orderInvoice.getSendInfos().getSendInfo()) {
                    if (TextUtils.equals(fileInfo.getFilePath(), path)) {
                        orderInvoice.getSendInfos().getSendInfo().remove(fileInfo);
                        break;
                    }
                }
                onAddInvoiceClicked();
                break;
            default:
        }
    }

    @Override
    public void onFileRemoved(String type) {
        // Stores the target list, then asks CameraHelper for storage permission with argument 1.
        // Without an SD card, only a toast is shown, though pickType is already set.
        this.pickType = type;
        if (FileUtils.hasSdCard()) {
            CameraHelper.getInstance().ensureStoragePermission(this, 1);
        } else {
            ToastUtils.showToastOnce(this, getResources().getString(R.string.pls_insert_sdcard));
        }
    }

    @Override
    public void onFileAdded(String type, String path) {
        // An unknown type or an empty list opens no preview.
        List<OrderInvoiceModel.FileInfoBean> infos = null;
        switch (type) {
            case "send":
                infos = orderInvoice.getSendInfos().getSendInfo();
                break;
            case "receive":
                infos = orderInvoice.getReceiveInfos().getReceiveInfo();
                break;
            default:
        }
        if (infos != null && infos.size() > 0) {
            // Modes 2 and 3 pass plain ImageInfo entries under "media_list", while mode 1 passes
            // MessageInfo entries under "list_data". Both start at the tapped path.
            if (opType == 3 || opType == 2) {
                Intent intent = new Intent(this, PreAndDownloadImagePagerActivity.class);
                ArrayList<PhotoAlbumHelper.ImageInfo> imageInfos = buildPhotoInfos(infos);
                intent.putExtra("current_position", indexOfFilePath(infos, path));
                intent.putParcelableArrayListExtra("media_list", imageInfos);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PreAndDownloadImagePagerActivity.class);
                ArrayList<PreAndDownloadImagePagerActivity.MessageInfo> messageInfos = buildPreviewMessages(infos);
                intent.putExtra("current_position", indexOfFilePath(infos, path));
                intent.putParcelableArrayListExtra("list_data", messageInfos);
                startActivity(intent);
            }
        }
    }

    /**
     * Linear scan for the first matching path. For example, a path equal to the third of three
     * entries gives 2, and a path not in the list gives 0, so the viewer opens at the first image.
     */
    private int indexOfFilePath(List<OrderInvoiceModel.FileInfoBean> infos, String path) {
        List<String> filePaths = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            if (TextUtils.equals(infos.get(i).getFilePath(), path)) {
                return i;
            }
        }
        return 0;
    }

    private ArrayList<PreAndDownloadImagePagerActivity.MessageInfo> buildPreviewMessages(List<OrderInvoiceModel.FileInfoBean> infos) {
        ArrayList<PreAndDownloadImagePagerActivity.MessageInfo> messageInfos = new ArrayList<>();
        for (OrderInvoiceModel.FileInfoBean fileInfo : infos) {
            // Every entry gets the same fixed format and flags; only the path differs.
            PreAndDownloadImagePagerActivity.MessageInfo messageInfo = new PreAndDownloadImagePagerActivity.MessageInfo(fileInfo.getFilePath(), false, MediaType2.ImageFormat.NORMAL, 0, 4);
            messageInfos.add(messageInfo);
        }
        return messageInfos;
    }

    private ArrayList<PhotoAlbumHelper.ImageInfo> buildPhotoInfos(List<OrderInvoiceModel.FileInfoBean> infos) {
        ArrayList<PhotoAlbumHelper.ImageInfo> imageInfos = new ArrayList<>();
        for (OrderInvoiceModel.FileInfoBean fileInfo : infos) {
            PhotoAlbumHelper.ImageInfo imageInfo = new PhotoAlbumHelper.ImageInfo();
            imageInfo.setPath(fileInfo.getFilePath());
            imageInfos.add(imageInfo);
        }
        return imageInfos;
    }

    @Override
    public void onQuantityChanged() {
        // Any quantity edit re-totals the money row.
        refreshMoneyText();
    }

    final void refreshMoneyText() {
        // The currency string resource is prefixed to the grouped-format total from
        // calculateTotalPayment.
        moneyText.setText(getString(R.string.code_yuan) + InquireFormat.formatGroupedPrice(calculateTotalPayment()));
    }

    @Override
    protected void onTitleButtonClicked(int color) {
        //do nothing
    }

    private void openAlbum(int pickCount) {
        // The album opens through an implicit VIEW intent on a custom-scheme URI, with the camera
        // icon and the send-original option hidden, and with the selection capped at pickCount.
        // The result returns under the same request code in onActivityResult.
        Intent data = new Intent(Intent.ACTION_VIEW);
        data.setData(Uri.parse("melbeza://photoalbum"));
        data.putExtra("photo_is_show_camera_icon", false);
        data.putExtra("photo_select_number", pickCount);
        data.putExtra("album_action_next_button_text", getResources().getString(R.string.completed));
        data.putExtra("operation_type", PhotoAlbumOperation.MediaSource.PICK.value);
        data.putExtra("photo_is_show_send_original", false);
        startActivityForResult(data, 36865);
        ActivityAnimUtils.startEnterAnim(this);
    }

    final void commitOperation() {
        // Only modes 1 and 2 submit; mode 3 and unknown modes do nothing.
        if (opType == 1) {
            UmengTracker.trackConfirmDeliver();
            String url = ApiEndpoints.TRADE_ORDER_DELIVER;
            if (orderChannel == 3) {
                url = ApiEndpoints.CREDIT_ORDER_DELIVER;
                // The credit delivery body is built field by field from the invoice, and the same
                // params object is handed to the callback.
                CreditSendParmas creditSendParmas = buildCreditSendParams();
                netService.commitCreditOrderDeliver(url, AccountHelper.getInstance(this).getLoginKey(), creditSendParmas).enqueue(new CreditSendCallback(this, creditSendParmas));
            } else {
                // Trade delivery sends the whole invoice model, serialised to one JSON string by
                // Gson.
                Gson jsonConverter = new Gson();
                String content = jsonConverter.toJson(orderInvoice);
                netService.commitTradeOrderDeliver(url, AccountHelper.getInstance(this).getLoginKey(), content).enqueue(new SendOrderCallback(this));
            }
        } else if (opType == 2) {
            UmengTracker.trackOrderEvent(orderId, "确认收货-确认收货-点击");
            if (orderChannel == 3) {
                // A credit receipt must pass the weight check before the code dialog opens; on
                // failure, only the toast is shown.
                if (isWeightDeviationExceeded()) {
                    ToastUtils.showToastOnce(this, "您的实际收货总重量不能超过发货总重量的+-0.3%");
                    return;
                }
                showDeliveryDialog();
                // The loading dialog is dismissed once the code dialog is up; submission goes on
                // through the code dialog's listener.
                DialogUtils.dismiss(loadingDialog);
            } else {
                Gson jsonConverter = new Gson();
                String content = jsonConverter.toJson(orderInvoice);
                netService.confirmTradeOrderReceive(ApiEndpoints.TRADE_ORDER_RECEIVE, AccountHelper.getInstance(this).getLoginKey(), content).enqueue(new ConfirmReceiveCallback(this));
            }
        }
    }

    /**
     * Joins receive quantities with commas. Because it tests whether ret is empty rather than
     * whether it is the first item, an empty or null first quantity is replaced by the next one.
     * For example, "" then "5" gives "5", and "3", "", "4" gives "3,,4".
     */
    final String joinReceiveQuantities() {
        List<OrderInvoiceModel.ProductsInfoBean.ProductsBean> products = orderInvoice.getProductsInfo().getProducts();
        String ret = "";
        if (products != null) {
            for (OrderInvoiceModel.ProductsInfoBean.ProductsBean product : products) {
                if (TextUtils.isEmpty(ret)) {
                    ret = product.getReceiveQuantity();
                } else {
                    ret = ret + "," + product.getReceiveQuantity();
                }
            }
        }
        return ret;
    }

    private void uploadImagesThenCommit() {
        // The progress dialog is shown before any early return below.
        showProgress(getString(R.string.committing));
        // Keyed by path, so the same local path in both lists becomes one upload. When a path is
        // in both lists, put keeps the receive-list bean.
        Map<String, OrderInvoiceModel.FileInfoBean> paths = new HashMap<>();
        OrderInvoiceModel.SendInfosBean sendInfos = orderInvoice.getSendInfos();
        if (sendInfos != null) {
            List<OrderInvoiceModel.FileInfoBean> fileInfos = sendInfos.getSendInfo();
            if (fileInfos != null) {
                for (OrderInvoiceModel.FileInfoBean fileInfo : fileInfos) {
                    // Any path that is not an http or https URL counts as a local file to upload;
                    // remote URLs are left as they are.
                    if (!android.webkit.URLUtil.isHttpUrl(fileInfo.getFilePath()) && !android.webkit.URLUtil.isHttpsUrl(fileInfo.getFilePath())) {
                        paths.put(fileInfo.getFilePath(), fileInfo);
                    }
                }
            }
        }

        OrderInvoiceModel.ReceiveInfosBean receiveInfos = orderInvoice.getReceiveInfos();
        if (receiveInfos != null) {
            List<OrderInvoiceModel.FileInfoBean> fileInfos = receiveInfos.getReceiveInfo();
            if (fileInfos != null) {
                for (OrderInvoiceModel.FileInfoBean fileInfo : fileInfos) {
                    if (!android.webkit.URLUtil.isHttpUrl(fileInfo.getFilePath()) && !android.webkit.URLUtil.isHttpsUrl(fileInfo.getFilePath())) {
                        paths.put(fileInfo.getFilePath(), fileInfo);
                    }
                }
            }
        }

        // No local paths means nothing to upload, so the submission goes ahead at once.
        if (paths.size() <= 0) {
            commitOperation();
            return;
        }

        // A synchronized list, because it is handed to every upload task and those tasks run on
        // pool threads.
        final List<String> needUploads = Collections.synchronizedList(new ArrayList<String>());
        for (String key : paths.keySet()) {
            File file = new File(key);
            // Missing or zero-length files are not uploaded and are left out of the pending list.
            if (file.exists() && file.length() > 0) {
                needUploads.add(key);
            }
        }

        // If every local file is missing or empty, the submission goes ahead without any upload.
        if (needUploads.isEmpty()) {
            commitOperation();
            return;
        }

        // Iterates over a copy, so the loop does not depend on changes the tasks may make to the
        // shared list. One task per file runs on the LOW_IO pool, each given the full path map and
        // the shared pending list.
        for (String key : new ArrayList<>(needUploads)) {
            TaskExecutor.getInstance().executeWithType(new FileUploadRunnable(this, new File(key), key, paths, needUploads), ThreadTypes.PoolType.LOW_IO);
        }
    }

    /**
     * Only modes 1 and 2 are checked; other modes always pass.
     */
    private boolean checkQuantityValid() {
        if (opType == 1) {
            if (hasEmptyQuantity(1)) {
                ToastUtils.showToastOnce(this, "发货数量不能为0");
                return false;
            }
        } else if (opType == 2) {
            if (hasEmptyQuantity(2)) {
                ToastUtils.showToastOnce(this, "收货数量不能为0");
                return false;
            }
        }
        return true;
    }

    /**
     * Mode 1 treats an empty quantity or any value below 0.0001, negatives included, as empty; for
     * example "0.00005" fails. Mode 2 flags only an exact 0.0, so "0.00005" passes. A non-numeric
     * string throws NumberFormatException, which is caught per product, so that product is not
     * flagged and the scan goes on.
     */
    private boolean hasEmptyQuantity(int operation) {
        List<OrderInvoiceModel.ProductsInfoBean.ProductsBean> products = orderInvoice.getProductsInfo().getProducts();
        if (products != null) {
            for (OrderInvoiceModel.ProductsInfoBean.ProductsBean product : products) {
                try {
                    if (operation == 1) {
                        String quantityString = product.getSendQuantity();
                        if (TextUtils.isEmpty(quantityString)) {
                            return true;
                        }
                        double quantity = Double.valueOf(quantityString);
                        if (quantity < 0.0001) {
                            return true;
                        }
                    } else if (operation == 2) {
                        String quantityString = product.getReceiveQuantity();
                        double quantity = Double.valueOf(quantityString);
                        if (quantity == 0.0) {
                            return true;
                        }
                    }
                } catch (NumberFormatException e) {
                    //ignore
                }
            }
        }
        return false;
    }

    /**
     * For each product, |receive − send| × 1000 / send above 3 means a deviation over 0.3%. With
     * send 10 and receive 10.05: 50 / 10 = 5, which is exceeded; with receive 10.02: 20 / 10 = 2,
     * which passes. An unparseable quantity also returns true, which blocks submission. The first
     * product over the limit ends the scan.
     */
    private boolean isWeightDeviationExceeded() {
        List<OrderInvoiceModel.ProductsInfoBean.ProductsBean> products = orderInvoice.getProductsInfo().getProducts();
        if (products != null) {
            for (OrderInvoiceModel.ProductsInfoBean.ProductsBean product : products) {
                String sendQuantity = product.getSendQuantity();
                String receiveQuantity = product.getReceiveQuantity();

                double dSend;
                double dReceive;
                try {
                    dSend = Double.valueOf(sendQuantity);
                    dReceive = Double.valueOf(receiveQuantity);
                } catch (NumberFormatException e) {
                    return true;
                }

                double absDiff = Math.abs(dReceive * 1000 - dSend * 1000);
                double percent = absDiff / dSend;
                if (percent > 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null invoice returns false, so back leaves without a prompt before the load finishes.
     * Non-credit orders always prompt. Credit orders prompt only when every unit is 吨 or 千克, or
     * there are no products; one product in any other unit leaves the list non-empty and
     * suppresses the prompt.
     */
    private boolean shouldConfirmExit() {
        if (orderInvoice == null) {
            return false;
        }
        List<OrderInvoiceModel.ProductsInfoBean.ProductsBean> products = orderInvoice.getProductsInfo().getProducts();
        List<String> units = new ArrayList<>();
        if (products != null) {
            for (OrderInvoiceModel.ProductsInfoBean.ProductsBean product : products) {
                units.add(product.getUnit());
            }
        }
        // Every entry in 吨 or 千克 is removed, so two products both in 吨 leave the list empty.
        units.removeAll(Collections.singleton("吨"));
        units.removeAll(Collections.singleton("千克"));

        return orderChannel != 3 || units.size() <= 0;
    }

    @Override
    public void onBackPressed() {
        // Mode 1 always prompts, even before the invoice loads, and mode 2 follows
        // shouldConfirmExit. Mode 3 and unknown modes go straight back.
        if (opType == 1 || (opType == 2 && shouldConfirmExit())) {
            String title;
            if (opType == 1) {
                title = "尚未确认发货，确定要离开吗？";
            } else {
                title = "尚未确认收货，确定要离开吗？";
            }
            new CommonDialog.DialogBuilder(this)
                    .setTitle((CharSequence) title)
                    .setMessageEnabled(false)
                    .setCallback(new OrderInvoiceDialogCallback(this))
                    .create(CommonDialog.class).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_tip:
                tipsLogisticsLayout.setVisibility(View.GONE);
                // Hides the tip and stores true under a key built by AppKeys from the current user
                // id.
                PreferenceStore.getDefaultInstanceCompat(this).putBoolean(AppKeys.getInvoiceTipKey(AccountHelper.getInstance(this).getUserId()), true);
                break;
            case R.id.commit_invoice:
                // An invalid quantity returns before super.onClick; every other path falls through
                // to it.
                if (!checkQuantityValid()) {
                    return;
                }
                if (opType == 1) {
                    // Only delivery uploads local images first; receipt submits directly.
                    uploadImagesThenCommit();
                } else if (opType == 2) {
                    commitOperation();
                }
                break;
            default:
        }
        super.onClick(v);
    }

    private void showLoading() {
        showProgress(getString(R.string.loading));
        commitContainer.setVisibility(View.GONE);
    }

    final void showProgress(String msg) {
        // Skipped when the dialog is already showing, so repeated calls do not reshow it or change
        // its message. When resetTouchState() returns true, the dialog is not shown at all.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (resetTouchState()) {
                return;
            }
            DialogUtils.setMessage(loadingDialog, msg);
            loadingDialog.show();
        }
    }

    final void openReceiveSuccess() {
        // Passes the seller member id, order id, channel and role. finish() follows, so back from
        // the success screen does not return here.
        Intent intent = new Intent(this, ReceiveSuccessActivity.class);
        intent.putExtra("params_seller_member_id", orderInvoice.getOrderInfo().getSellerMemberId());
        intent.putExtra("params_order_id", orderId);
        intent.putExtra("params_order_channel", orderChannel);
        intent.putExtra("params_role_type", roleType);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the load call is cancelled here.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
    }

    @Override
    public void showInvoiceList(List<String> paths) {
        // Without a pickType, the paths are dropped and the list is not rebound.
        if (TextUtils.isEmpty(pickType)) {
            return;
        }

        // A missing send or receive container is created and set on the invoice before the paths
        // are appended in order. A pickType other than these two appends nothing, though the list
        // is still rebound.
        if (TextUtils.equals(pickType, "send")) {
            OrderInvoiceModel.SendInfosBean sendInfos = orderInvoice.getSendInfos();
            if (sendInfos == null) {
                sendInfos = new OrderInvoiceModel.SendInfosBean();
                orderInvoice.setSendInfos(sendInfos);
            }
            for (String path : paths) {
                OrderInvoiceModel.FileInfoBean fileInfoBean = new OrderInvoiceModel.FileInfoBean(path);
                sendInfos.getSendInfo().add(fileInfoBean);
            }
        } else if (TextUtils.equals(pickType, "receive")) {
            OrderInvoiceModel.ReceiveInfosBean receiveInfos = orderInvoice.getReceiveInfos();
            if (receiveInfos == null) {
                receiveInfos = new OrderInvoiceModel.ReceiveInfosBean();
                orderInvoice.setReceiveInfos(receiveInfos);
            }
            for (String path : paths) {
                OrderInvoiceModel.FileInfoBean fileInfoBean = new OrderInvoiceModel.FileInfoBean(path);
                receiveInfos.getReceiveInfo().add(fileInfoBean);
            }
        }
        onAddInvoiceClicked();
    }

    private void showDeliveryDialog() {
        // The code dialog is built for this order, and its listener also gets the dialog itself.
        IdentifyCodeDialog dialog = new IdentifyCodeDialog(this, orderId);
        dialog.setCodeListener(new ConfirmReceivePasswordListener(this, dialog));
        dialog.show();
    }

    /**
     * Sums unit price / 100 × quantity per product and skips products whose quantity does not
     * parse. It rounds to 3 places, subtracts the discount, adds the addition and rounds to 2
     * places. For example, price 350000 and quantity "2.5" give 3500 × 2.5 = 8750; a discount of
     * 50 and an addition of 20 give 8720.0.
     */
    private double calculateTotalPayment() {
        List<OrderInvoiceModel.ProductsInfoBean.ProductsBean> products = orderInvoice.getProductsInfo().getProducts();
        double tatalPayment = 0;
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                try {
                    // The 1.0 factor makes the division floating-point, so an integral price such
                    // as 12345 gives 123.45 rather than 123.
                    double itemPayment = 1.0 * products.get(i).getViewUnitPrice() / 100;
                    if (roleType == 2) {
                        itemPayment *= Double.parseDouble(products.get(i).getSendQuantity());
                    } else {
                        itemPayment *= Double.parseDouble(products.get(i).getReceiveQuantity());
                    }
                    tatalPayment += itemPayment;
                } catch (NumberFormatException e) {
                    //ignore
                }
            }
        }

        tatalPayment = InquireFormat.roundHalfUp(tatalPayment, 3);
        tatalPayment -= orderInvoice.getOrderInfo().getDiscountAmount();
        tatalPayment += orderInvoice.getOrderInfo().getAddtionAmount();
        tatalPayment = InquireFormat.roundHalfUp(tatalPayment, 2);
        return tatalPayment;
    }

    /**
     * Builds the credit delivery body from the invoice: driver, order reference, images, goods and
     * the computed total.
     */
    private CreditSendParmas buildCreditSendParams() {
        CreditSendParmas parmas = new CreditSendParmas();
        OrderInvoiceModel.LogisticsInfoBean logisticsInfo = orderInvoice.getLogisticsInfo();
        if (logisticsInfo != null) {
            List<OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean> driverInfoBeans = logisticsInfo.getDriversInfo();
            if (driverInfoBeans != null && driverInfoBeans.size() > 0) {
                // Only the first driver is sent; any others are ignored.
                OrderInvoiceModel.LogisticsInfoBean.DriversInfoBean driverInfo = driverInfoBeans.get(0);
                parmas.setDriverName(driverInfo.getDriverName());
                parmas.setPlateNumber(driverInfo.getPlateNumber());
                parmas.setMotorcadeName(driverInfo.getMotorcadeName());
                parmas.setTelephone(driverInfo.getDriverMobile());
            }
        }
        CreditSendParmas.ExtParam extParam = new CreditSendParmas.ExtParam();
        extParam.setOrderId(orderInvoice.getOrderInfo().getOrderNo());
        parmas.setExtParam(extParam);
        parmas.setSendType("LOGIS_CARRIER");

        OrderInvoiceModel.SendInfosBean sendInfos = orderInvoice.getSendInfos();
        if (sendInfos != null) {
            List<OrderInvoiceModel.FileInfoBean> sendInvoiceInfo = sendInfos.getSendInfo();
            if (sendInvoiceInfo != null && sendInvoiceInfo.size() > 0) {
                List<String> imageUrls = new ArrayList<>();
                for (OrderInvoiceModel.FileInfoBean fileInfo : sendInvoiceInfo) {
                    // Attachment paths are copied exactly as they stand in the invoice.
                    imageUrls.add(fileInfo.getFilePath());
                }
                parmas.setSendingImages(imageUrls);
            }
        }

        OrderInvoiceModel.ReceiveInfosBean receiveInfos = orderInvoice.getReceiveInfos();
        if (receiveInfos != null) {
            List<OrderInvoiceModel.FileInfoBean> receiveInvoiceInfos = receiveInfos.getReceiveInfo();
            if (receiveInvoiceInfos != null && receiveInvoiceInfos.size() > 0) {
                List<String> imageUrls = new ArrayList<>();
                for (OrderInvoiceModel.FileInfoBean fileInfo : receiveInvoiceInfos) {
                    imageUrls.add(fileInfo.getFilePath());
                }
                parmas.setReceivingImages(imageUrls);
            }
        }

        OrderInvoiceModel.ProductsInfoBean productsInfo = orderInvoice.getProductsInfo();
        List<CreditSendParmas.SendGood> sendGoods = new ArrayList<>();
        // The goods list is attached even when productsInfo is null, in which case it stays empty.
        parmas.setSendGoods(sendGoods);
        if (productsInfo != null) {
            // One SendGood covers the whole order, with the order number as its source and one
            // entry per product.
            CreditSendParmas.SendGood good = new CreditSendParmas.SendGood();
            sendGoods.add(good);
            good.setSourceId(orderInvoice.getOrderInfo().getOrderNo());
            List<OrderInvoiceModel.ProductsInfoBean.ProductsBean> products = productsInfo.getProducts();
            if (products != null && products.size() > 0) {
                List<CreditSendParmas.SendGoodEntrie> sendGoodEntries = new ArrayList<>();
                good.setSendGoodEntries(sendGoodEntries);
                for (OrderInvoiceModel.ProductsInfoBean.ProductsBean product : products) {
                    CreditSendParmas.SendGoodEntrie entrie = new CreditSendParmas.SendGoodEntrie();
                    entrie.setAmount("");
                    if (!TextUtils.isEmpty(product.getSendQuantity())) {
                        // The weight is the send quantity, or "0" when it is empty; the amount is
                        // always blank.
                        entrie.setWeight("" + product.getSendQuantity());
                    } else {
                        entrie.setWeight("0");
                    }
                    entrie.setSourceEntryId(product.getSourceEntryId());
                    sendGoodEntries.add(entrie);
                }
            }
        }
        // Uses the same total as the money row, turned into a string by concatenation, so 8720.0
        // becomes "8720.0".
        parmas.setRealSumPayment("" + calculateTotalPayment());
        return parmas;
    }
}
