package com.melbeza.steel.im.model;

import android.text.TextUtils;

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

    // Setters for fastjson: the edit screen reads the model back from the JSON that the list screen hands it.

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerMemberId(String customerMemberId) {
        this.customerMemberId = customerMemberId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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

        /**
         * Two beans with the same url are the same attachment: the edit screen removes the ones a
         * preview or download page hands back, which carry only the url.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof ListBean && TextUtils.equals(url, ((ListBean) o).url);
        }

        @Override
        public int hashCode() {
            return url == null ? 0 : url.hashCode();
        }
    }
}
