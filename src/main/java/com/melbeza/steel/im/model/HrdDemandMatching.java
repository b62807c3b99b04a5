/*
 * Four String fields naming the seller matching for a demand; the constructor sets each one to
 * empty text so none starts null.
 */
package com.melbeza.steel.im.model;

/**
 *
 * 提交报价参数封装为一个任务参数
 */
public class HrdDemandMatching {

    /**
     * id :
     * contacts :
     * telephone :
     * demandId :
     */

    public String id;
    public String contacts;
    public String telephone;
    public String demandId;

    public HrdDemandMatching() {
        id = "";
        contacts = "";
        telephone = "";
        demandId = "";
    }

}
