package com.melbeza.steel.libutils.model;

import java.io.Serializable;

/**
 * OSS 临时授权（STS）信息
 */
public class OssTokenModel implements Serializable {
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String securityId;
    private String securitySecret;
    private String bucketName;
    private String bucket;
    private String ossFileKey;
    private String fileKey;
    private String folder;

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getSecurityId() {
        return securityId;
    }

    public String getSecuritySecret() {
        return securitySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getBucket() {
        return bucket;
    }

    public String getOssFileKey() {
        return ossFileKey;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFolder() {
        return folder;
    }
}
