/*
 * Mutable bean carrying app-update data: a platform tag, a release description, a download link, a
 * force-upgrade flag, a display version name and a numeric version number. Each field has a plain
 * getter and setter with no validation.
 */
package com.melbeza.steel.libutils.model;

public class UpdateInfo {

	private String androidIos;
	private String description;
	private String downloadLink;
	/**
	 * Kept as an int rather than a boolean; the class gives no meaning to particular values, so
	 * readers of this bean must interpret it themselves.
	 */
	private int forceUpgrade;
	private String versionName;
	/**
	 * Held as a long, apart from the versionName string, so comparing versions needs no parsing.
	 */
	private long versionNumber;

	public String getAndroidIos() {
		return androidIos;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public int getForceUpgrade() {
		return forceUpgrade;
	}

	public String getVersionName() {
		return versionName;
	}

	public long getVersionNumber() {
		return versionNumber;
	}

	public void setAndroidIos(String androidIos) {
		this.androidIos = androidIos;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public void setForceUpgrade(int forceUpgrade) {
		this.forceUpgrade = forceUpgrade;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionNumber(long versionNumber) {
		this.versionNumber = versionNumber;
	}
}
