/*
 * Builds, once per process, the Room database over the protect_file table and hands it out;
 * callers reach the rows through its DAO. It is built from the application context rather than
 * from the caller's context.
 */
package com.tellalor.restore.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tellalor.restore.room.dao.ProtectFileDao;
import com.tellalor.restore.room.entity.ProtectFileEntity;

/**
 * The recycle bin's database, one instance per process.
 */
@Database(entities = {ProtectFileEntity.class}, version = 1, exportSchema = false)
public abstract class MediaRestoreDatabase extends RoomDatabase {
    public static final String DB_NAME = "media_restore.db";
    private static volatile MediaRestoreDatabase instance;

    public abstract ProtectFileDao protectFileDao();

    public static MediaRestoreDatabase getInstance(Context context) {
        // Checked again under the lock, so two threads that both saw null build only one instance.
        if (instance == null) {
            synchronized (MediaRestoreDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            MediaRestoreDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }
}
