package com.melbeza.steel.im.model;

import java.util.List;

/**
 * 报价资源：客户、备注、更新人、更新时间和附件列表。
 */
public class ResourceModel {
    private String customerName;
    private String customerMemberId;
    private String remark;
    private String modifier;
    private long gmtCreate;
    private List<ListBean> list;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMemberId() {
        return customerMemberId;
    }

    public String getRemark() {
        return remark;
    }

    public String getModifier() {
        return modifier;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String key;
        private String url;
        private String fileType;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}
