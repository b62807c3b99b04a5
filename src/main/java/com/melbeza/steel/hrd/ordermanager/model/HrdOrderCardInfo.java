package com.melbeza.steel.hrd.ordermanager.model;

import java.io.Serializable;

/**
 * 发到聊天里的询价单卡片
 */
public class HrdOrderCardInfo implements Serializable {

    private String demandId;
    private String title;
    private String desc;

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
