package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

/**
 * 线下成交单据
 */
public class OrderQueryInfo {

    private int status;
    private String gmtCreated;
    private String creatorPhone;
    private String auditorMsg;
    private List<OffLineOrderImgInfo> attaches;

    public int getStatus() {
        return status;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public String getCreatorPhone() {
        return creatorPhone;
    }

    public String getAuditorMsg() {
        return auditorMsg;
    }

    public List<OffLineOrderImgInfo> getAttaches() {
        return attaches;
    }
}
