/*
 * Public-field holder for a business code entry with its value, scene, sort order, status, remark
 * and timestamps.
 */
package com.melbeza.steel.hrd.ordermanager.model;

public class HrdBizCode {
    public String code;
    public String codeValue;
    public String creator;
    public long gmtCreate;
    public long gmtModified;
    public String id;
    public String remark;
    public String sceneCode;
    public String sort;
    public int status;
}
