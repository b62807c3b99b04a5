package com.melbeza.steel.home.model;

/**
 * 配置下发的弹窗信息
 */
public class AlterDialogInfo {
}
