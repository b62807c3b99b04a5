/*
 * Models one reward task for quoting and how it is turned into JSON and back with Gson. Two fields
 * take other JSON keys through @SerializedName: the type is read from "action" and the status from
 * "mixtureStatus". The type is stored as text and turned into one of the int TYPE_ constants only
 * when getType is called. Identity rests on the numeric id alone, and equals and hashCode agree on
 * it. mockData builds a fixed sample list through createTask.
 */
package com.melbeza.steel.order.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuotationTask {

    /**
     * Gson matches the "mixtureStatus" text to the constant with the same name. Renaming a
     * constant changes which JSON values it accepts.
     */
    public enum Status {
        NOT_COMPLETED,  // 未完成
        UNRECEIVED, // 未领取
        RECEIVED    // 已领取
    }

    /**
     * Read from JSON by constant name into the function field. The class has no code that sets it.
     */
    public enum Function {
        OPERATING_GIVE,//运营赠送
        TASK_REWARD,//任务奖励
    }

    /**
     * Separate from the Status enum: a status is kept as a Status value, not as an int, so this
     * constant is not compared against it here.
     */
    public static final int STATUS_UNKNOWN = 0;

    /**
     * getType returns this value whenever the stored type text is not a valid int.
     */
    public static final int TYPE_UNKNOWN = 0;
    /**
     * 下载采钢宝
     */
    public static final int TYPE_DOWNLOAD_APP = 1;
    /**
     * 发布商品
     */
    public static final int TYPE_PUBLISH_OFFER = 2;
    /**
     * 开通买家保障服务
     */
    public static final int TYPE_OPEN_BUYER_GUARENTEE = 3;
    /**
     * 完成一笔线上交易
     */
    public static final int TYPE_FINISH_ONLINE_TRADE = 4;
    /**
     * 增加一位新交易买家
     */
    public static final int TYPE_ADD_ONE_TRADING_BUYER = 5;
    /**
     * 开通网商银行
     */
    public static final int TYPE_OPEN_MYBANK = 6;
    /**
     * 开通赊销
     */
    public static final int TYPE_OPEN_CREDIT_SALES = 7;
    /**
     * 报价设置
     */
    public static final int TYPE_OPEN_QUOTE_SETTINT = 8;
    /**
     * 继续报价
     */
    public static final int TYPE_QUOTE_CONTINUE = 9;

    /**
     * Kept as a String under the JSON key "action", so a non-numeric value from the server is
     * stored as-is and is only turned into a number when getType is called.
     */
    @SerializedName("action")
    private String type;
    private String title;
    private String desc;
    private String gmtCompleteTarget;
    private String expiredDate;
    @SerializedName("mixtureStatus")
    private Status status;
    private long id;
    private boolean partner;
    private String actionText;
    private String gmtPullTarget;
    private String pullExpiredDate;
    private String logo;
    private int quoteCount;
    private boolean expired;
    /**
     * Text here, while quoteCount is an int and TaskReceiverInfo keeps its own functionTypeCount
     * as an int, so moving values between them needs a conversion.
     */
    private String functionTypeCount;
    private Function function;

    /**
     * Returns seven new tasks, in TYPE_ order from 1 to 7. Each call builds a fresh list. Every
     * task keeps id 0, so all of them are equal to each other under equals.
     */
    public static List<QuotationTask> mockData() {
        List<QuotationTask> list = new ArrayList<>();
        list.add(createTask(TYPE_DOWNLOAD_APP, Status.UNRECEIVED, "下载采钢宝APP", "可领取3次报价奖励",
                "2018-05-01", "2018-06-01", ""));
        list.add(createTask(TYPE_PUBLISH_OFFER, Status.UNRECEIVED, "发布商品", "可领取5次报价奖励",
                "2018-05-01", "2018-06-01", ""));
        list.add(createTask(TYPE_OPEN_BUYER_GUARENTEE, Status.NOT_COMPLETED, "开通买家保障服务", "可领取5次报价奖励",
                "2018-05-01", "2018-06-01", "去开通"));
        list.add(createTask(TYPE_FINISH_ONLINE_TRADE, Status.NOT_COMPLETED, "完成一笔线上交易", "每完成一笔≥1万元线上交易，可领取1次报价奖励",
                "2018-05-01", "2018-06-01", "去完成"));
        list.add(createTask(TYPE_ADD_ONE_TRADING_BUYER, Status.NOT_COMPLETED, "增加一位新交易买家", "每与一位新买家达成≥1万元线上交易，可领取3次报价奖励",
                "2018-05-01", "2018-06-01", "去完成"));
        list.add(createTask(TYPE_OPEN_MYBANK, Status.NOT_COMPLETED, "开通网商银行", "可领取5次报价奖励",
                "2018-05-01", "2018-06-01", "去开通"));
        list.add(createTask(TYPE_OPEN_CREDIT_SALES, Status.NOT_COMPLETED, "开通赊销服务", "可领取10次报价奖励",
                "2018-05-01", "2018-06-01", "去开通"));
        return list;
    }

    /**
     * Sets only seven fields; id, quoteCount and the boolean flags stay at 0 or false, and the
     * function and logo fields stay null. The type is stored as decimal text, so TYPE_OPEN_MYBANK
     * (6) becomes "6", and getType later reads it back as 6.
     */
    private static QuotationTask createTask(
            int type, Status status, String title, String desc, String gmtCompleteTarget, String expiredDate,
            String actionText) {

        QuotationTask task = new QuotationTask();

        task.type = Integer.toString(type);
        task.status = status;
        task.title = title;
        task.desc = desc;
        task.gmtCompleteTarget = gmtCompleteTarget;
        task.expiredDate = expiredDate;
        task.actionText = actionText;

        return task;
    }

    /**
     * Compares only id, so two tasks with different titles or statuses but the same id are equal.
     * instanceof also accepts subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof QuotationTask)) {
            return false;
        }
        return id == ((QuotationTask) obj).id;
    }

    /**
     * Folds the 64-bit id into an int by XORing its high and low halves, the same as
     * Long.hashCode. For example, id 0x100000001 gives 1 XOR 1 = 0. Equal ids always give equal
     * hashes, as equals needs.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public String getActionText() {
        return actionText;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public Function getFunction() {
        return function;
    }

    public String getFunctionTypeCount() {
        return functionTypeCount;
    }

    public String getGmtCompleteTarget() {
        return gmtCompleteTarget;
    }

    public String getGmtPullTarget() {
        return gmtPullTarget;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getPullExpiredDate() {
        return pullExpiredDate;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Parses the stored text on every call. Integer.parseInt throws NumberFormatException for
     * null, empty or non-numeric text, so each of those returns TYPE_UNKNOWN (0). "9" returns
     * TYPE_QUOTE_CONTINUE.
     */
    public int getType() {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return TYPE_UNKNOWN;
        }
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isPartner() {
        return partner;
    }

}
