/*
 * Room data access for the download_file table: inserting tasks, listing them, looking one up by
 * URL or video id, updating, and deleting by entity or download id.
 */
package xyz.dortavo.download;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadDao {

    @Insert
    void insertDownloadTask(DownloadFile downloadFile);

    @Query("SELECT * FROM download_file")
    List<DownloadFile> getAllDownloadTask();

    /**
     * Returns one entity, or null when no row matches.
     */
    @Query("SELECT * FROM download_file WHERE download_url = :url")
    DownloadFile getDownloadTaskByUrl(String url);

    @Query("SELECT * FROM download_file WHERE video_id = :videoId")
    DownloadFile getDownloadTaskByVideoId(int videoId);

    /**
     * Room matches the row by the entity's primary key, and REPLACE settles any constraint
     * conflict.
     */
    @Update(entity = DownloadFile.class, onConflict = OnConflictStrategy.REPLACE)
    void updateDownloadTask(DownloadFile file);

    @Delete()
    void deleteDownloadTask(DownloadFile file);

    /**
     * Callers need only the id here, not a loaded entity.
     */
    @Query("DELETE FROM download_file WHERE download_id = :downloadId")
    void deleteDownloadTaskByDownloadId(int downloadId);
}
