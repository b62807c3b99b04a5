package com.melbeza.steel.im.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melbeza.steel.R;
import com.melbeza.steel.common.TestSession;
import com.melbeza.steel.im.web.WebViewActivity;
import com.melbeza.steel.libutils.ToastText;
import com.melbeza.steel.libutils.net.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** 我的报价资源: the newest quote resource sheet of my company, and the form that uploads its attachments and submits it. */
@RunWith(RobolectricTestRunner.class)
public class MineQuoteResourceActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("%PDF-1.4 报价单".getBytes("UTF-8"));
        }
        return f;
    }

    /** Picks a file through the form's own menu: add, "文件选择", then the picker's answer. */
    private static void pickFile(MineQuoteResourceEditActivity edit, File f) {
        edit.findViewById(R.id.add).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        TestSession.findText(sheet.getWindow().getDecorView(), "文件选择").performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void createSheetWithFile_listShowsIt_updateOpensFilledForm() throws Exception {
        TestSession.login("13800000002", "10002");
        ActivityController<MineQuoteResourceActivity> lc = Robolectric.buildActivity(MineQuoteResourceActivity.class).setup();
        MineQuoteResourceActivity list = lc.get();
        Button action = list.findViewById(R.id.button);
        TestBackend.awaitMain(() -> "上传报价资源单".equals(action.getText().toString()));
        assertTrue(TestSession.texts(list).contains("暂无报价资源单"));

        action.performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(MineQuoteResourceEditActivity.class.getName(), create.getComponent().getClassName());
        MineQuoteResourceEditActivity edit = Robolectric.buildActivity(MineQuoteResourceEditActivity.class, create).setup().get();
        String remark = "含税到厂价，三天内有效";
        ((EditText) edit.findViewById(R.id.edit_text)).setText(remark);
        assertEquals(remark.length() + "/200", ((TextView) edit.findViewById(R.id.count)).getText().toString());

        pickFile(edit, file("quote.pdf"));
        ViewGroup images = edit.findViewById(R.id.images);
        TestBackend.awaitMain(() -> images.getChildCount() == 2);
        assertEquals(2, images.getChildCount());
        edit.findViewById(R.id.button).performClick();
        TestBackend.awaitMain(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals("提交成功", ToastText.latest());

        List<JsonObject> sheets = TestBackend.get().store().collection("companyAttachments");
        JsonObject sheet = sheets.get(sheets.size() - 1);
        assertEquals(remark, sheet.get("remark").getAsString());
        String url = sheet.getAsJsonArray("list").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(url, url.contains("/oss/upload/"));

        // Back on the list: it reloads on resume and shows the sheet just sent.
        lc.pause().resume();
        TestBackend.awaitMain(() -> "更新报价资源单".equals(action.getText().toString()));
        String shown = TestSession.texts(list);
        assertTrue(shown, shown.contains("报价备注：|" + remark));
        assertTrue(shown, shown.contains("更新人：|李销售"));
        assertTrue(shown, shown.contains("更新时间："));
        ViewGroup thumbs = list.findViewById(R.id.images);
        assertEquals(1, thumbs.getChildCount());
        thumbs.getChildAt(0).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("url"));

        action.performClick();
        Intent update = shadowOf(list).getNextStartedActivity();
        assertNotNull(update.getStringExtra("data_model"));
        MineQuoteResourceEditActivity again = Robolectric.buildActivity(MineQuoteResourceEditActivity.class, update).setup().get();
        assertEquals(remark, ((EditText) again.findViewById(R.id.edit_text)).getText().toString());
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.images)).getChildCount());
    }

    @Test
    public void unsupportedFileType_isNotUploaded() throws Exception {
        TestSession.login("13800000004", "10004");
        MineQuoteResourceEditActivity edit = Robolectric.buildActivity(MineQuoteResourceEditActivity.class).setup().get();
        int uploads = TestBackend.get().store().collection("uploads").size();
        pickFile(edit, file("price.exe"));
        assertEquals("不支持当前文件类型上传", ToastText.latest());
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.images)).getChildCount());
        assertEquals(uploads, TestBackend.get().store().collection("uploads").size());
    }
}
