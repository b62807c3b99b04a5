/*
 * Serializable summary of a submitted order: location, address, title, company and contact text,
 * with contactDisplay as an int. The constructor sets every String field to empty text, so only
 * contactDisplay keeps a plain default, 0.
 */
package com.melbeza.steel.im.model;

import java.io.Serializable;

/**
 * * 提交成功订单
 */
public class HrdOrderSuccessInfo implements Serializable {

    /**
     * area : 长宁区
     * city : 上海市
     * contactDisplay : 15
     * contactTel :
     * demandCode :
     * demandType : sell
     * detailAddress :
     * province : 上海市
     * title : 电车开发任务
     * companyName :
     * contacter :
     */

    public String area;
    public String city;
    /**
     * Numeric, unlike the text fields around it; a new object has 0 here.
     */
    public int contactDisplay;
    public String contactTel;
    public String demandCode;
    public String demandType;
    public String detailAddress;
    public String province;
    public String title;
    public String companyName;
    public String contacter;

    public HrdOrderSuccessInfo() {
        area = "";
        city = "";
        contactTel = "";
        demandCode = "";
        demandType = "";
        detailAddress = "";
        province = "";
        title = "";
        companyName = "";
        contacter = "";
    }

}
