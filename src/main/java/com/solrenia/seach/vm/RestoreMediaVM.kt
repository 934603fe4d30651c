/*
 * Connects the protect-file screens to RestoreMediaRepository. Each action runs a repository call
 * inside launch and publishes its outcome to a LiveData field that the UI observes. Loading fills
 * protectFiles, single and batch deletes set operationSucceeded to true, recoveries set
 * recoverResult, and saving a restored file sets savedFilePath.
 */
package com.solrenia.seach.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solrenia.seach.repository.RestoreMediaRepository
import com.tellalor.restore.room.entity.ProtectFileEntity

class RestoreMediaVM(application: Application) : BaseViewModel(application) {

    private val restoreMediaRepository by lazy {
        RestoreMediaRepository(application)
    }

    fun addData() {
        launch {
            restoreMediaRepository.addTestData()
        }
    }

    // LiveData for protect files
    @JvmField val protectFiles = MutableLiveData<List<ProtectFileEntity>>()
    @JvmField val operationSucceeded = MutableLiveData<Boolean>()

    @JvmField val recoverResult = MutableLiveData<Int>()


    fun loadProtectFileList(page: Int, pageSize: Int) {
        launch {
            protectFiles.postValue(restoreMediaRepository.loadProtectFiles(page, pageSize))
        }
    }

    fun deleteProtectFile(deleteItem: ProtectFileEntity) {
        launch {
            restoreMediaRepository.deleteProtectFile(deleteItem)
            // True is posted only after the delete call returns, so if that call throws, nothing
            // is posted from here.
            operationSucceeded.postValue(true)
        }
    }

    fun deleteProtectFiles(deleteItems: List<ProtectFileEntity>) {
        launch {
            restoreMediaRepository.deleteProtectFiles(deleteItems)
            operationSucceeded.postValue(true)
        }
    }

    /**
     * Posts nothing to operationSucceeded, unlike the single and batch deletes.
     */
    fun deleteProtectFileAll() {
        launch {
            restoreMediaRepository.deleteAllProtectFiles()
        }
    }

    val savedFilePath: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    fun recoverFile(recoverItem: ProtectFileEntity) {
        launch {
            val data = restoreMediaRepository.recoverFile(recoverItem)
            // Maps the Boolean to the Int field shared with recoverFiles, so true becomes 1 and
            // false becomes 0.
            recoverResult.postValue(if (data) 1 else 0)
        }
    }

    fun recoverFiles(recoverItems: List<ProtectFileEntity>) {
        launch {
            // Posts the repository's Int as it is, so single and batch recoveries report through
            // the same recoverResult.
            recoverResult.postValue(restoreMediaRepository.recoverFiles(recoverItems))
        }
    }

    // 用于保存已恢复的文件
    fun saveRestoredFile(fileType: String, filePath: String) {
        launch {
            try {
                val savedPath = restoreMediaRepository.saveRestoredFile(fileType, filePath)
                savedFilePath.postValue(savedPath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
