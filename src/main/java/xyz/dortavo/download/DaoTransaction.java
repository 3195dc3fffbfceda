/*
 * Wraps one DownloadDao_Impl write on a single DownloadFile as a Function1 that receives an
 * SQLiteConnection, so the caller that owns the connection can run it. The kind code picks the
 * operation: 0 inserts and 1 updates.
 */
package xyz.dortavo.download;


import androidx.sqlite.SQLiteConnection;

public final class DaoTransaction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final DownloadDao_Impl dao;
    public final DownloadFile file;


    public DaoTransaction(DownloadDao_Impl dao, DownloadFile file, int kind) {
        this.kind =  kind;
        this.file = file;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object object) {

        switch (this.kind){
            case 0: {
                return  DownloadDao_Impl.insertInTransaction(dao, file, (SQLiteConnection) object);
            }
            case 1: {
                return  DownloadDao_Impl.updateInTransaction(dao, file, (SQLiteConnection) object);
            }

            default:{
                // Any kind other than 0 or 1, including negative values, deletes the file.
                return  DownloadDao_Impl.deleteInTransaction(dao, file, (SQLiteConnection) object);
            }
        }

    }


}
