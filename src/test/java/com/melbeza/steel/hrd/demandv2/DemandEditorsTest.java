package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.NormInputModel;
import com.melbeza.steel.hrd.demand.view.InputItemView;
import com.melbeza.steel.libutils.net.TestBackend;
import com.melbeza.steel.libutils.view.SearchBar;
import com.melbeza.steel.libutils.view.SlidingToggleButton;
import com.melbeza.steel.photoalbum.presenter.PhotoAlbumHelper;
import com.melbeza.steel.photoalbum.presenter.PhotoSelection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/** The demand form's editor screens: product name, material, spec, other settings, supplement. */
@RunWith(RobolectricTestRunner.class)
public class DemandEditorsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @Before
    public void setUp() throws Exception {
        TestSession.start();
        TestSession.login("13800000001", "10001");
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static void tapDone(Activity a) {
        a.findViewById(R.id.title_right_text).performClick();
    }

    @Test
    public void productName_libraryNameReturned_unknownNameAsksFirst() throws Exception {
        DemandOrderProductNameV2Activity a = open(DemandOrderProductNameV2Activity.class, new Intent());
        TestBackend.awaitMain(() -> a.categories != null && !a.categories.isEmpty());
        ((SearchBar) a.findViewById(R.id.search_box)).getEditText().setText("螺纹钢");
        tapDone(a);
        ShadowActivity s = Shadows.shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("螺纹钢", s.getResultIntent().getStringExtra(DemandOrderProductNameV2Activity.EXTRA_PRODUCT_NAME));
        assertTrue(s.getResultIntent().hasExtra(DemandOrderProductNameV2Activity.EXTRA_PRODUCT_ID));

        DemandOrderProductNameV2Activity b = open(DemandOrderProductNameV2Activity.class, new Intent());
        TestBackend.awaitMain(() -> b.categories != null && !b.categories.isEmpty());
        ((SearchBar) b.findViewById(R.id.search_box)).getEditText().setText("异型钢管件");
        tapDone(b);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestSession.texts(dialog.getWindow().getDecorView()).contains("异型钢管件"));
        assertTrue(!b.isFinishing());
    }

    @Test
    public void material_typedTextHighlightedInResults_tapReturnsIt() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DemandOrderMaterialV2Activity a = open(DemandOrderMaterialV2Activity.class,
                new Intent().putExtra(DemandOrderMaterialV2Activity.PRODUCT_NAME_EXTRA, "螺纹钢"));
        TestBackend.awaitMain(() -> a.selectedItems != null);
        a.productNameInput.setText("HRB");
        TestBackend.awaitMain(() -> a.resultAdapter.getItemCount() > 0);
        int at = a.resultAdapter.getItems().indexOf("HRB400E");
        assertTrue(a.resultAdapter.getItems().toString(), at >= 0);
        RecyclerView list = a.findViewById(R.id.material_list);
        list.scrollToPosition(at);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(at).itemView;
        // each result is a row of its own height: the next result stands below it, on the screen too
        assertTrue(list.getChildCount() > 1);
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());
        TextView label = TestSession.findText(row, "HRB400E");
        Spanned shown = (Spanned) label.getText();
        assertEquals(1, shown.getSpans(0, 3, ForegroundColorSpan.class).length);
        row.performClick();
        ShadowActivity s = Shadows.shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals("HRB400E", s.getResultIntent().getStringExtra(DemandOrderMaterialV2Activity.MATERIAL_NAME_EXTRA));
    }

    /** With no storage mounted the history never loads; a typed material is still returned. */
    @Test
    public void material_noStorage_typedNameReturned() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        DemandOrderMaterialV2Activity a = open(DemandOrderMaterialV2Activity.class, new Intent());
        a.productNameInput.setText("Q235B");
        tapDone(a);
        assertEquals("Q235B", Shadows.shadowOf(a).getResultIntent().getStringExtra(DemandOrderMaterialV2Activity.MATERIAL_NAME_EXTRA));
        assertTrue(a.isFinishing());
    }

    @Test
    public void spec_typeOneGivesMmInputs_valuesReturnedJoinedByStar() {
        DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean value =
                new DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean();
        DemandOrderRuleActivity a = open(DemandOrderRuleActivity.class, new Intent()
                .putExtra(DemandOrderRuleActivity.TYPE_EXTRA, "1")
                .putExtra(DemandOrderRuleActivity.SPEC_VALUE_EXTRA, value)
                .putExtra(DemandOrderRuleActivity.DEFAULT_VALUE_EXTRA, ""));
        ViewGroup inputs = a.findViewById(R.id.type_container);
        assertEquals(NormInputModel.INPUTMODEL.get("1").size(), inputs.getChildCount());
        // the inputs stand one under another, not on top of each other
        assertTrue(inputs.getChildAt(0).getHeight() > 0 && inputs.getChildAt(1).getTop() >= inputs.getChildAt(0).getBottom());
        String[] typed = {"100", "50", "3", "6000"};
        for (int i = 0; i < typed.length; i++) {
            InputItemView item = (InputItemView) inputs.getChildAt(i);
            assertTrue(TestSession.texts(item).contains("mm"));
            item.getInputEt().setText(typed[i]);
        }
        tapDone(a);
        ShadowActivity s = Shadows.shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        DemandOrderForm.DemandOrderFormBean.SpecValueObjBean obj = new DemandOrderForm.DemandOrderFormBean.SpecValueObjBean();
        obj.setType("1");
        obj.setSpecValue((DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean)
                s.getResultIntent().getSerializableExtra(DemandOrderRuleActivity.SPEC_VALUE_EXTRA));
        assertEquals("100*50*3*6000", DemandFormHelper.specToString(obj));
    }

    @Test
    public void otherSettings_taxSwitchOn_returnedFormAsksForTaxedQuotes() {
        DemandOrderForm form = new DemandOrderForm();
        form.setQuoteRequirement("2");
        DemandOrderOtherSettingV2Activity a = open(DemandOrderOtherSettingV2Activity.class, new Intent()
                .putExtra(DemandOrderOtherSettingV2Activity.EXTRA_FORM, form)
                .putExtra(DemandOrderOtherSettingV2Activity.EXTRA_EDIT_MODE, DemandFormHelper.TYPE_CREATE));
        // each switch row is a row, so the following rows are on the screen too
        View last = a.findViewById(R.id.trade_type);
        assertTrue(last.getHeight() > 0 && last.getBottom() < a.getWindow().getDecorView().getHeight());
        // under it, the link that explains the trade types carries its word
        assertTrue(TestSession.texts(a).contains("交易方式说明"));
        View toggle = a.findViewById(R.id.contain_tax).findViewById(R.id.right_toggle_btn);
        long t = SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        a.finish();
        ShadowActivity s = Shadows.shadowOf(a);
        DemandOrderForm back = (DemandOrderForm) s.getResultIntent()
                .getSerializableExtra(DemandOrderOtherSettingV2Activity.EXTRA_FORM);
        assertEquals("1,2", String.join(",", new java.util.TreeSet<>(java.util.Arrays.asList(back.getQuoteRequirement().split(",")))));
    }

    /** A new form's switches show its defaults (tax on, freight off), not those of the form opened before it. */
    @Test
    public void otherSettings_newFormShowsDefaults_notTheLastForms() {
        DemandOrderForm last = new DemandOrderForm();
        last.setQuoteRequirement("2");
        open(DemandOrderOtherSettingV2Activity.class, new Intent()
                .putExtra(DemandOrderOtherSettingV2Activity.EXTRA_FORM, last)
                .putExtra(DemandOrderOtherSettingV2Activity.EXTRA_EDIT_MODE, DemandFormHelper.TYPE_CREATE));
        DemandOrderOtherSettingV2Activity a = open(DemandOrderOtherSettingV2Activity.class, new Intent()
                .putExtra(DemandOrderOtherSettingV2Activity.EXTRA_FORM, new DemandOrderForm())
                .putExtra(DemandOrderOtherSettingV2Activity.EXTRA_EDIT_MODE, DemandFormHelper.TYPE_CREATE));
        assertEquals(SlidingToggleButton.ToggleState.Open, ((SlidingToggleButton) a.findViewById(R.id.contain_tax)
                .findViewById(R.id.right_toggle_btn)).getState());
        assertEquals(SlidingToggleButton.ToggleState.Close, ((SlidingToggleButton) a.findViewById(R.id.contain_translate_price)
                .findViewById(R.id.right_toggle_btn)).getState());
    }

    @Test
    public void supplement_remarksRowOfNewFormOpensIt_threePhotosHideAddTile_confirmShowsTextAndPhotosOnForm() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DemandOrderCreateV2Activity form = open(DemandOrderCreateV2Activity.class, new Intent());
        View remarks = form.findViewById(R.id.demandorder_main_remarks);
        form.findViewById(R.id.orderview_container).scrollTo(0, remarks.getTop());
        TestSession.tapInWindow(form.findViewById(R.id.more_remarks));
        Intent editor = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(DemandOrderSupplementActivity.class.getName(), editor.getComponent().getClassName());
        DemandOrderSupplementActivity a = Robolectric.buildActivity(DemandOrderSupplementActivity.class, editor).setup().get();
        a.findViewById(R.id.add).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestSession.findText(sheet.getWindow().getDecorView(), a.getString(R.string.select_from_album)).performClick();
        Intent album = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("melbeza://photoalbum", album.getDataString());
        PhotoSelection.getInstance().clearLists();
        for (int i = 1; i <= 3; i++) {
            PhotoAlbumHelper.ImageInfo photo = new PhotoAlbumHelper.ImageInfo();
            photo.setPath("/sdcard/DCIM/p" + i + ".jpg");
            PhotoSelection.getInstance().addImage(photo);
        }
        Shadows.shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent());
        assertEquals(View.GONE, a.findViewById(R.id.add).getVisibility());
        ((EditText) a.findViewById(R.id.input)).setText("按图纸加工");
        tapDone(a);
        Intent result = Shadows.shadowOf(a).getResultIntent();
        assertEquals("按图纸加工", result.getStringExtra(DemandOrderSupplementActivity.EXTRA_SUPPLEMENT_TEXT));
        List<DemandOrderForm.ImageInfoBean> photos =
                result.getParcelableArrayListExtra(DemandOrderSupplementActivity.EXTRA_SUPPLEMENT_ATTACH_LIST);
        assertNotNull(photos);
        assertEquals(3, photos.size());
        assertEquals("jpg", photos.get(0).getFileType());
        // back on the form, the remarks card shows the text and the three thumbnails
        Shadows.shadowOf(form).receiveResult(editor, Activity.RESULT_OK, result);
        assertEquals("按图纸加工", ((TextView) form.findViewById(R.id.more_remarks_text)).getText().toString());
        assertEquals(3, ((ViewGroup) form.findViewById(R.id.remark_attach_img_container)).getChildCount());
    }
}
