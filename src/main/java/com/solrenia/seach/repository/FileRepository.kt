/*
 * Walks external storage recursively and streams matching files as batches of ScanBean.
 * startScanFile runs scanFile on the storage root inside a channelFlow. scanFile goes depth-first
 * and filters each regular file through isScanTarget. It fills a ScanBean for each file that
 * passes and hands it to a callback, which buffers the beans and sends them in groups of ten.
 */
package com.solrenia.seach.repository

import android.os.Environment
import com.blankj.utilcode.util.FileUtils
import com.solrenia.seach.model.ControllerModel
import com.solrenia.seach.model.ScanBean
import com.solrenia.seach.util.FileType
import com.solrenia.seach.util.MyFileUtils
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow

class FileRepository {
    companion object {
        const val TAG = "FileRepository"
    }

    /**
     * Recursion depth follows directory nesting, and a null or missing path ends that branch
     * silently.
     */
    private suspend fun scanFile(parentFile: File?, scanType: Int, block: suspend (ScanBean) -> Unit) {
        when {
            parentFile == null -> {
                return
            }

            parentFile.exists().not() -> {
                return
            }

            parentFile.isDirectory -> {
                // listFiles gives null for an unreadable directory, so that folder is skipped
                // instead of failing the scan.
                val files = parentFile.listFiles()
                if (files != null) {
                    for (childFile in files) {
                        scanFile(childFile, scanType, block)
                    }
                }
            }

            else -> {
                if (isScanTarget(parentFile, scanType).not()) return

                val scanBean = ScanBean()
                val fileType = MyFileUtils.getFileType(parentFile)

                scanBean.filePath = parentFile.path
                scanBean.fileExtension = FileUtils.getFileExtension(parentFile)
                scanBean.fileSize = parentFile.length()
                scanBean.fileName = FileUtils.getFileName(parentFile)
                scanBean.fileDate = parentFile.lastModified()
                scanBean.fileType = fileType
                // Only images and videos get a label, and every other type keeps an empty string.
                scanBean.fileTypeStr = when (fileType) {
                    FileType.TYPE_IMAGE -> {
                        "photo"
                    }

                    FileType.TYPE_VIDEO -> {
                        "video"
                    }

                    else -> {
                        ""
                    }
                }

                // block may suspend on send, which pauses the whole walk until the batch is
                // accepted.
                block(scanBean)
            }

        }
    }

    //判断是否是需要被扫描的文件
    private fun isScanTarget(file: File, scanType: Int): Boolean {
        // Any path that contains recoverPath as a substring is rejected, as is any file under 1024
        // bytes.
        if (file.path.contains(ControllerModel.recoverPath)) return false
        if (file.length() < 1024) return false

        // With type 0, images of any age pass. With type 1, media modified within 90 days pass, so
        // a video 100 days old (8640000000 ms) is rejected.
        return when (scanType) {
            0 -> {
                MyFileUtils.isImage(file)
            }

            1 -> {
                val isMedia = MyFileUtils.isVideo(file) || MyFileUtils.isAudio(file)
                    || MyFileUtils.isImage(file)
                if (isMedia) {
                    //最近三个月的照片和视频（7776000000为90天）
                    System.currentTimeMillis() - file.lastModified() <= 7776000000L
                } else {
                    isMedia
                }
            }

            else -> {
                false
            }
        }

    }


    /**
     * The flow is cold, so each collector starts a full new scan.
     */
    suspend fun startScanFile(type: Int): Flow<List<ScanBean>> = channelFlow<List<ScanBean>> {
        val batch = mutableListOf<ScanBean>()

        scanFile(Environment.getExternalStorageDirectory(), type) { it ->
            batch.add(it)
            if (batch.size >= 10) {
                // Sends a copy because the buffer is cleared right after. send waits while the
                // channel is full, so no batch is dropped.
                send(ArrayList(batch))
                batch.clear()
            }
        }
        // The final partial batch goes out uncopied, because the buffer is not touched again. If
        // nothing matched, nothing is sent.
        if (batch.isNotEmpty()) send(batch)
        close()
        // Returns at once, because the channel is already closed.
        awaitClose()
    }.catch {
        it.printStackTrace()
        it.toString()
    }


}
