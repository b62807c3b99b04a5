/*
 * Plain data holder describing an app update: description text, force-upgrade flag, download link,
 * version name, version number and an androidIos string. Each of the six private fields has a
 * getter and setter that store or return the value exactly as given, with no validation, so null
 * strings and a zero version number pass through unchanged.
 */
package com.melbeza.steel.libutils.model;

/**
 * 用于更新app的model
 *
 */
public class UpdataInfo {
    /**
     *	版本描述信息
     */
    private String description;
	/**
	 * Has no documentation or default; it stays null until setAndroidIos is called.
	 */
	private String androidIos;
	/**
	 *	是否强制更新
	 */
	private int forceUpgrade;

	/**
	 *	下载地址
	 */
	private String downloadLink;

	/**
	 *	版本名
	 */
	private String versionName;

	/**
	 *	版本number
	 */
	private long versionNumber;
	
	
	
	public String getAndroidIos() {
		return androidIos;
	}
	public void setAndroidIos(String androidIos) {
		this.androidIos = androidIos;
	}
	/**
	 *	版本名
	 */
	public String getVersionName() {
		return versionName;
	}
	/**
	 *	版本名
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	/**
	 *	版本number
	 */
	public long getVersionNumber() {
		return versionNumber;
	}
	/**
	 *	版本number
	 */
	public void setVersionNumber(long versionNumber) {
		// Stored as a long; this class does no comparison with the installed version.
		this.versionNumber = versionNumber;
	}
	
	/**
	 *	是否强制更新
	 */
	public int getForceUpgrade() {
		return forceUpgrade;
	}
	/**
	 *	是否强制更新
	 */
	public void setForceUpgrade(int forceUpgrade) {
		// Any int is accepted; this class gives no meaning to particular values.
		this.forceUpgrade = forceUpgrade;
	}
    /**
     *	版本描述信息
     */
    public String getDescription() {
		return description;
	}

    /**
     *	版本描述信息
     */
    public void setDescription(String description) {
		this.description = description;
	}
	/**
	 *	下载地址
	 */
	public String getDownloadLink() {
		return downloadLink;
	}
	/**
	 *	下载地址
	 */
	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}


}
