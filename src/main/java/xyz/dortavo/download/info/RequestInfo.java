/*
 * Holds one download request as a plain Serializable pair: an int command code and the
 * DownloadInfo it applies to, both set and read through accessors.
 */
package xyz.dortavo.download.info;

import androidx.annotation.NonNull;

import java.io.Serializable;

import xyz.dortavo.download.utils.DebugUtils;

public class RequestInfo implements Serializable {

    /*** 操作指令 */
    private int dictate;

    /*** 下载即信息集合 */
    private DownloadInfo downloadInfo;

    @Override
    @NonNull
    public String toString() {
        // The command code is printed through DebugUtils' description rather than as a raw number,
        // while downloadInfo uses its own toString.
        return "RequestInfo{"
                + "dictate=" + DebugUtils.getRequestDictateDesc(dictate)
                + ", downloadInfo=" + downloadInfo
                + '}';
    }

    public int getDictate() {
        return dictate;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDictate(int dictate) {
        this.dictate = dictate;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

}
