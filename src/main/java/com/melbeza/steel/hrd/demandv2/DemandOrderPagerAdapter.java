/*
 * Feeds a ViewPager with one DemandOrderCardFragment per form bean, letting
 * FragmentStatePagerAdapter create pages as they are needed. The bean list comes either from the
 * caller, together with a presenter callback, or from a DemandOrderForm. Adds go into that same
 * list object and then call notifyDataSetChanged so the pager counts its pages again.
 * setPrimaryItem records the page on screen so callers can reach it through getPrimaryFragment.
 */
package com.melbeza.steel.hrd.demandv2;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.view.DemandOrderCardFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>询价单多个订单填充的ViewPager的Adapter</p>
 */
public class DemandOrderPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This empty list is replaced by either constructor.
     */
    List<DemandOrderForm.DemandOrderFormBean> demandOrderFormList = new ArrayList<>();

    private DemandOrderForm demandOrderForm;

    private DemandOrderCardFragment primaryFragment;

    private DemandOrderContract.DemandOrderPresenterContract formCallback;

    public DemandOrderPagerAdapter(DemandOrderContract.DemandOrderPresenterContract formCallback, FragmentManager fm, List<DemandOrderForm
            .DemandOrderFormBean> demandOrderFormList) {
        super(fm);
        // The caller's list is kept by reference, so beans added here also appear in it.
        this.demandOrderFormList = demandOrderFormList;
        this.formCallback = formCallback;
    }

    public void addFormBean(DemandOrderForm.DemandOrderFormBean formBean) {
        demandOrderFormList.add(formBean);
        notifyDataSetChanged();
    }

    /**
     * 根据下标获取此position的数据bean
     */
    public DemandOrderForm.DemandOrderFormBean getBean(int position) {
        return demandOrderFormList.get(position);
    }

    /**
     * This constructor leaves formCallback null and uses the form's own list, which must be
     * non-null for getCount and the add methods to work.
     */
    public DemandOrderPagerAdapter(FragmentManager fm, DemandOrderForm demandOrderForm) {
        super(fm);
        this.demandOrderForm = demandOrderForm;
        demandOrderFormList = demandOrderForm.getDemandOrderFormList();
    }

    @Override
    public Fragment getItem(int position) {
        DemandOrderForm.DemandOrderFormBean orderFormBean = demandOrderFormList.get(position);

        // Each call builds a new fragment for that bean, and the state adapter keeps or restores
        // pages from there.
        return DemandOrderCardFragment.newInstance(orderFormBean);
    }

    @Override
    public int getCount() {
        return demandOrderFormList.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // An object that is not a form bean gets POSITION_NONE, which makes the pager drop and
        // rebuild that page on the next data change.
        if (!(object instanceof DemandOrderForm.DemandOrderFormBean)) {
            return PagerAdapter.POSITION_NONE;
        }
        int index = demandOrderFormList.indexOf((DemandOrderForm.DemandOrderFormBean) object);
        // A bean still in the list keeps its current index; a removed bean gives POSITION_NONE.
        return index != -1 ? index : PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem creates only DemandOrderCardFragment pages; the reference
        // is stored before the superclass handles the call.
        primaryFragment = (DemandOrderCardFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public DemandOrderCardFragment getPrimaryFragment() {
        return primaryFragment;
    }

    public void addFormBeans(DemandOrderForm.DemandOrderFormBean... demandOrderFormBeans) {
        // Beans are appended in argument order; with no arguments nothing is added, but the pager
        // is still notified.
        demandOrderFormList.addAll(Arrays.asList(demandOrderFormBeans));
        notifyDataSetChanged();
    }

}
