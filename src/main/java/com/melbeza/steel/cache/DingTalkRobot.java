/*
 * Posts JSON text to a DingTalk robot webhook asynchronously and formats parameter maps as
 * brace-wrapped strings. sendText builds one shared OkHttpClient on first use and hands each
 * request to RobotCallback, which only logs the outcome.
 */
package com.melbeza.steel.cache;

import com.melbeza.steel.DebugSwitch;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DingTalkRobot {

  public static final MediaType JSON_TYPE
      = MediaType.get("application/json; charset=utf-8");

  private static OkHttpClient httpClient = null;

  /**
   * 只读取调试开关，不发送任何内容
   *
   * @param tag    是什么类型的请求
   * @param params 请求参数
   */
  public static void logParams(String tag, Map<String, Object> params) {
    boolean enabled = DebugSwitch.enabled;
  }

  /**
   * 向钉钉机器人发送消息
   *
   * @param tokenKey 钉钉机器人的access_token
   * @param content  请求体内容（JSON）
   */
  public static void sendText(String tokenKey, String content) {
    if (null == httpClient) {
      httpClient = new OkHttpClient();
    }
    RequestBody body = RequestBody.create(JSON_TYPE, content);
    Request request = new Request.Builder()
        .url("https://oapi.dingtalk.com/robot/send?access_token=" + tokenKey)
        .post(body)
        .build();
    // enqueue returns at once, and the response arrives later on an OkHttp thread.
    httpClient.newCall(request).enqueue(new RobotCallback());
  }

  /**
   * 将请求参数转换成字符串
   *
   * @param params 请求参数
   * @return 返回转换后的字符串
   */
  public static String mapToString(Map<String, Object> params) {
    // Example: a map of a=1 and b=2 becomes "{a=1, b=2}" once the trailing ", " is cut, and an
    // empty map gives "{}"; entry order follows the map's key iteration.
    StringBuilder paramsBuilder = new StringBuilder("{");
    for (String key : params.keySet()) {
      paramsBuilder.append(key + "=" + params.get(key) + ", ");
    }
    // 去掉末尾多余的", "
    if (!params.isEmpty()) {
      paramsBuilder.delete(paramsBuilder.length() - 2, paramsBuilder.length());
    }
    paramsBuilder.append("}");
    return paramsBuilder.toString();
  }
}
