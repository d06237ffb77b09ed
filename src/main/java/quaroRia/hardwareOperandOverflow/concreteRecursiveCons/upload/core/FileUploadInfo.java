/*
 * Request description that UploadTask reads throughout an upload. Callbacks, id, URL, MIME type,
 * form fields and options are fixed at construction. The file path can still be redirected
 * afterwards through setFilePathOverride, and getEffectiveFilePath then prefers the override over
 * the original path.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import java.util.Map;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressCallback;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.UploadCallback;

/**
 * 上传请求参数封装
 *
 */
public class FileUploadInfo {
    /**
     * 表单数据----定制
     */
    private Map<String, String> formParams;

    /**
     * 要上传文件的本地路径----定制
     */
    private String filePath;

    /**
     * 覆盖文件路径,如果用户配置了文件预处理,会对filePath进行覆盖
     * 如果未设置该参数则不会生效
     */
    private String filePathOverride;

    /**
     * 唯一标识---定制
     */
    private String id;

    /**
     * Mime类型,用于文件上传协议,如: application/json---定制
     */
    private String mimeType;

    /**
     * URL地址---定制
     */
    private String url;

    /**
     * 响应回调---定制
     */
    private UploadCallback apiCallback;

    /**
     * 进度监听---定制
     */
    private ProgressCallback progressListener;

    /**
     * 上传选项---定制
     */
    private UploadOptions uploadOptions;

    @Override
    public String toString() {
        // filePathOverride is left out, so the text shows only the original path even after
        // preprocessing has redirected the upload.
        return "FileUploadInfo{" +
                "apiCallback=" + apiCallback +
                ", formParamMap=" + formParams +
                ", id='" + id + '\'' +
                ", filePath='" + filePath + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", url='" + url + '\'' +
                ", progressListener=" + progressListener +
                ", uploadOptions=" + uploadOptions +
                '}';
    }

    /**
     * 构造实例
     *
     * @param formParams       请求的参数表单
     * @param id               唯一标记上传请求
     * @param filePath         要上传文件在本地存储上的路径
     * @param apiCallback      请求响应回调
     * @param progressListener 进度监听实体
     * @param uploadOptions    上传选项
     */
    public FileUploadInfo(Map<String, String> formParams,
                          String id, String filePath, String mimeType, String url, UploadCallback apiCallback,
                          ProgressCallback progressListener, UploadOptions uploadOptions) {
        // References are stored exactly as passed and nothing is checked. The form map is not
        // copied, so later changes by the caller show through here.
        this.formParams = formParams;
        this.id = id;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.url = url;
        this.apiCallback = apiCallback;
        this.progressListener = progressListener;
        this.uploadOptions = uploadOptions;
    }

    /**
     * Always returns the original path; UploadTask passes this path, not the effective one, to the
     * preprocessor.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 获取有效文件路径
     *
     */
    public String getEffectiveFilePath() {
        // The override counts only when it is non-null and not blank after trimming. A
        // preprocessor returning null, an empty string or only spaces therefore leaves the upload
        // on filePath.
        if (filePathOverride != null && !filePathOverride.trim().equals(""))
            return this.filePathOverride;
        return this.filePath;
    }

    public UploadCallback getApiCallback() {
        return apiCallback;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * UploadTask.run writes the preprocessor's output here; a second call replaces the earlier
     * override.
     */
    public void setFilePathOverride(String filePathOverride) {
        this.filePathOverride = filePathOverride;
    }

    public ProgressCallback getProgressListener() {
        return progressListener;
    }

    public UploadOptions getUploadOptions() {
        return uploadOptions;
    }

    public String getUrl() {
        return url;
    }
}
