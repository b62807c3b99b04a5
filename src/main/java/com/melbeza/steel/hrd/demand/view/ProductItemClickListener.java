/*
 * Click handler for rows of the product-name and material search list in DemandOrderCreateView. It
 * reads the chosen name from the owner's adapter, looks up its id in the matching name-to-id map,
 * and writes both into the current form bean. The bean is then pushed to the pager agent when one
 * is set, and the overlay closes.
 */
package com.melbeza.steel.hrd.demand.view;

import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.melbeza.steel.R;
import com.melbeza.steel.hrd.demand.data.DemandFormHelper;

import java.util.List;

class ProductItemClickListener implements OnItemClickListener {

    final DemandOrderCreateView owner;

    ProductItemClickListener(DemandOrderCreateView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        List list = owner.listAdapter.getItems();

        // Out-of-range positions skip the update but still close the overlay.
        if (list != null && list.size() > position) {
            String selectedName = (String) list.get(position);

            if (owner.mode == R.id.product_name) {
                String productId = owner.productIdMap.get(selectedName);

                owner.formBean.setProductName(selectedName);
                owner.formBean.setProId(productId);

                // A new product invalidates the earlier shape choice, so the shapes are cleared
                // and then fetched again for the new id.
                DemandFormHelper.clearShapes(owner.formBean);

                if (owner.pagerAgent != null) {
                    owner.pagerAgent.updateBean(owner.formBean);
                }

                owner.requestProductInfo(productId);
            } else {
                String materialId = owner.materialIdMap.get(selectedName);

                owner.formBean.setMaterial(selectedName);
                owner.formBean.setMaterialId(materialId);

                if (owner.pagerAgent != null) {
                    owner.pagerAgent.updateBean(owner.formBean);
                }
            }
        }

        owner.hideWithAnimation();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
