package com.melbeza.steel.hrd.demand;

import com.melbeza.steel.common.TestSession;

import static org.junit.Assert.assertEquals;

import com.melbeza.steel.hrd.demand.data.DemandFormHelper;
import com.melbeza.steel.hrd.demand.model.DemandOrderForm;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The public form helpers other screens start the demand form with, and the row check the submit rests on. */
@RunWith(RobolectricTestRunner.class)
public class DemandFormHelperTest {

    /** Before the app's first start: its network layer must be built against the backend replacement. */
    @BeforeClass
    public static void backend() throws Exception {
        TestSession.prepare();
    }

    @After
    public void tearDown() {
        TestSession.clear();
    }


    @Test
    public void createFormGivesOneRowWithOneSkuUnitAndMaker_checkStateTellsRowsApart() {
        DemandOrderForm form = DemandFormHelper.createForm("1", "螺纹钢", "HRB400", "X厂", "吨");
        assertEquals(1, form.getDemandOrderFormList().size());
        DemandOrderForm.DemandOrderFormBean row = form.getDemandOrderFormList().get(0);
        assertEquals("螺纹钢", row.getProductName());
        assertEquals(1, row.getDOFBSkuList().size());
        DemandOrderForm.DemandOrderFormBean.DOFBSkuBean sku = row.getDOFBSkuList().get(0);
        assertEquals("吨", sku.getUnit());
        assertEquals("X厂", sku.getManufactorList().get(0).getName());

        // product and material but no spec/amount: partly filled, so the submit points at row 0
        assertEquals(0, DemandFormHelper.checkFormState(form));
        sku.setSpec("18mm");
        sku.setAmount("3");
        assertEquals(-1, DemandFormHelper.checkFormState(form));
        assertEquals(-2, DemandFormHelper.checkFormState(new DemandOrderForm()));
    }
}
