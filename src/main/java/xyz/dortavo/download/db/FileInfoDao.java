/*
 * Declares the five download_info queries DbHolder uses; save's onConflict value matches the
 * INSERT OR REPLACE statement its implementation runs, so saving an existing id replaces the row.
 */
package xyz.dortavo.download.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FileInfoDao {
    @Query("DELETE FROM download_info WHERE id = :id")
    void deleteById(String id);

    @Query("SELECT * FROM download_info")
    List<DownloadInfoEntity> getAll();

    @Query("SELECT * FROM download_info WHERE id = :id LIMIT 1")
    DownloadInfoEntity getById(String id);

    @Insert(onConflict = 1)
    void save(DownloadInfoEntity entity);

    @Query("UPDATE download_info SET downloadStatus = :state WHERE id = :id")
    void updateState(String id, int state);
}
