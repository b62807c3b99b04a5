package com.melbeza.steel.hrd.demand;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;

import java.util.Arrays;
import java.util.List;

/**
 * Pages of the old demand form: one DemandOrderPageFragment per purchase item. The list is the
 * form's own, so additions and removals here change the form.
 */
public class DemandOrderPagerAdapter extends FragmentStatePagerAdapter {
    private List<DemandOrderForm.DemandOrderFormBean> formBeans;
    private DemandOrderPageFragment currentPage;

    public DemandOrderPagerAdapter(FragmentManager fm, List<DemandOrderForm.DemandOrderFormBean> formBeans) {
        super(fm);
        this.formBeans = formBeans;
    }

    @Override
    public Fragment getItem(int position) {
        return DemandOrderPageFragment.newInstance(formBeans.get(position));
    }

    @Override
    public int getCount() {
        return formBeans.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // A page whose bean left the list, or moved, is rebuilt.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentPage = (DemandOrderPageFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public DemandOrderPageFragment getCurrentPage() {
        return currentPage;
    }

    public DemandOrderForm.DemandOrderFormBean getFormBean(int position) {
        return formBeans.get(position);
    }

    public void addFormBeans(DemandOrderForm.DemandOrderFormBean... beans) {
        formBeans.addAll(Arrays.asList(beans));
        notifyDataSetChanged();
    }

    public void removeFormBean(DemandOrderForm.DemandOrderFormBean bean) {
        formBeans.remove(bean);
        notifyDataSetChanged();
    }
}
