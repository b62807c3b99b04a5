/*
 * Holds a system message's display data as public fields: title, type, content, image, link,
 * attributes, tags and groups, whose layout listType selects. A static table maps four color names
 * to color ints. getDisplayTitle builds the heading by prefixing the type when one is set.
 */
package com.melbeza.imcore.lib.model.message;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

public class SystemMessageBody implements IMessageInnerContent {
    private static final HashMap<String, Integer> COLOR_MAP = new HashMap<>(4);
    private static final int HIGHLIGHT_COLOR_GRAY = -7104867;
    public static final int LIST_TYPE_EMBED = 2;
    public static final int LIST_TYPE_PARALLEL = 1;
    public List<Attr> attrs;
    public String content;
    public String desc;
    public String img;
    public Link link;
    /**
     * Defaults to LIST_TYPE_PARALLEL; LIST_TYPE_EMBED is the other declared value.
     */
    public int listType = 1;
    public List<Group> list;
    public String source;
    public List<String> tags;
    public String title;
    public String type;
    public String url;

    public static class Group {
        public List<Attr> attrs;
        public String desc;
        public String img;
        public Attr tip;
        public String title;
        public String url;
    }

    static {
        COLOR_MAP.put("gray", -7104867);
        COLOR_MAP.put("black", -13290187);
        COLOR_MAP.put("orange", -36096);
        COLOR_MAP.put("blue", -13538101);
    }

    /**
     * Null, empty and unknown names fall back to the gray value, so a color is always returned.
     * The lookup is case-sensitive, so "blue" returns its stored value while "Blue" returns gray.
     */
    public static int getHighlightColor(String colorName) {
        if (colorName == null || colorName.length() == 0) {
            return HIGHLIGHT_COLOR_GRAY;
        }
        Integer color = COLOR_MAP.get(colorName);
        return color != null ? color.intValue() : HIGHLIGHT_COLOR_GRAY;
    }

    public String getDisplayTitle() {
        // With type "Order" and title "Paid" this returns "Order: Paid". With a null or empty type
        // it returns title alone, which may be null. A null title with a type set gives "Order:
        // null".
        return TextUtils.isEmpty(this.type) ? this.title : this.type + ": " + this.title;
    }

    public static class Attr {
        public String highlight;
        public String key;
        public String value;
    }

    public static class Link {
        public String appUrl;
        public String text;
        public String url;
    }
}
