/*
 * OkHttp callback for robot sends that logs "fail" on failure, or the full response body text on
 * success, under the robot tag.
 */
package com.melbeza.steel.cache;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class RobotCallback implements Callback {

  @Override
  public void onFailure(Call call, IOException e) {
    Log.v("robot", "fail");
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    Log.v("robot", response.body().string());
  }

}
