/*
 * Mutable holder for a list of selectable reason entries plus three numeric codes, each read and
 * written through one plain getter and setter pair.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 需选择拒绝原因bean对象
 */
public class DemandEvaluateBean {

    /**
     * reasonList : [{"reasonDesc":"","reasonId":1,"reasonRemark":""},{"reasonDesc":"","reasonId":2,"reasonRemark":""},{"reasonDesc":"","reasonId":3,"reasonRemark":""},{"reasonDesc":"","reasonId":4,"reasonRemark":""},{"reasonDesc":"","reasonId":5,"reasonRemark":""},{"reasonDesc":"","reasonId":6,"reasonRemark":""},{"reasonDesc":"","reasonId":7,"reasonRemark":""},{"reasonDesc":"","reasonId":8,"reasonRemark":""},{"reasonDesc":"","reasonId":9,"reasonRemark":""},{"reasonDesc":"","reasonId":10,"reasonRemark":""}]
     * cancelStatus : 1
     * gmtCreate : 1586338864000
     * type : 1
     */

    private int cancelStatus;
    /**
     * Raw long as in the sample; no conversion happens here.
     */
    private long gmtCreate;
    /**
     * Starts as an empty ArrayList, so getReasonList returns a list rather than null unless
     * setReasonList(null) is called. The setter replaces the reference without copying, and the
     * getter returns the stored list itself, so adding to it changes this bean.
     */
    private List<DemandEvaluateReasonBean> reasonList = new ArrayList<>();
    private int type;

    public int getCancelStatus() {
        return cancelStatus;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public List<DemandEvaluateReasonBean> getReasonList() {
        return reasonList;
    }

    public int getType() {
        return type;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setReasonList(List<DemandEvaluateReasonBean> reasonList) {
        this.reasonList = reasonList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
