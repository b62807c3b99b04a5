/*
 * Handles the reply to one product-name search started by a SearchTask. On both response and
 * failure, it first clears the task's call reference if it still points at this call, so a newer
 * call started meanwhile is kept; then the base class handling runs. On success, each returned
 * string is parsed into an item. The item list, or null when nothing matched, is passed to the
 * activity together with the keyword searched for, so results can be matched to their query.
 */
package com.melbeza.steel.hrd.demandv2;

import com.melbeza.steel.hrd.demandv2.model.ProductNameSearchResult;
import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.SimpleResultCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

 class ProductNameSearchCallback extends SimpleResultCallback<List<String>> {

    final DemandOrderProductNameV2Activity.SearchTask owner;
    final String keyword;


    ProductNameSearchCallback(DemandOrderProductNameV2Activity.SearchTask owner, String keyword) {
        super();
        this.owner = owner;
        this.keyword = keyword;
    }

    /**
     * Compares by identity: only the exact call this callback belongs to is cleared.
     */
    private void clearCall(Call<BaseModelIM<List<String>>> call) {
        if (owner.call == call) {
            owner.call = null;
        }
    }

    @Override
    public void onFailure(Call<BaseModelIM<List<String>>> call, Throwable t) {
        clearCall(call);
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseModelIM<List<String>>> call, Response<BaseModelIM<List<String>>> response) {
        clearCall(call);
        super.onResponse(call, response);
    }

    @Override
    public void onSuccess(List<String> names) {
        if (names != null && names.size() != 0) {
            ArrayList<ProductNameSearchResult.Item> items = new ArrayList<>(names.size());
            for (String name : names) {
                ProductNameSearchResult.Item item;
                // entries come as "id:::name"
                String[] temp = name.split(":::");
                // For "12:::plate", the id is 12 and the name is "plate". For "x:::plate", parsing
                // fails and the id stays 0. Without the separator, for example "plate", the whole
                // string becomes the name with id 0. Text after a second separator is dropped.
                if (temp.length > 1) {
                    long id = 0;
                    try {
                        id = Long.parseLong(temp[0]);
                    } catch (NumberFormatException ignore) {
                    }

                    item = new ProductNameSearchResult.Item(id, temp[1]);
                } else {
                    item = new ProductNameSearchResult.Item(0, name);
                }

                items.add(item);
            }

            owner.activity.updateSearchResults(keyword, items);
        } else {
            // A null or empty reply is reported as null results for this keyword.
            owner.activity.updateSearchResults(keyword, null);
        }
    }

}
