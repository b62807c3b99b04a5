/*
 * Orders manufacturer quotes by steel-works quote ascending, so a sort puts the cheapest first.
 */
package com.melbeza.steel.hrd.my_inquire.widget;

import com.melbeza.steel.hrd.my_inquire.model.QuotePriceInfo;

import java.util.Comparator;

class ManufactorQuoteComparator implements Comparator<QuotePriceInfo.SteelMaterialLsBean.FirstSteelMaterialSkuBean.ManufactorListBean> {
    final QuotedPriceItemView owner;

    ManufactorQuoteComparator(QuotedPriceItemView quotedPriceItemView) {
        this.owner = quotedPriceItemView;
    }

    @Override
    public int compare(QuotePriceInfo.SteelMaterialLsBean.FirstSteelMaterialSkuBean.ManufactorListBean lhs, QuotePriceInfo.SteelMaterialLsBean.FirstSteelMaterialSkuBean.ManufactorListBean rhs) {
        // Returns 1, 0 or -1 by comparing the two quotes; equal quotes give 0, so
        // Collections.sort, being stable, keeps their original order. For example, quotes 5, 3, 3
        // sort to 3, 3, 5.
        if (lhs.getSteelWorksQuote() > rhs.getSteelWorksQuote()) {
            return 1;
        } else if (lhs.getSteelWorksQuote() == rhs.getSteelWorksQuote()) {
            return 0;
        } else {
            return -1;
        }
    }
}
