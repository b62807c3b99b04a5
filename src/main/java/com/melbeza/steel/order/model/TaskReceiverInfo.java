/*
 * Holds one received task's record as plain fields with accessors and does no computing or
 * checking. Dates and the validity period are kept as raw text, so this class does not check their
 * format or compare them. Counts use mixed types: consumeCount is text, while functionTypeCount is
 * an int. id is a String, unlike the long id in QuotationTask, so matching records between the two
 * types needs a conversion.
 */
package com.melbeza.steel.order.model;

public class TaskReceiverInfo {
    /**
     * Kept as text, so any arithmetic on the used count needs parsing first, and a null or
     * non-numeric value must be handled at that point.
     */
    private String consumeCount;//已使用报价次数
    private String expiredDate;//任务失效日期
    /**
     * These int fields default to 0 when never set, so a missing value cannot be told apart from
     * 0.
     */
    private int function;
    private int functionAttribute;
    private int functionComplete;
    /**
     * Defaults to false. Its getter follows the JavaBeans boolean form, isFunctionPull, not
     * getFunctionPull.
     */
    private boolean functionPull;
    private String functionTarget;
    private String functionTargetName;
    private int functionTypeCount;
    private String gmtCompleteTarget;//目标完成日期
    private String gmtPullTarget;//运营赠送日期
    /**
     * A String id, so equal-looking ids must be compared with equals, not ==.
     */
    private String id;
    private String note;
    private String periodOfValidity;//有效期
    private String priorityLevel;

    public String getConsumeCount() {
        return consumeCount;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getFunction() {
        return function;
    }

    public int getFunctionAttribute() {
        return functionAttribute;
    }

    public int getFunctionComplete() {
        return functionComplete;
    }

    public String getFunctionTarget() {
        return functionTarget;
    }

    public String getFunctionTargetName() {
        return functionTargetName;
    }

    public int getFunctionTypeCount() {
        return functionTypeCount;
    }

    public String getGmtCompleteTarget() {
        return gmtCompleteTarget;
    }

    public String getGmtPullTarget() {
        return gmtPullTarget;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getPeriodOfValidity() {
        return periodOfValidity;
    }

    public String getPriorityLevel() {
        return priorityLevel;
    }

    public boolean isFunctionPull() {
        return functionPull;
    }

    public void setConsumeCount(String consumeCount) {
        this.consumeCount = consumeCount;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public void setFunctionAttribute(int functionAttribute) {
        this.functionAttribute = functionAttribute;
    }

    public void setFunctionComplete(int functionComplete) {
        this.functionComplete = functionComplete;
    }

    public void setFunctionPull(boolean functionPull) {
        this.functionPull = functionPull;
    }

    public void setFunctionTarget(String functionTarget) {
        this.functionTarget = functionTarget;
    }

    public void setFunctionTargetName(String functionTargetName) {
        this.functionTargetName = functionTargetName;
    }

    public void setFunctionTypeCount(int functionTypeCount) {
        this.functionTypeCount = functionTypeCount;
    }

    public void setGmtCompleteTarget(String gmtCompleteTarget) {
        this.gmtCompleteTarget = gmtCompleteTarget;
    }

    public void setGmtPullTarget(String gmtPullTarget) {
        this.gmtPullTarget = gmtPullTarget;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPeriodOfValidity(String periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }
}
