/*
 * Holds fixed names and codes in nested classes: Db names the database file, the table and its six
 * columns, and Request holds three int codes.
 */
package xyz.dortavo.download.config;

public class InnerConstant {

    public static class Inner {
        public static final String SERVICE_INTENT_EXTRA = "service_intent_extra";
    }

    public static class Db {
        public static final String NAME_DB = "download.db";
        /**
         * DownloadInfoEntity takes the table name from here, but FileInfoDao and FileInfoDao_Impl
         * spell download_info out in their SQL.
         */
        public static final String NAME_TABALE = "download_info";
        public static final String downloadLocation = "downloadLocation";
        public static final String downloadStatus = "downloadStatus";
        public static final String downloadUrl = "downloadUrl";
        public static final String filePath = "filePath";
        public static final String id = "id";
        public static final String size = "size";
    }

    public static class Request {
        public static final int cancel = 12;
        public static final int loading = 10;
        public static final int pause = 11;
    }
}
