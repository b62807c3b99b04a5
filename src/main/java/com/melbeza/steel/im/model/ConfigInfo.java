/*
 * String fields start as empty strings rather than null; status starts at zero.
 */
package com.melbeza.steel.im.model;

/**
 * 配置信息
 */
public class ConfigInfo {
	public String configCode = "";// 配置编号
	public String configValue = ""; // 配置信息
    public String configGroup = "";
    public int status;
}
