package com.melbeza.steel.hrd.my_inquire.model;

import java.util.List;

/**
 * 提交线下成交单据的内容
 */
public class OfflineDealCommitModel {

    private Long demandId;
    private String sellerId;
    private String creatorRole;
    private String source;
    private List<AttachesBean> attaches;

    public void setDemandId(Long demandId) {
        this.demandId = demandId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setCreatorRole(String creatorRole) {
        this.creatorRole = creatorRole;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAttaches(List<AttachesBean> attaches) {
        this.attaches = attaches;
    }

    /**
     * 一张单据图片
     */
    public static class AttachesBean {

        private AttachUrlBean attachUrl = new AttachUrlBean();

        public AttachUrlBean getAttachUrl() {
            return attachUrl;
        }

        public static class AttachUrlBean {

            private String localUrl;
            private String key;
            private String fileType;
            private String showFilename;
            private long fileSize;

            public String getLocalUrl() {
                return localUrl;
            }

            public void setLocalUrl(String localUrl) {
                this.localUrl = localUrl;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getShowFilename() {
                return showFilename;
            }

            public void setShowFilename(String showFilename) {
                this.showFilename = showFilename;
            }

            public void setFileSize(long fileSize) {
                this.fileSize = fileSize;
            }
        }
    }
}
