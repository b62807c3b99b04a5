package com.melbeza.steel.libutils;

/**
 * 页面基类，与 BaseActivity 相同
 */
public abstract class AbstractSteelActivity extends BaseActivity {
}
