/*
 * Room queries over protect_file: a single insert, paged reads with ties on deleteTime broken by
 * the larger id, and deletes of one row or of every row.
 */
package com.tellalor.restore.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.tellalor.restore.room.entity.ProtectFileEntity;

import java.util.List;

/**
 * The recycle bin's rows, newest deletion first. Pages count from 1, as RVHelper's do.
 */
@Dao
public interface ProtectFileDao {

    @Insert
    long insert(ProtectFileEntity entity);

    /**
     * Page 1 gives offset 0; page 3 with pageSize 20 skips 40 rows and returns the next 20.
     */
    @Query("SELECT * FROM protect_file ORDER BY deleteTime DESC, id DESC LIMIT :pageSize OFFSET (:page - 1) * :pageSize")
    LiveData<List<ProtectFileEntity>> observeProtectFiles(int page, int pageSize);

    @Query("SELECT * FROM protect_file ORDER BY deleteTime DESC, id DESC LIMIT :pageSize OFFSET (:page - 1) * :pageSize")
    List<ProtectFileEntity> queryProtectFiles(int page, int pageSize);

    @Query("DELETE FROM protect_file WHERE id = :id")
    int deleteById(long id);

    @Query("DELETE FROM protect_file")
    int deleteAll();
}
