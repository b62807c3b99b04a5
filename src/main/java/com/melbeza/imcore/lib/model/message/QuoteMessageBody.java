/*
 * Models a quoted message as a tree of plain beans: a head line, text content, a tag list, a body
 * block, and two link beans for the from and to ends. Every field is private and has a getter and
 * setter. The setters store the passed objects and lists by reference, so nested beans can be
 * built separately and then attached. No method validates or derives anything, so any part not set
 * stays null and callers must check getBody, getFromLink and getToLink before reading into them.
 */
package com.melbeza.imcore.lib.model.message;

import java.util.List;

public class QuoteMessageBody {
    private BodyBean body;
    private String content;
    private FromLinkBean fromLink;
    private String head;
    private List<String> tags;
    private ToLinkBean toLink;

    /**
     * Main block of the quote: a title, content and an ordered list of key/value attribute rows.
     */
    public static class BodyBean {
        private List<AttrsBean> attrs;
        private String content;
        private String title;

        /**
         * One key/value row inside the BodyBean attribute list; both parts are free strings with
         * no checks.
         */
        public static class AttrsBean {
            private String key;
            private String value;

            public String getKey() {
                return this.key;
            }

            public String getValue() {
                return this.value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public List<AttrsBean> getAttrs() {
            return this.attrs;
        }

        public String getContent() {
            return this.content;
        }

        public String getTitle() {
            return this.title;
        }

        public void setAttrs(List<AttrsBean> list) {
            this.attrs = list;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * FromLinkBean has the same three fields as ToLinkBean: display text, url and appUrl. The two
     * are still separate types, so an instance of one cannot be passed where the other is
     * expected, even though copying field by field is trivial.
     */
    public static class FromLinkBean {
        private String appUrl;
        private String text;
        private String url;

        public String getAppUrl() {
            return this.appUrl;
        }

        public String getText() {
            return this.text;
        }

        public String getUrl() {
            return this.url;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ToLinkBean {
        private String appUrl;
        private String text;
        private String url;

        public String getAppUrl() {
            return this.appUrl;
        }

        public String getText() {
            return this.text;
        }

        public String getUrl() {
            return this.url;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public BodyBean getBody() {
        return this.body;
    }

    public String getContent() {
        return this.content;
    }

    public FromLinkBean getFromLink() {
        return this.fromLink;
    }

    public String getHead() {
        return this.head;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public ToLinkBean getToLink() {
        return this.toLink;
    }

    /**
     * Holds the given BodyBean itself, so changes made to it after attaching, such as setAttrs,
     * show up through getBody.
     */
    public void setBody(BodyBean bodyBean) {
        this.body = bodyBean;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromLink(FromLinkBean fromLinkBean) {
        this.fromLink = fromLinkBean;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setTags(List<String> list) {
        this.tags = list;
    }

    public void setToLink(ToLinkBean toLinkBean) {
        this.toLink = toLinkBean;
    }
}
