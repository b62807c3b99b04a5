/*
 * Routes table-building calls to the seller or buyer builders by an integer type.
 */
package com.melbeza.steel.im.mine.IdentityTableView;

import com.melbeza.steel.im.model.IdentityInfo;

import java.util.ArrayList;

public class IdentityItemFactory {
    public static final int TYPE_SELLER = 1;
    public static final int TYPE_BUYER = 2;

    public static final ArrayList<IdentityTableItem> emptyItems(int type) {
        // Only TYPE_SELLER (1) selects the seller side; any other value, including 0 or an unknown
        // number, falls to the buyer builders, and the buyer sections ignore identityInfo.
        return type == TYPE_SELLER ? SellerIdentityItems.emptyItems() : BuyerIdentityItems.emptyItems();
    }

    public static final ArrayList<IdentityTableItem> itemsFor(int type, IdentityInfo identityInfo) {
        return type == TYPE_SELLER ?
                SellerIdentityItems.sellerItems(identityInfo) : BuyerIdentityItems.buyerItems(identityInfo);
    }

    public static final ArrayList<ArrayList<IdentityTableItem>> sectionsFor(int type, IdentityInfo identityInfo) {
        return type == TYPE_SELLER ?
                SellerIdentityItems.sellerSections(identityInfo) : BuyerIdentityItems.buyerSections();
    }
}
