/*
 * Asynchronous HTTP helper built on OkHttp that shares one static client across callers. Each
 * entry point builds a Request and enqueues it, handing the outcome to a callback class that
 * reports back through notifySuccess or notifyError and then the caller's ResultListener. download
 * prepares the target folder and file first, reportEvent posts JSON, and get uses a
 * caller-supplied client and headers.
 */
package xyz.dortavo.utils;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import xyz.zenvevik.core.api.IntervalCallback;

public final class NetworkClient {

    /**
     * Replaced by every constructor call, so creating another NetworkClient rebuilds the shared
     * client for later calls.
     */
    public static OkHttpClient httpClient;
    public static NetworkClient instance = new NetworkClient();

  // 初始化方法
    public  NetworkClient() {
      // A default client is assigned first, so if building the tuned one throws, httpClient still
      // holds a usable client.
      OkHttpClient client = httpClient = new OkHttpClient();
      try {
        OkHttpClient.Builder builder =
          client.newBuilder().cache(null).proxy(Proxy.NO_PROXY);
      builder.callTimeout(30, TimeUnit.MINUTES);
      builder.connectTimeout(30, TimeUnit.MINUTES);
      builder.readTimeout(30, TimeUnit.MINUTES);
      builder.writeTimeout(30, TimeUnit.MINUTES);
      // Keeps up to 32 idle connections, each dropped after 30 idle seconds.
      ConnectionPool connectionPool = new ConnectionPool(32, 30, TimeUnit.SECONDS);
      builder.connectionPool(connectionPool);
      builder.retryOnConnectionFailure(true);
        httpClient = builder.build();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  // 上报回调
    public static void notifySuccess(NetworkClient client, String source, ResultListener resultListener) {
      if (resultListener != null) {
        try {
          resultListener.onSuccess(source);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    public static void notifyError(Request request, Exception exception, ResultListener resultListener) {
      if (resultListener != null) {
        resultListener.onError(exception);
      }
    }

    public static void download(String url, String name, String savedPath, ResultListener listener) {
      NetworkClient client = getInstance();
      // 目标文件路由
      File targetFile = new File(savedPath,name);
      // If the folder is missing and cannot be created, the listener gets an IOException and no
      // request is sent.
      if(!new File(savedPath).exists()) {
       if(!new File(savedPath).mkdirs()) {
         notifyError(null,new IOException("mkdirs failed"),listener);
         return;
       }
      }
      // 如果存在,删除
      if(targetFile.exists()) {
        targetFile.delete();
      }
      targetFile = new File(savedPath,name);
      Request request = new Request.Builder()
        .url(url)
        .build();
      Call call = httpClient.newCall(request);
      // The wall-clock start time goes to DownloadCallback together with the target file, url and
      // listener.
      long startTime = System.currentTimeMillis();
      call.enqueue(new DownloadCallback(client, targetFile, startTime, url, request,listener));
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public static void reportEvent(String eventJson, IntervalCallback intervalCallback) {
        NetworkClient client = getInstance();
        RequestBody body = RequestBody.create(eventJson, okhttp3.MediaType.parse("application/json"));
        Request request = new Request.Builder()
                .url("https://telemetry.example/events/report")
                .post(body)
                .build();
        httpClient.newCall(request).enqueue(new ResponseCallback(client, request, intervalCallback));
    }

  /**
   * get请求
   * @param url 地址
   * @param headers 请求头
   * @param listener 回调
   * @param client   请求客户端
   */
  @SuppressWarnings("unchecked")
  public final void get(String url, Map headers, ResultListener listener, OkHttpClient client) {
    Map<String, String> map = new HashMap<>();
    // A null headers map becomes an empty one, so Headers.of still receives a map.
    if (headers == null) {
      headers = new HashMap();
    }
    StringBuilder stringBuilder = new StringBuilder(url.trim());
    boolean isFirst = true;
    for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
      if (!isFirst || url.trim().contains("?")) {
        stringBuilder.append("&");
      } else {
        stringBuilder.append("?");
        isFirst = false;
      }
      stringBuilder.append(stringStringEntry.getKey()).append("=").append(stringStringEntry.getValue());
    }
    String fullUrl = stringBuilder.toString();
    // 创建请求
    Request request;
    // A bad url or header makes the builder throw; the error is logged twice and sent to the
    // listener instead of propagating.
    try {
      request = new Request.Builder()
        .headers(Headers.of(headers))
        .url(fullUrl)
        .build();
    } catch (Exception e) {
      ApkInstaller.logWarning("get invalid url: " + fullUrl + " | " + e.getMessage());
      AppLogger.getInstance().logError("okhttp", "get invalid url | " + fullUrl + " | " + e);
      notifyError(null, e, listener);
      return;
    }

    // 执行请求
    Call call = client.newCall(request);
    // Runs on the client passed in rather than the shared httpClient.
    call.enqueue(new TextRequestCallback(this, request, listener, fullUrl));
  }

}
