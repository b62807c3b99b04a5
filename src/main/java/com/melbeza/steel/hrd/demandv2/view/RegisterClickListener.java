/*
 * Submits the company supplement form. The checks run in order and the first failure stops the
 * submit: a valid company name, then a non-blank 11-character phone number, then a captcha only
 * when the account has no user id, then the agreement checkbox. On success the values are written
 * into the fragment's orderForm and presenter.loadData is called.
 */
package com.melbeza.steel.hrd.demandv2.view;

import android.text.TextUtils;
import android.view.View;

import com.melbeza.steel.libutils.utils.AccountHelper;
import com.melbeza.steel.libutils.utils.ToastUtils;

class RegisterClickListener implements View.OnClickListener{
    final CompanySupplementFragment fragment;

    RegisterClickListener(CompanySupplementFragment companySupplementFragment) {
        fragment = companySupplementFragment;
    }

    @Override
    public void onClick(View v) {
        String companyName=fragment.companyNameEt.getText().toString();
        if(!fragment.isValidCompanyName(companyName)){
            fragment.setErrorState(true);
            fragment.showCompanyNameError();
            return;
        }
        String phoneNumber=fragment.phoneNumberView.getText().toString();
        // Only blankness and length are checked here, so an 11-character entry passes while a
        // 10-character one shows the phone toast.
        if(!TextUtils.isEmpty(phoneNumber.trim())&&phoneNumber.length()==11){
            String captcha=fragment.messageCodeEt.getText().toString();
            // A captcha is required only when AccountHelper has no user id. With a user id an
            // empty captcha passes, and it is then not written to the form.
            if(TextUtils.isEmpty(AccountHelper.getInstance(fragment.getContext().getApplicationContext()).getUserId())&&TextUtils.isEmpty(captcha)){
                ToastUtils.showToastOnce(fragment.getActivity(),"验证码不能为空");
                return;
            }
            if(!fragment.protocolCheckBox.isChecked()){
                ToastUtils.showToastOnce(fragment.getActivity(),"请阅读并同意《星河电商平台服务协议》");
                return;
            }
            fragment.orderForm.setCompanyName(companyName);
            fragment.orderForm.setContactTel(phoneNumber);
            if(!TextUtils.isEmpty(captcha)){
                fragment.orderForm.setCaptcha(captcha);
            }
            fragment.presenter.loadData();
        }else{
            ToastUtils.showToastOnce(fragment.getContext(),"请输入正确的手机号");
        }


    }
}
