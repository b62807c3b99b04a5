/*
 * Defines the contract between the demand order presenter and its view. The presenter side holds
 * form editing, validation, submission and lifecycle hooks. The view side, a BaseView bound to
 * that presenter, exposes what can be shown, such as steps, progress, errors, images, addresses,
 * recommendations and work infos. Both interfaces are nested in one holder class, so callers refer
 * to them through it.
 */
package com.melbeza.steel.hrd.demandv2;

import android.app.Activity;
import android.os.Bundle;

import com.melbeza.steel.hrd.demand.model.DemandOrderForm;
import com.melbeza.steel.hrd.demandv2.model.SupplementRecommendModel;
import com.melbeza.steel.hrd.ordermanager.model.SteelWorkInfo;
import com.melbeza.steel.libutils.mvp.BaseView;

import java.util.List;

public class DemandOrderContract {
  /**
   * Field edits pass a string key and a string value, except specs, images and form beans, which
   * keep their model types.
   */
  public interface DemandOrderPresenterContract {
    void saveField(String key, String value);
    void updateField(String key, String value);

    void reset();
    void loadData();

    void refresh();

    int getState();

    DemandOrderForm getForm();

    void setStep(int step);

    void setFormBean(DemandOrderForm.DemandOrderFormBean data);
    void setSelected(int index);

    /**
     * The position string is the key that DemandOrderViewContract.showImages receives back.
     */
    void setImages(String position, List<DemandOrderForm.ImageInfoBean> value);

    void setSpecValue(String key, DemandOrderForm.DemandOrderFormBean.SpecValueObjBean.SpecValueBean value);

    void setDisplayPair(String key, String value);
    void setIndex(int index);

    void setText(String text);

    void setWorkInfos(List<SteelWorkInfo> result);

    boolean validateFormBean(DemandOrderForm.DemandOrderFormBean form);
    boolean checkFormBean(DemandOrderForm.DemandOrderFormBean data);
    void showFormBean(DemandOrderForm.DemandOrderFormBean data);

    void setVisible(boolean visible);

    void setEditable(boolean editable);

    void onPrepare();
    void setForm(DemandOrderForm form);

    void handleSubmit();

    void onCommit();

    void setLoading(boolean loading);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onDetach();

    void onStop();

    void onPause();

    void onClear();

    void onRetry();

    void onFinish();

    void release();
  }

  /**
   * getContext returns an Activity rather than a plain Context, so callers can use it wherever an
   * Activity is needed.
   */
  public interface DemandOrderViewContract extends BaseView<DemandOrderPresenterContract> {
    Activity getContext();
    void showLoadingDialog();
    void showStep(int step);

    void dismissLoadingDialog();
    void hideProgress();
    void showError(String msg);
    void onSubmitFail();
    void finishPage();

    void refreshView();
    void resetView();

    void showName(String displayName);
    void showProductName(String title);

    void showEmpty();
    void showNoData();
    void showImages(String position, List<DemandOrderForm.ImageInfoBean> images);

    void showAddress(String client, String mobile, String fullAddress);

    void showRecommend(SupplementRecommendModel model);
    void showWorkInfos(List<SteelWorkInfo> workInfos);

    void showPair(String name, String value);
    void showTip(String tip);
  }
}
