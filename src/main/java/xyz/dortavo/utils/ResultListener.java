package xyz.dortavo.utils;

public interface ResultListener {
  /**
   * 请求成功回调
   * @param result 请求成功的数据
   */
  void onSuccess(String result);
  /**
   * 请求失败回调
   * @param exception 异常对象
   */
  void onError(Exception exception);
  /**
   * 请求中回调
   * @param progress 请求进度
   */
  default void onProgress(int progress) {}
}
