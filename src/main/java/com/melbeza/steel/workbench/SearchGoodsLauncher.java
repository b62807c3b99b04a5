/*
 * Starts SearchGoodsListActivity with no extras; registered as the ProductsSource app in the Buyer
 * group.
 */
package com.melbeza.steel.workbench;

import android.content.Context;
import android.content.Intent;

import com.melbeza.steel.hrd.goods.SearchGoodsListActivity;

/**
 * Launch search activity
 */
final class SearchGoodsLauncher implements AppRegistry.Launcher {

    @Override
    public void launch(Context context) {
        context.startActivity(new Intent(context, SearchGoodsListActivity.class));
    }
}
