/*
 * Shows a payment QR code image with a total-price hint from the launch intent and lets the user
 * save it. saveQrcode draws the image view into a bitmap and hands it to SaveWechatQrcodeTask.
 * saveBitmapToFile deletes earlier saved codes from the image cache directory, writes the bitmap
 * there as a PNG, and asks the media scanner to index the new file.
 */
package com.melbeza.steel.im.mine;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.photoalbum.util.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 显示微信二维码界面
 */
public class WechatQrcodePayActivity extends BaseActivity {

    private static final String TAG = "WechatQrcodePayActivity";

    /**
     * Saved files are named prefix, then milliseconds, then extension, as in
     * wechatqrcode<millis>.png.
     */
    public static final String FILE_NAME_PREFIX = "wechatqrcode";
    public static final String FILE_EXTENSION = ".png";

    private TextView totalPriceText;

    private TextView saveButton;

    private ImageView qrcodeImage;

    /**
     * Must run after layout: a view with zero width or height makes createBitmap throw.
     */
    private Bitmap captureQrcodeView() {
        final Bitmap bitmap = Bitmap.createBitmap(qrcodeImage.getWidth(), qrcodeImage.getHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Filling white first keeps transparent parts of the view from becoming transparent pixels
        // in the saved PNG.
        canvas.drawColor(Color.WHITE);
        qrcodeImage.draw(canvas);
        return bitmap;
    }

    private void initViews() {
        final Intent intent = getIntent();
        // Read as a CharSequence, so styled text from the caller keeps its spans; a missing extra
        // yields null, which the TextView shows as empty text.
        final CharSequence totalPriceHint = intent.getCharSequenceExtra("totalPriceHint");
        totalPriceText = (TextView) findViewById(R.id.hint_total_price);
        totalPriceText.setText(totalPriceHint);

        qrcodeImage = (ImageView) findViewById(R.id.wechat_qrcode_pay_image);

        saveButton = (TextView) findViewById(R.id.clickToSaveWechatQrcode);
        saveButton.setOnClickListener(new WechatSaveClickListener(this));

        View serviceButton = findViewById(R.id.conn_service);
        serviceButton.setOnClickListener(new WechatQrcodeServiceClickListener(this));

    }

    final void saveQrcode() {
        // The capture reads the view, so it happens here before the finished bitmap is handed to
        // the task.
        Bitmap bitmap = captureQrcodeView();
        new SaveWechatQrcodeTask(this, this).execute(bitmap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_qrcode_pay);

        initViews();
    }

    /**
     * 保存bitmap到本地
     *
     * @param bitmap 位图
     * @return 生成的文件
     */
    File saveBitmapToFile(Bitmap bitmap) {
        // 保存最新的支付二维码
        File dir = new File(FileCache.imageDir);
        // Existence is checked again after a failed mkdirs, which also returns false when someone
        // else created the directory in between; only a directory that still does not exist
        // returns null.
        if (!dir.exists() && !dir.mkdirs() && !dir.exists()) {
            LogUtils.error(TAG, "保存二维码，创建目录失败");
            return null;
        }
        // Runs before the new file is written, so the new file is not among those deleted.
        clearOldQrcodes(dir);

        long timestamp = System.currentTimeMillis();
        File file;
        // 确保不重复
        while ((file = new File(dir, FILE_NAME_PREFIX + Long.toString(timestamp) + FILE_EXTENSION)).exists()) {
            // While a name is taken, the timestamp moves 10 ms forward: if the name for 1000
            // exists, 1010 is tried next.
            timestamp += 10;
        }

        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(file);
            // The quality value of 100 has no effect for PNG, which is lossless.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
            fo.close();
            if (compressed) {
                // The scan request takes a file URI built from the absolute path, so the media
                // store picks up the new image.
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return file;
            } else {
                LogUtils.error(TAG, "保存二维码，压缩bitmap失败");
                // Failed compression deletes the partial file and falls through to return null.
                file.delete();
            }
        } catch (IOException e) {
            LogUtils.error(TAG, "保存二维码，关闭文件流出现异常", e);
            file.delete();
            e.printStackTrace();
        } finally {
            if (null != fo) {
                try {
                    fo.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        // Null means the directory could not be created, compression failed or writing threw.
        return null;
    }

    private void clearOldQrcodes(File dir) {
        dir.listFiles(new QrcodeFileScanFilter(this));

        File[] oldFiles = dir.listFiles(new WechatQrcodeFilter(this));
        if (oldFiles != null && oldFiles.length > 0) {
            final ContentResolver resolver = getContentResolver();
            String[] selectionArgs = new String[1];
            // Each old file is deleted from disk, and its media store row is removed by matching
            // the _data path column; one args array is reused for every row.
            for (File oldFile : oldFiles) {
                oldFile.delete();

                selectionArgs[0] = oldFile.getAbsolutePath();
                resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", selectionArgs);
            }
        }
    }

}
