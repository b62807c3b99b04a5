/*
 * Keeps a process-wide list of concerned second-level categories. The first time a category is
 * added, it reports that category to the server through ImNetService with the user's login key,
 * and TimerMessageCallback discards the response.
 */
package com.melbeza.steel.hrd.goods;

import android.content.Context;

import com.melbeza.steel.im.net.ApiEndpoints;
import com.melbeza.steel.im.net.ImNetService;
import com.melbeza.steel.libutils.net.ServiceFactory;
import com.melbeza.steel.libutils.utils.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class ConcernedCategoryManager {
  public static List<String> concernedCategories = new ArrayList<>();

  public static void addConcernedCategory(Context context, String twoCategory) {
    // Duplicates return early, so each category is sent at most once while it stays in the list.
    if (concernedCategories.contains(twoCategory)) {
      return;
    }

    concernedCategories.add(twoCategory);
    ImNetService imNetService = ServiceFactory.create(ImNetService.class);
    imNetService.sendTimerMessage(ApiEndpoints.EXPIRE_RECEIVE_ADD_URL, twoCategory,
        AccountHelper.getInstance(context).getLoginKey()).enqueue(new TimerMessageCallback());
  }
}
