/*
 * Shows an Alipay QR code along with a total price hint passed in through the "totalPriceHint"
 * intent extra. The save button draws the QR image view into a bitmap and runs SaveQrcodeTask with
 * it. saveBitmapToFile writes that bitmap as a PNG into the picture cache directory under a fresh
 * timestamped name, deleting earlier matching files first. It then broadcasts a media scan so
 * galleries can list the new file.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.steel.R;
import com.melbeza.steel.libutils.BaseActivity;
import com.melbeza.steel.libutils.utils.LogUtils;
import com.melbeza.steel.photoalbum.util.FileCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AlipayQrcodePayActivity extends BaseActivity {
    private static final String TAG = "AlipayQrcodePayActivity";
    public static final String FILE_PREFIX = "alipayqrcode";
    public static final String FILE_SUFFIX = ".png";
    private ImageView qrcodeImage;
    private TextView saveButton;
    private TextView totalPriceView;

    /**
     * The bitmap takes the view's current size, so the view must already be laid out;
     * Bitmap.createBitmap throws if either dimension is zero.
     */
    private Bitmap captureQrcodeBitmap() {
        Bitmap screenshot = Bitmap.createBitmap(this.qrcodeImage.getWidth(), this.qrcodeImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        // Opaque white, so transparent areas of the image come out white in the
        // saved file.
        canvas.drawColor(Color.WHITE);
        this.qrcodeImage.draw(canvas);
        return screenshot;
    }

    private void initViews() {
        CharSequence mTotalPriceHint = getIntent().getCharSequenceExtra("totalPriceHint");
        this.totalPriceView = (TextView) findViewById(R.id.hint_total_price);
        this.totalPriceView.setText(mTotalPriceHint);
        this.qrcodeImage = (ImageView) findViewById(R.id.alipay_qrcode_pay_image);
        this.saveButton = (TextView) findViewById(R.id.clickToSaveAlipayQrcode);
        this.saveButton.setOnClickListener(new SaveQrcodeClickListener(this));
        findViewById(R.id.conn_service).setOnClickListener(new AlipayQrcodeServiceClickListener(this));
    }

    final void saveQrcode() {
        Bitmap screenshot = captureQrcodeBitmap();
        new SaveQrcodeTask(this, this).execute(screenshot);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aliplay_qrcode_pay);
        initViews();
    }

    /**
     * Returns the written file, or null if the directory cannot be created, compression fails or
     * an IOException occurs; a failed partial file is deleted.
     */
    File saveBitmapToFile(Bitmap bitmap) {
        File fileDir = FileCache.PICTURE_DIR;
        // The directory is checked once more after mkdirs returns false, so a directory that
        // exists anyway still counts as success.
        if (!fileDir.exists() && !fileDir.mkdirs() && !fileDir.exists()) {
            LogUtils.error(TAG, "保存二维码，创建目录失败");
            return null;
        }
        clearOldFiles(fileDir);
        long modified = System.currentTimeMillis();
        // Example: a time of 1000 gives "alipayqrcode1000.png"; if that file exists the loop tries
        // 1010, then 1020, until the name is free.
        File file = new File(fileDir, FILE_PREFIX + Long.toString(modified) + FILE_SUFFIX);
        while (file.exists()) {
            modified += 10;
            file = new File(fileDir, FILE_PREFIX + Long.toString(modified) + FILE_SUFFIX);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            boolean res = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // already closed, so the finally block must not close it again
            fos = null;
            if (!res) {
                LogUtils.error(TAG, "保存二维码，压缩bitmap失败");
                file.delete();
                return null;
            }
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
            sendBroadcast(intent);
            return file;
        } catch (IOException e) {
            LogUtils.error(TAG, "保存二维码，关闭文件流出现异常", e);
            file.delete();
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void clearOldFiles(File fileDir) {
        fileDir.listFiles(new AlipayFileFilter(this));
        // listFiles returns null if the directory cannot be read, which is why null is checked
        // before looping.
        File[] files = fileDir.listFiles(new AlipayFilenameFilter(this));
        if (files != null && files.length > 0) {
            ContentResolver contentResolver = getContentResolver();
            // One argument array is reused for every delete query, with its single slot
            // overwritten each time.
            String[] whereArgs = new String[1];
            for (File old_file : files) {
                old_file.delete();
                whereArgs[0] = old_file.getAbsolutePath();
                // Removes the MediaStore image row whose _data column equals the deleted file's
                // path, so the gallery stops listing it.
                contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", whereArgs);
            }
        }
    }
}
