/*
 * Plain data object for a file message: content, name, size, suffix and url. The five-argument
 * constructor fills every field at once, while the no-argument one leaves the references null and
 * size at 0. After construction, only url has a setter.
 */
package com.melbeza.imcore.lib.model.message;

public class FileMessageBody {

    private String content;
    private String name;
    private long size;
    private String suffix;
    private String url;

    public FileMessageBody() {
    }

    public String getContent() {
        return this.content;
    }

    public String getName() {
        return this.name;
    }

    public long getSize() {
        return this.size;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FileMessageBody(String content, String name, long size, String suffix, String url) {
        this.content = content;
        this.name = name;
        this.size = size;
        this.suffix = suffix;
        this.url = url;
    }
}
