/*
 * Feeds the presenter a built-in SearchGoodsResult with totalPage 5 and a fixed-size model list of
 * ten null entries. The result goes straight to handleResult on whichever thread runs the task.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.hrd.model.Goods;
import com.melbeza.steel.hrd.model.SearchGoodsResult;

import java.util.Arrays;

class MockResultTask implements Runnable {
    final GoodsListPresenter presenter;

    MockResultTask(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        SearchGoodsResult searchGoodsResult = new SearchGoodsResult();
        searchGoodsResult.totalPage = 5;


        searchGoodsResult.model = Arrays.asList(new Goods[10]);

        presenter.handleResult(searchGoodsResult);
    }
}
