/*
 * Holds one promotion from the config request: id, page id, display position, picture URL and
 * link. Other classes in the package read the fields directly. The fields start at zero or empty
 * strings, not null.
 */
package com.melbeza.steel.hrd.promotion;

public class PromotionModel {

    long promotionId = 0;
    String pageId = "";
    /**
     * 2 and 4 use layout 2, 3 uses layout 3, and 5 is the red package.
     */
    int showPosition = 0;
    String pic = "";
    String link = "";

    public String getLink() {
        return link;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPic() {
        return pic;
    }

    public long getPromotionId() {
        return promotionId;
    }

    public int getShowPosition() {
        return showPosition;
    }

    /**
     * Copies all five fields from another model, sharing the same string references.
     */
    public void setData(PromotionModel promotionModel) {
        this.promotionId = promotionModel.promotionId;
        this.pageId = promotionModel.pageId;
        this.showPosition = promotionModel.showPosition;
        this.pic = promotionModel.pic;
        this.link = promotionModel.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPromotionId(long promotionId) {
        this.promotionId = promotionId;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }
}
