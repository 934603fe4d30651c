/*
 * Manages protected copies of files and the database rows that record them. restoreFileToStore
 * copies a file into app storage and inserts a row, recoverFile restores a copy and drops its row
 * on success, and the delete methods remove both the stored copy and its row. The DAO comes from
 * the shared database instance and is usually reached through protectFileDao. File copies and
 * restores run on the IO dispatcher.
 */
package com.solrenia.seach.repository

import android.app.Application
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.FileUtils
import com.hd.whale.common.utils.DateUtils
import com.solrenia.seach.model.ControllerModel
import com.solrenia.seach.util.MyFileUtils
import com.tellalor.restore.room.MediaRestoreDatabase
import com.tellalor.restore.room.dao.ProtectFileDao
import com.tellalor.restore.room.entity.ProtectFileEntity
import com.tellalor.restore.utils.FileMimeUtils
import com.tellalor.restore.utils.MediaFileUtils
import com.tellalor.restore.utils.MediaStoreUtils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RestoreMediaRepository(
    private val application: Application
) {

    private fun buildDao(): ProtectFileDao {
        val db = MediaRestoreDatabase.getInstance(application)
        return db.protectFileDao()
    }

    /**
     * Deferred, so the database is opened on the first access to protectFileDao rather than at
     * construction.
     */
    private val daoLazy: Lazy<ProtectFileDao> = lazy { buildDao() }

    val protectFileDao: ProtectFileDao
        get() = daoLazy.value

    fun observeProtectFiles(page: Int, pageSize: Int): LiveData<List<ProtectFileEntity>> {
        return protectFileDao.observeProtectFiles(page, pageSize)
    }

    suspend fun loadProtectFiles(page: Int, pageSize: Int): List<ProtectFileEntity> {
        return protectFileDao.queryProtectFiles(page, pageSize)
    }

    suspend fun deleteProtectFile(deleteItem: ProtectFileEntity) {
        val protectPath = deleteItem.protectPath
        val protectFile = File(protectPath)
        // A missing stored copy is skipped, but the row below is still deleted, so stale rows can
        // be cleared.
        if (protectFile.exists()) {
            FileUtils.delete(protectFile)
        }

        protectFileDao.deleteById(deleteItem.id)
    }

    suspend fun deleteProtectFiles(deleteItems: List<ProtectFileEntity>) {
        for (deleteItem in deleteItems) {
            deleteProtectFile(deleteItem)
        }
    }

    suspend fun deleteAllProtectFiles() {
        // Rows are cleared first; deleteAllInDir then empties the .protect folder's contents while
        // keeping the folder itself.
        protectFileDao.deleteAll()
        val protectFolder = application.getExternalFilesDir(".protect");
        FileUtils.deleteAllInDir(protectFolder)
    }


    suspend fun recoverFile(recoverItem: ProtectFileEntity): Boolean = withContext(Dispatchers.IO) {
        val protectPath = recoverItem.protectPath
        val restorePath = recoverItem.restorePath
        return@withContext MediaStoreUtils.restoreFile(application, protectPath, restorePath)
            .also { success ->
                if (success) {
                    protectFileDao.deleteById(recoverItem.id)
                }
            }
    }

    /**
     * Items are restored one after another and only successes are counted, so three items with one
     * failure return 2.
     */
    suspend fun recoverFiles(recoverItems: List<ProtectFileEntity>): Int {
        val restoredCount = AtomicInteger(0)
        for (recoverItem in recoverItems) {
            val result = recoverFile(recoverItem)
            if (result) {
                restoredCount.getAndIncrement();
            }
        }
        return restoredCount.get()
    }



    suspend fun restoreFileToStore(previewFile: File): Boolean = withContext(Dispatchers.IO) {
        val originalName = previewFile.name
        // The stored copy is named by the current millisecond time plus the original extension,
        // e.g. photo.jpg becomes 1234.jpg, while the original name is kept in fileName.
        val newFileName = "${System.currentTimeMillis()}.${FileUtils.getFileExtension(previewFile)}"
        val protectPath = MediaFileUtils.createProtectFile(application, newFileName);
        val result = FileUtils.copy(previewFile, protectPath, null)
        // No row is written when the copy fails; the copy result is returned either way.
        if (result) {
            val entity = ProtectFileEntity()
            entity.deleteTime = System.currentTimeMillis()
            entity.fileName = originalName
            entity.fileSize = previewFile.length()
            entity.protectPath = protectPath.absolutePath
            entity.originalPath = previewFile.absolutePath
            // The restore target is ControllerModel.recoverPath joined with the original file
            // name.
            entity.restorePath = "" + ControllerModel.recoverPath + File.separator + originalName
            entity.mimeType = FileMimeUtils.getMimeType(previewFile.path) ?: "*/*"
            entity.fileType = FileMimeUtils.getFileType(entity.mimeType)
            buildDao().insert(entity)
        }
        result
    }

    suspend fun saveRestoredFile(fileType: String,filePath: String): String = withContext(Dispatchers.IO) {
        // Only "photo" and "video" go to the gallery helpers; any other string is handled by
        // saveFile, and the helper's string is returned.
        when (fileType) {
            "photo" -> MyFileUtils.savePhotoToGallery(application, filePath);
            "video" -> MyFileUtils.saveVideoToGallery(application, filePath);
            else -> MyFileUtils.saveFile(filePath);
        }
    }

    // Inserts a dummy entry after a short delay
    suspend fun addTestData() {
        val entity = ProtectFileEntity()
        entity.deleteTime = System.currentTimeMillis()
        entity.fileName = "Test: " + DateUtils.getNowString("yyyy-MM-dd HH:mm:ss")
        entity.fileSize = 6666L
        entity.protectPath = ""
        entity.originalPath = ""
        entity.mimeType = "*/*"
        entity.fileType = 0
        delay(5000L)
        // The DAO is fetched straight from the database here instead of through protectFileDao.
        val db = MediaRestoreDatabase.getInstance(application)
        val dao = db.protectFileDao()
        dao.insert(entity)
    }
}
