package com.melbeza.steel.home.model;

/**
 * 新询价数量
 */
public class NumInquiredModel {
}
