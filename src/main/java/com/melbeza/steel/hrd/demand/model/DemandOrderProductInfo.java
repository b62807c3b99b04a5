package com.melbeza.steel.hrd.demand.model;

import java.io.Serializable;

/**
 * 品名对应的类目信息，searchProductNameCategary 的返回值
 */
public class DemandOrderProductInfo implements Serializable {
}
