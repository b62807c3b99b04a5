package com.melbeza.steel.libutils.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.RequestMessage;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

/**
 * Usage:
 * <ul>
 * <li>calling {@link #init(Context, String, String, String, String)} </li>
 * <li>calling {@link #uploadWithCallback(String, String, String, UploadCallback)} </li>
 * </ul>
 */
public class OssUploader {

    private OSS client;
    private String endpoint;

    /**
     * Each call to init replaces this with a new instance.
     */
    private static OssUploader instance;
    private static final String TAG = "va";

    /**
     * Init and get the singleton instance.
     *
     * @param context         any instance of {@link android.content.Context}
     * @param endpoint        oss server endpoint
     * @param accessKeyId     STS aliyun access key id
     * @param accessKeySecret STS aliyun access key secret
     * @param securityToken   STS aliyun security token
     * @return the instance OssUploader
     */
    public static synchronized OssUploader init(Context context, String endpoint,
                                                String accessKeyId, String accessKeySecret, String securityToken) {
        // Every call builds a new client with the given STS credentials. Callers still holding an
        // earlier instance keep using its old client and credentials.
        instance = new OssUploader(context, endpoint, accessKeyId, accessKeySecret, securityToken);
        return instance;
    }

    private OssUploader(Context context, String endpoint, String accessKeyId, String accessKeySecret, String securityToken) {
        // 使用STS的方式初始化OSSClient
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        //开启oss log
        OSSLog.enableLog();
        this.endpoint = endpoint.trim();
        if (!this.endpoint.startsWith("http")) this.endpoint = "https://" + this.endpoint;
        // The application context is passed so the client does not keep a shorter-lived context
        // such as an Activity alive.
        client = new OSSClient(context.getApplicationContext(), this.endpoint, credentialProvider, conf);
    }

    /**
     * 同步上传，并返回https形式的文件地址
     *
     * @param bucketName     the name of bucket that this file will go inside
     * @param objectKey      actual file key, should be the file name in server
     * @param uploadFilePath the local file path
     * @return the url of the uploaded file, or null on failure
     */
    public String buildSignedUrl(String bucketName, String objectKey, String uploadFilePath) {
        // Blocks the calling thread while the file uploads. The URL is built only after putObject
        // returns without an exception.
        Exception ex;
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        try {
            client.putObject(put);
            URI url;
            try {
                url = new URI(endpoint);
            } catch (URISyntaxException e) {
                // An endpoint that is not a valid URI is thrown to the caller instead of returning
                // null.
                throw new IllegalArgumentException("not a valid uri");
            }
            String mmUrl = null;
            if (client == null) {
                return null;
            }
            RequestMessage msg = new RequestMessage();
            msg.setEndpoint(url);
            msg.setMethod(HttpMethod.PUT);
            msg.setBucketName(bucketName);
            msg.setObjectKey(objectKey);
            msg.setHttpDnsEnable(false);
            try {
                mmUrl = msg.buildCanonicalURL();

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            //把http换成https
            URI u = new URI(mmUrl);
            String ssh = "https" + mmUrl.substring(u.getScheme().length());
            Log.d("cong", " mm url " + ssh);
            return ssh;

        } catch (ClientException e) {
            ex = e;
            ex.printStackTrace();
        } catch (ServiceException e) {
            // The server rejected the request. Its identifiers are logged before returning null.
            Log.e("RequestId", e.getRequestId());
            Log.e("ErrorCode", e.getErrorCode());
            Log.e("HostId", String.valueOf(e.getHostId()));
            Log.e("RawMessage", String.valueOf(e.getRawMessage()));
            return null;
        } catch (URISyntaxException e) {
            ex = e;
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Upload the file with briefest code
     *
     * @param bucketName       the name of bucket that this file will go inside
     * @param objectKey        actual file key, should be the file name in server
     * @param uploadFilePath   the local file path
     * @param completedCallback the upload callback
     */
    public void uploadAsync(String bucketName, String objectKey, String uploadFilePath,
                            OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        // The result goes only to completedCallback, and this method returns before the upload
        // finishes.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // currentSize is a long, so 100 * currentSize cannot overflow an int before the
                // division. Example: 512 of 2048 bytes gives 25.
                int progress = (int) (100 * currentSize / totalSize);
                OSSLog.logDebug("upload content progress: " + progress);
            }
        });

        client.asyncPutObject(put, completedCallback);
    }

    /**
     * Upload the file with the callback when completed
     *
     * @param bucketName     the name of bucket that this file will go inside
     * @param objectKey      actual file key, should be the file name in server
     * @param uploadFilePath the local file path
     * @param callback       the upload callback
     */
    public void uploadWithCallback(final String bucketName, final String objectKey, String uploadFilePath, final UploadCallback callback) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) (100 * currentSize / totalSize);
                OSSLog.logDebug("upload content progress: " + progress);
            }
        });
        URI url;
        try {
            url = new URI(endpoint);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("not a valid uri");
        }
        // The final copy lets the anonymous callback capture the parsed endpoint.
        final URI endpointUri = url;
        // With no client, the upload does not start and neither callback method is called.
        if (client != null) {
            client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    callback.onSuccess("https://" + bucketName + "." + endpointUri.getHost() + "/" + objectKey);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // The client and service exceptions are not passed on, so the caller learns
                    // only that the upload failed.
                    callback.onFailure();
                }
            });
        }
    }

    /**
     * Upload the file with metadata setting
     *
     * @param bucketName     the name of bucket that this file will go inside
     * @param objectKey      actual file key, should be the file name in server
     * @param uploadFilePath the local file path
     */
    public void uploadWithMetadata(String bucketName, String objectKey, String uploadFilePath) {
        // The outcome is only logged, and the caller gets no result.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, uploadFilePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream"); // 设置content-type
        try {
            // Reads the whole file to hash it before the upload starts. If reading fails, the
            // upload still goes ahead without a Content-MD5.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(uploadFilePath)); // 校验MD5
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                int progress = (int) (100 * currentSize / totalSize);
                OSSLog.logDebug("upload content progress: " + progress);
            }
        });

        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                OSSLog.logDebug("UploadSuccess");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    OSSLog.logError("ErrorCode", serviceException.getErrorCode());
                    OSSLog.logError("RequestId", serviceException.getRequestId());
                    OSSLog.logError("HostId", serviceException.getHostId());
                    OSSLog.logError("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public String makeUniqueName(String member) {
        // The format is member_millis_uuid. The random UUID makes names unique even within the
        // same millisecond.
        String unique = String.format("%s_%d_%s", member, System.currentTimeMillis(), UUID.randomUUID().toString());
        Log.d("cong", "unique image name " + unique);
        return unique;
    }

    /**
     * onSuccess receives the https URL built from bucket, endpoint host and object key.
     */
    public interface UploadCallback {
        void onSuccess(String funcUrl);

        void onFailure();
    }

    public interface UploadListener extends UploadCallback {
    }

    public interface OssUploadListener extends UploadCallback {
    }

    public static OssUploader create(Context context, String endpoint, String accessKeyId,
                                     String accessKeySecret, String securityToken) {
        return init(context, endpoint, accessKeyId, accessKeySecret, securityToken);
    }

    public void upload(String bucketName, String objectKey, String uploadFilePath, UploadCallback callback) {
        uploadWithCallback(bucketName, objectKey, uploadFilePath, callback);
    }

}
