package com.melbeza.steel.im.model;

import java.util.List;

/**
 *
 * 针对 抢单人的 单子model
 */
public class HrdDemandModel {

    /**
     * contacts :
     * demandId :
     * id :
     * sellerAccountId :
     * sellerMemberId :
     * telephone :
     * virtualId :
     * hrdDemand : {}
     * hrdQuotationAggregate : {}
     * hrdSteelMaterials : []
     */

    public String contacts;
    public String demandId;
    public String id;
    public String sellerAccountId;
    public String sellerMemberId;
    public String telephone;
    public String virtualId;
    /**
     * hrdSteelMaterials holds the list of SteelMaterial. The nested objects start null and status
     * starts at 0, while the String fields start as empty text.
     */
    public HrdDemand hrdDemand;
    public OrderExtraInfo hrdQuotationAggregate;
    public List<SteelMaterial> hrdSteelMaterials;
    public int status;

    public HrdDemandModel() {
        contacts = "";
        demandId = "";
        id = "";
        sellerAccountId = "";
        sellerMemberId = "";
        telephone = "";
        virtualId = "";
    }

}
