/*
 * Connects the UI to file scanning and restoring. restoreFileToStore runs the repository restore
 * inside launch and reports the Boolean outcome through previewResult. scanFiles returns the
 * repository's Flow of scan results for the caller to collect.
 */
package com.solrenia.seach.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solrenia.seach.model.ScanBean
import com.solrenia.seach.repository.FileRepository
import com.solrenia.seach.repository.RestoreMediaRepository
import java.io.File
import kotlinx.coroutines.flow.Flow

class FileVM(application: Application) : BaseViewModel(application) {

    // 创建 RestoreMediaRepository 的实例
    val restoreMediaRepository by lazy {
        RestoreMediaRepository(application)
    }

    val fileRepository by lazy {
        FileRepository()
    }

    val previewResult by lazy {
        MutableLiveData<Boolean>()
    }

    fun restoreFileToStore(previewFile: File){
        launch {
            // 调用 repository 的 restoreFileToStore 方法
            val result = restoreMediaRepository.restoreFileToStore(previewFile)
            // postValue lets the result be set from a background thread, and observers see only
            // the latest value if several arrive before dispatch.
            previewResult.postValue(result)
        }
    }

    var scanType : Int = 0

    suspend fun scanFiles(scanType: Int): Flow<List<ScanBean>> {
        return fileRepository.startScanFile(scanType)
    }
}
