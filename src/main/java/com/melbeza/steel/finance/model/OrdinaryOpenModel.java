/*
 * Holds the form for the ordinary credit purchase application, with one field per input component.
 * hasData reports whether the user has touched the form, for example so that leaving the page can
 * be handled differently.
 */
package com.melbeza.steel.finance.model;

import android.text.TextUtils;

public class OrdinaryOpenModel {
	//addressValue	string	组件-省市区
	//captcha	string	组件-验证码
	//companyName	string	组件-公司
	//contactPerson	string	组件-联系人
	//detailedAddress	string	组件-详细地址
	//mobelNum	string	组件-手机号
	//relevance	boolean	组件-是否选中同意金融条款

	private String addressValue;
	private String captcha;
	private String companyName;
	private String contactPerson;
	private String detailedAddress;
	private String mobelNum;
	/**
	 * Starts as true, so a new form counts as having the finance terms accepted. hasData treats
	 * false as a sign of user input.
	 */
	private boolean relevance = true;


	public String getAddressValue() {
		return addressValue;
	}

	public void setAddressValue(String addressValue) {
		this.addressValue = addressValue;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getDetailedAddress() {
		return detailedAddress;
	}

	public void setDetailedAddress(String detailedAddress) {
		this.detailedAddress = detailedAddress;
	}

	public String getMobelNum() {
		return mobelNum;
	}

	public void setMobelNum(String mobelNum) {
		this.mobelNum = mobelNum;
	}

	public boolean isRelevance() {
		return relevance;
	}

	public void setRelevance(boolean relevance) {
		this.relevance = relevance;
	}

	/**
	 * TextUtils.isEmpty counts both null and the empty string as empty, but whitespace counts as
	 * data. contactPerson and mobelNum are not checked. Example: a new model returns false, and
	 * after setRelevance(false) with all text still null it returns true.
	 */
	public boolean hasData() {
		if (!TextUtils.isEmpty(captcha) || !TextUtils.isEmpty(companyName)
				|| !TextUtils.isEmpty(detailedAddress) || !TextUtils.isEmpty(addressValue)
				|| !relevance) {
			return true;
		}
		return false;
	}
}
