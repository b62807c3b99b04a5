/*
 * Shows the current user's card (avatar, name, company) with a QR code for the user's URL, and
 * saves that card as a PNG. onCreate reads the scan flag, sizes the QR view to 70% of the screen
 * width, starts loading the contact from the database and the network, and starts a background
 * task that renders the QR code at that size. contact and qrCodeView are package-visible, so the
 * callback and task classes in this package can reach them. bindContactInfo fills the card once
 * contact is set. Saving draws saveRegion into a bitmap; saveBitmapToFile then removes earlier QR
 * files and their media-store rows from the cache folder and writes a new time-stamped file.
 */
package com.melbeza.steel.im.mine;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbeza.imcore.IMAccount;
import com.melbeza.imcore.lib.model.contact.Contact;
import com.melbeza.steel.R;
import com.melbeza.steel.im.qrcode.QrCodeUrlParser;
import com.melbeza.steel.im.tracking.PopupMenu;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.libutils.utils.UrlUtils;
import com.melbeza.steel.libutils.view.Titlebar;
import com.melbeza.steel.photoalbum.util.FileCache;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyBarCodeActivity extends BaseActivity {

    private static final String TAG = "MyBarCodeActivity";

    /**
     * When true, the more menu leaves out the scan entry.
     */
    public static final String EXTRA_FROM_SCAN_QRCODE = "from_scan_qrcode";

    /**
     * Item ids registered with PopupMenu; MyBarCodeOptionListener receives the chosen one.
     */
    private static final int ACTION_SAVE = 1;
    private static final int ACTION_SCAN = 2;

    /**
     * Saved files are named FILE_PREFIX + current millis + PNG_EXTENSION.
     */
    public static final String FILE_PREFIX = "qrcode";
    public static final String PNG_EXTENSION = ".png";

    private String userId;
    private TextView nameView;
    private TextView companyView;
    private SimpleDraweeView avatarView;
    Contact contact;
    ImageView qrCodeView;
    private View saveRegion;
    private int qrCodeSize;
    private boolean fromScanQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromScanQrcode = getIntent().getBooleanExtra(EXTRA_FROM_SCAN_QRCODE, false);
        setContentView(R.layout.my_bar_code_activity_layout);
        initViews();
        // This order is needed: loadContactInfo sets userId before buildUserUrl reads it, and
        // initViews has already set qrCodeSize through resizeQrCodeView.
        loadContactInfo();
        generateQrCode(QrCodeUrlParser.buildUserUrl(userId), qrCodeSize);
    }


    /**
     * Example: a display 1080 px wide gives qrCodeSize (int)(1080 * 0.7) = 756. The square QR view
     * is 756x756, and with 40 px left and right padding on its parent, saveRegion becomes 836 px
     * wide.
     */
    private void resizeQrCodeView() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        double width = point.x;
        qrCodeSize = (int) (width * 0.7);
        ViewGroup.LayoutParams lp = qrCodeView.getLayoutParams();
        lp.width = lp.height = qrCodeSize;
        qrCodeView.setLayoutParams(lp);
        ViewGroup parent = (ViewGroup) qrCodeView.getParent();
        lp = saveRegion.getLayoutParams();
        lp.width = qrCodeSize + parent.getPaddingLeft() + parent.getPaddingRight();
        saveRegion.setLayoutParams(lp);
    }

    private void initViews() {
        Titlebar titlebar = (Titlebar) findViewById(R.id.title_bar);
        titlebar.setTitle(getString(R.string.my_qrcode));
        titlebar.setTitleRightText(getString(R.string.more));
        titlebar.setRightTextColor(R.color.textColorButton);
        titlebar.setRightClickListener(new TitleBackListener(this));
        saveRegion = findViewById(R.id.save_region);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        companyView = (TextView) findViewById(R.id.company);
        qrCodeView = (ImageView) findViewById(R.id.qrcode);
        qrCodeView.setOnLongClickListener(new MyBarCodeLongClickListener(this));
        resizeQrCodeView();
    }

    private void loadContactInfo() {
        AccountHelper accountHelper = AccountHelper.getInstance(this);
        userId = accountHelper.getUserId();
        MyBarCodeContactCallback callback = new MyBarCodeContactCallback(this);
        // The same callback object is passed as both callback arguments, and each call sets
        // contact for bindContactInfo.
        IMAccount.getInstance().getContactManager().loadUserInfoFromDbAndNet(userId, callback, callback, true);
    }

    /**
     * Does nothing until contact has been set. An empty avatar path falls back to the default
     * drawable; otherwise a thumbnail URL is loaded.
     */
    final void bindContactInfo() {
        Contact c = contact;
        if (null == c) {
            return;
        }
        String avatarUrl = c.getAvatarPath();
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setImageResource(R.drawable.chat_icon_customer_default);
        } else {
            avatarView.setImageURI(UrlUtils.toThumbnailUrlSafe(avatarUrl));
        }
        nameView.setText(pickDisplayName(contact));
        companyView.setText(contact.getCompanyName());
    }


    /**
     * Uses the first non-empty value from nickname, then phone, then display name, and returns ""
     * when all three are empty.
     */
    private static String pickDisplayName(Contact c) {
        if (!TextUtils.isEmpty(c.getNickName())) {
            return c.getNickName();
        } else if (!TextUtils.isEmpty(c.getPhone())) {
            return c.getPhone();
        } else if (!TextUtils.isEmpty(c.getDisplayName())) {
            return c.getDisplayName();
        }
        return "";
    }


    private void generateQrCode(String qrCodeContent, int qrCodeSize) {
        BarCodeBitmapTask barCodeBitmapTask = new BarCodeBitmapTask(this, qrCodeContent, qrCodeSize);
        barCodeBitmapTask.execute();
    }


    /**
     * The size comes from the current layout, so this must run after saveRegion has been laid out;
     * Bitmap.createBitmap throws for a width or height of zero.
     */
    private Bitmap createBitmapFromView() {
        Bitmap bitmap = Bitmap.createBitmap(saveRegion.getWidth(), saveRegion.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the view come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        saveRegion.draw(canvas);
        return bitmap;
    }

    final void saveQrCode() {
        Bitmap bitmap = createBitmapFromView();
        SaveBitmapTask saveBitmapTask = new SaveBitmapTask(this, this);
        saveBitmapTask.execute(bitmap);
    }

    final void showMoreMenu() {
        PopupMenu.Builder builder = new PopupMenu.Builder(this);
        builder.addItemRes(ACTION_SAVE, R.string.save_qrcode);
        if (!fromScanQrcode) {
            builder.addItemRes(ACTION_SCAN, R.string.my_qrcode_scan_qrcode);
        }
        builder.setIndexSelectListener(new MyBarCodeOptionListener(this));
        PopupMenu menu = builder.build();
        menu.show();
    }

    /**
     * Returns the written file, or null when the folder can't be created, compression fails or an
     * IOException occurs. In the last two cases the partly written file is deleted.
     */
    File saveBitmapToFile(Bitmap bitmap) {
        File folder = FileCache.directory;
        // The final exists() check accepts a folder that appeared between the first check and a
        // failed mkdirs.
        if (!folder.exists() && !folder.mkdirs() && !folder.exists()) {
            LogUtils.logError(TAG, "保存二维码，创建目录失败");
            return null;
        }
        removeExistingFiles(folder);

        long now = System.currentTimeMillis();
        File file = new File(folder, FILE_PREFIX + Long.toString(now) + PNG_EXTENSION);
        // Example: if qrcode1000.png already exists, it tries qrcode1010.png, then qrcode1020.png,
        // and so on until a name is free.
        while (file.exists()) {
            // 文件名已存在时，时间戳加10毫秒后重试
            now += 10;
            file = new File(folder, FILE_PREFIX + now + PNG_EXTENSION);
        }
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.close();
            if (ok) {
                // The broadcast asks the media scanner to index the new file so that gallery apps
                // can see it.
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);
                return file;
            } else {
                LogUtils.logError(TAG, "保存二维码，压缩bitmap失败");
                file.delete();
                return null;
            }
        } catch (IOException e) {
            LogUtils.logError(TAG, "保存二维码，关闭文件流出现异常", e);
            file.delete();
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    private void removeExistingFiles(File folder) {
        FileFilter filter = new RejectAllFileFilter(this);
        folder.listFiles(filter);
        // A null or empty listing both mean there is nothing to remove.
        File[] files = folder.listFiles(new QrCodeFileFilter(this));
        if (files == null || files.length <= 0) {
            return;
        }
        ContentResolver contentResolver = getContentResolver();
        // Each file is deleted from disk, then its row in the external images store is removed by
        // matching its path in the _data column, so no stale gallery entry remains.
        for (File qrCodeFile : files) {
            qrCodeFile.delete();
            // qrcode文件是存在Images数据库中，所以选择删除图片
            String[] whereArgs = {qrCodeFile.getAbsolutePath()};
            contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", whereArgs);
        }
    }


    @Override
    protected void handleRequestCode(int state) {

    }

}
