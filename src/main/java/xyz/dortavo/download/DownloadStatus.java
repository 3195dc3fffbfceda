/*
 * Integer download state codes: WAIT is 42, and PREPARE through FAIL run 43 to 47.
 */
package xyz.dortavo.download;

public class DownloadStatus {
    /*预备中*/
    public static final int PREPARE = 43;
    /*加载中*/
    public static final int LOADING = 44;
    /*暂停中*/
    public static final int PAUSE = 45;
    /*完成*/
    public static final int COMPLETE = 46;
    /*失败*/
    public static final int FAIL = 47;
    /* 等待*/
    public static final int WAIT = 42;
}
