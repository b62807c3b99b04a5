/*
 * Holds a goods tag's title, its full description and its type as three strings with plain
 * accessors.
 */
package com.melbeza.steel.hrd.model;

public class GoodsTagInfo {

    /**
     * tagDesc : 路线：免费回厂验货
     * tagTitle : 路线：
     * TagType : freeReturn
     */

    private String tagDesc;
    private String tagTitle;
    /**
     * The field is named TagType with a capital T, matching the key in the sample above. Its
     * accessors are still getTagType and setTagType.
     */
    private String TagType;

    public String getTagDesc() {
        return tagDesc;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public String getTagType() {
        return TagType;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public void setTagType(String TagType) {
        this.TagType = TagType;
    }
}
