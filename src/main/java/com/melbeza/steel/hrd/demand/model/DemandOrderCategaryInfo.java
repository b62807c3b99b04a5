package com.melbeza.steel.hrd.demand.model;

import java.io.Serializable;

/**
 * 三级类目下的信息(材质、规格等)，getInfoAccordCategaryId 的返回值
 */
public class DemandOrderCategaryInfo implements Serializable {
}
