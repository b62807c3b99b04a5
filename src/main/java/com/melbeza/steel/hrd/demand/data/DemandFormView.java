/*
 * Callbacks that a demand form screen provides: adding, updating and removing rows, scrolling to a
 * row, photo and remark requests, setting images and address, and getters for the current row and
 * the whole form.
 */
package com.melbeza.steel.hrd.demand.data;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;

import java.util.List;

public interface DemandFormView {

   void removeBean(final DemandOrderForm.DemandOrderFormBean bean);

   void addBeans(final DemandOrderForm.DemandOrderFormBean... beans);

   void updateBean(final DemandOrderForm.DemandOrderFormBean bean);

   void requestPhotos(int count);

   void scrollToRow(int position);

   void takePhoto();

   void showRemarks();

   void setImages(final List<DemandOrderForm.ImageInfoBean> images);

   void setAddress(final String province, final String city);

   DemandOrderForm.DemandOrderFormBean getCurrentBean();

    DemandOrderForm getData();
}
