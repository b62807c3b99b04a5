package com.melbeza.steel.hrd.demand.model;

import java.io.Serializable;

/**
 * 品名/品类搜索结果的一项，searchProduct、searchProductType 的返回值
 */
public class DemandOrderSearchResultItem implements Serializable {
}
