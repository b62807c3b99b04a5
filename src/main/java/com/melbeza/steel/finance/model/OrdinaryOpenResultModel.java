/*
 * Carries the server reply to a captcha request or an ordinary credit application. It holds
 * whether the business step succeeded, whether the captcha passed, whether the user is logged in,
 * and a message to show.
 */
package com.melbeza.steel.finance.model;

public class OrdinaryOpenResultModel {
	//businessStatus	boolean	业务上是否成功（获取验证码 是否成功 ；申请普通开通 是否成功）
	//isCheckCaptcha	boolean	验证验证码是否过关
	//isLogin	boolean	是否登录
	//msg	string	提示

	private boolean businessStatus;
	private boolean isCheckCaptcha;
	private boolean isLogin;
	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isBusinessStatus() {
		return businessStatus;
	}

	public void setBusinessStatus(boolean businessStatus) {
		this.businessStatus = businessStatus;
	}

	public boolean isCheckCaptcha() {
		return isCheckCaptcha;
	}

	/**
	 * The setters drop the is prefix of the field name, so bean-style tools see properties named
	 * checkCaptcha and login.
	 */
	public void setCheckCaptcha(boolean checkCaptcha) {
		isCheckCaptcha = checkCaptcha;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}
}
