/*
 * Response callback for the category report sent by ConcernedCategoryManager; it ignores both
 * success and failure.
 */
package com.melbeza.steel.hrd.goods;

import com.melbeza.steel.libutils.model.BaseModelIM;
import com.melbeza.steel.libutils.net.ResultCallback;

final class TimerMessageCallback extends ResultCallback<BaseModelIM<String>, String> {
  @Override
  public void onFail(String errorCode, String errorMsg) { }

  @Override
  public void onSuccess(String result) { }
}
