/*
 * Applies the shapes loaded for one product id, key, to the owner's form. With exactly one shape,
 * shape1 is set and shape2 and the first sku's spec are reset to match. Every list result is
 * cached under key and the shape list is refreshed. Any non-list result clears both shapes and the
 * first sku's spec instead.
 */
package com.melbeza.steel.hrd.demand.view;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demand.model.ShapeModel;
import com.melbeza.steel.libutils.utils.DownloadListener2;

import java.util.List;

class ShapeCallback implements DownloadListener2 {
    final DemandOrderCreateView owner;
    final String key;

    ShapeCallback(DemandOrderCreateView owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onSuccess(Object... args) {
        // args[0] is read without a length check, so a successful call must pass at least one
        // argument.
        if (args != null && args[0] instanceof List) {
            List<ShapeModel> shapeModels = (List<ShapeModel>) args[0];
            if (shapeModels.size() == 1) {
                ShapeModel shapeModel = shapeModels.get(0);
                List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = owner.formBean.getDOFBSkuList();
                // Called before the get(0) calls below, which all read the first sku of this same
                // list.
                owner.ensureSkuExists(skuBeans);
                owner.formBean.setShape1(shapeModel.getShape1());
                // A single shape2 entry is chosen automatically: its name goes into the form, its
                // type goes into the first sku, and the old spec values are cleared. With zero or
                // several entries, shape2 is unset and the sku's spec object is dropped.
                if (shapeModel.getShape2().size() == 1) {
                    owner.formBean.setShape2(shapeModel.getShape2().get(0).getName());
                    //更新sku的type，并清空规格
                    skuBeans.get(0).getSpecValueObj().setType(shapeModel.getShape2().get(0).getType());
                    skuBeans.get(0).getSpecValueObj().setSpecValue(null);
                    skuBeans.get(0).setSpec(null);
                    if (owner.pagerAgent != null) {
                        owner.pagerAgent.updateBean(owner.formBean);
                    }
                } else {
                    owner.formBean.setShape2(null);
                    skuBeans.get(0).setSpecValueObj(null);
                    skuBeans.get(0).setSpec(null);
                    if (owner.pagerAgent != null) {
                        owner.pagerAgent.updateBean(owner.formBean);
                    }
                }
            }
            // Stored even when there are several shapes, so shapesByProId maps each product id to
            // its last loaded list.
            owner.shapesByProId.put(key, shapeModels);
            owner.refreshShapeList();
        } else {
            // Reached when args is null or its first item is not a List.
            owner.formBean.setShape1(null);
            owner.formBean.setShape2(null);
            List<DemandOrderForm.DemandOrderFormBean.DOFBSkuBean> skuBeans = owner.formBean.getDOFBSkuList();
            owner.ensureSkuExists(skuBeans);
            skuBeans.get(0).setSpecValueObj(null);
            skuBeans.get(0).setSpec(null);
            if (owner.pagerAgent != null) {
                owner.pagerAgent.updateBean(owner.formBean);
            }
        }
    }

    @Override
    public void onError(int i, String s) {

    }
}
