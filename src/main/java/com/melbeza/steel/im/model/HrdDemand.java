/*
 * Public-field model of a demand: location, company and contact text, codes, status and flag ints,
 * and times held as longs. The constructor sets the String fields to empty text, except
 * invoiceRequirement, which starts null. Numeric fields start at 0 and partnerFlag at false.
 */
package com.melbeza.steel.im.model;

public class HrdDemand {
    public int quoteRound;
    /**
     * area :
     * city :
     * province :
     * companyName :
     * contactTel :
     * contacter :
     * currentTime : 0
     * demandCode :
     * demandType :
     * expectedDeliveryDate : 0
     * quoteEndTime : 0
     * totalPrice :
     * invoiceRequirement :
     * id : 1
     * title : 记得
     * quoteRequirement : 2
     * tradeType : 2
     * supplementExplain :
     * source : 2
     * whetherQuotation : 2
     * dutyPerson :
     * buyerFlag :
     * followStatus :
     * partnerFlag :
     * viewStatus :
     * contactDisplay : 2
     * overt : 2
     * updater :
     * parityType :
     * gmtCreate :
     * gmtModified :
     * status : 2
     */
    public int status;
    public long currentTime;
    public String invoiceRequirement;
    public int source;
    public int whetherQuotation;
    public String totalPrice;
    public String viewStatus;
    public String updater;
    public int contactDisplay;
    public String area;
    public String city;
    public String province;
    public String companyName;
    public String contactTel;
    public String contacter;
    public String demandCode;
    public String demandType;
    /**
     * The directional quote window is a start/end pair kept apart from quoteEndTime; both stay 0
     * when not filled.
     */
    public long directionalQuoteEndTime;
    public long directionalQuoteStartTime;
    public long expectedDeliveryDate;
    public int followStatus;
    public long gmtCreate;
    public long gmtModified;
    public String id;
    public String title;
    public long quoteEndTime;
    public String quoteRequirement;

    public int tradeType;
    public String supplementExplain;//备注
    public String dutyPerson;
    public int buyerFlag;
    public int overt;
    /**
     * A boolean, unlike buyerFlag and followStatus, which are ints.
     */
    public boolean partnerFlag;
    public int parityType;
    public String virtualId;

    /**
     * With these defaults, code that reads the strings of an object nobody has filled gets ""
     * rather than null; fields assigned later may still become null.
     */
    public HrdDemand() {
        area = "";
        city = "";
        province = "";
        companyName = "";
        contactTel = "";
        contacter = "";
        demandCode = "";
        demandType = "";
        supplementExplain = "";
        dutyPerson = "";
        totalPrice = "";
        id = "";
        title = "";
        quoteRequirement = "";
        updater = "";
        viewStatus = "";
        virtualId = "";
    }

}
