/*
 * Finds duplicate image files on external storage and deletes chosen ones, reporting progress
 * through flows. A scan clears the per-extension lists in filesByExtension and walks the storage
 * tree to fill them with jpg, jpeg, png, bmp, gif and webp files. For each extension it then
 * groups files by byte length, drops sizes held by one file, and compares the rest pairwise with
 * isDuplicate. Each set of matching files becomes one emitted list: a numbered header bean
 * followed by one bean per file. Deletion takes those beans back, removes their files and emits
 * each bean whose file was deleted.
 */
package com.solrenia.seach.repository

import android.app.Application
import android.os.Environment
import com.blankj.utilcode.util.FileUtils
import com.solrenia.seach.R
import com.solrenia.seach.model.duplicate.DuplicateBean
import com.solrenia.seach.util.FileType
import com.solrenia.seach.util.MyFileUtils
import com.tellalor.restore.utils.AutoClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

class DupFileRepository(app: Application) {
    /**
     * Shared scan state holds one list per supported extension. classify fills it during
     * collectFiles and scanDupFile reads it. The keys set in init are the only ones, so a file
     * with any other extension is never stored.
     */
    private val filesByExtension = hashMapOf<String, MutableList<File>>()
    /**
     * Resolved once from the app's resources and used as the prefix of every group header title.
     */
    private val dupGroupName: String = app.getString(R.string.dup_group_name)

    /**
     * These six keys must exist before any scan, because classify adds through ?. and would
     * silently drop files for a missing key.
     */
    init {
        filesByExtension["jpg"] = mutableListOf()
        filesByExtension["jpeg"] = mutableListOf()
        filesByExtension["png"] = mutableListOf()
        filesByExtension["bmp"] = mutableListOf()
        filesByExtension["gif"] = mutableListOf()
        filesByExtension["webp"] = mutableListOf()
    }

    companion object {
        const val TAG = "DupFileRepository"
    }

    /**
     * 递归查询目录下的所有文件
     */
    private fun collectFiles(files: Array<File>?) {
        // A null listing ends this branch quietly. Directories recurse depth-first and every other
        // entry goes to classify, so the lists grow in walk order.
        files ?: return
        for (file in files) {
            if (file.isDirectory) {
                collectFiles(MyFileUtils.listFiles(file.path))
            } else {
                classify(file)
            }
        }
    }

    /**
     * 比较两个个文件是否重复
     */
    private fun isDuplicate(file1: File, file2: File): Boolean {
        // Missing files or different lengths can never match, so the byte comparison below only
        // runs for two existing files of the same size.
        if (!file1.exists() || !file2.exists() || file1.length() != file2.length()) {
            return false
        }
        // Files of up to 3000 bytes are compared whole by MyFileUtils.isSameContent, and an
        // IOException there counts as not a duplicate.
        if (file1.length() <= 3000) {
            try {
                return MyFileUtils.isSameContent(file1, file2)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return false
        } else {
            var fileInputStream1: FileInputStream? = null
            var fileInputStream2: FileInputStream? = null
            try {
                if (!file1.exists()) return false
                fileInputStream1 = FileInputStream(file1)
                fileInputStream2 = FileInputStream(file2)
                // Worked for a 4000-byte file: head 0..511, skip 1232 to 1744, middle block
                // 1744..2255 centred on 2000, skip 1232 to 3488, tail block 3488..3999, which ends
                // on the last byte.
                var buffer = ByteArray(512)
                MyFileUtils.readFully(fileInputStream1, buffer, 0, 512)
                // Files over 3000 bytes are compared only by sampled 512-byte blocks (middle and
                // tail), so two large files of equal length that differ elsewhere are still
                // reported as duplicates. Each skip counts from the end of the block just read.
                // ISO-8859-1 maps each byte to its own char, so blocks compare byte for byte.
                MyFileUtils.skipBytes(fileInputStream1, file1.length() / 2 - 256 - 512)
                val middle1 = ByteArray(512)
                MyFileUtils.readFully(fileInputStream1, middle1, 0, 512)
                val middleString1 = String(middle1, Charsets.ISO_8859_1)
                MyFileUtils.skipBytes(fileInputStream1, file1.length() - 512 - (file1.length() / 2 + 256))
                val tail1 = ByteArray(512)
                MyFileUtils.readFully(fileInputStream1, tail1, 0, 512)
                val tailString1 = String(tail1, Charsets.ISO_8859_1)


                // The second stream walks the same offsets, which line up with the first because
                // both lengths are equal.
                buffer = ByteArray(512)
                MyFileUtils.readFully(fileInputStream2, buffer, 0, 512)
                MyFileUtils.skipBytes(fileInputStream2, file2.length() / 2 - 256 - 512)
                val middle2 = ByteArray(512)
                MyFileUtils.readFully(fileInputStream2, middle2, 0, 512)
                val middleString2 = String(middle2, Charsets.ISO_8859_1)
                MyFileUtils.skipBytes(fileInputStream2, file2.length() - 512 - (file2.length() / 2 + 256))
                val tail2 = ByteArray(512)
                MyFileUtils.readFully(fileInputStream2, tail2, 0, 512)
                val tailString2 = String(tail2, Charsets.ISO_8859_1)
                // Both the middle and the tail blocks must match. Any exception while reading
                // counts as not a duplicate, and both streams are closed in every case.
                if (middleString1 != middleString2) {
                    return false
                } else {
                    return tailString1 == tailString2
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false;
            } finally {
                AutoClose.close(fileInputStream1)
                AutoClose.close(fileInputStream2)
            }
        }
    }

    /**
     * 删除列表文件
     */
    suspend fun deleteDupFileList(selectedFiles: List<DuplicateBean>) = flow {
        // Runs as a cold flow, so nothing is deleted until it is collected. Beans with a null or
        // empty path, or whose file no longer exists, are skipped without delay but still count
        // toward filesCount.
        val total = selectedFiles.size
        var filesCount = 0
        selectedFiles.forEach {
            it.filePath?.let { path ->
                if (path.isNotEmpty()) {
                    val file = File(path)
                    if (file.exists()) {
                        // Only beans for which FileUtils.delete returns true are emitted.
                        if (FileUtils.delete(file)) {
                            emit(it)
                        }
                        // The pause shrinks as the list drains: with 5 beans it is 150 ms for the
                        // first and 70 ms for the fifth. It follows every existing file, whether
                        // or not the delete succeeded.
                        delay(50 + (total - filesCount) * 20L)
                    }
                }
            }
            filesCount += 1
        }
    }.catch {
        // Any error stops deletion at that point and ends the flow normally instead of rethrowing,
        // so collectors see only the beans emitted before it.
        it.printStackTrace()
        it.toString()
    }

    /**
     * 分类图片文件
     */
    private fun classify(file: File) {
        // Matching is by lowercased suffix only, so "IMG.JPG" lands in the jpg list and "a.jpeg"
        // in the jpeg list.
        val fileName = file.name.lowercase(Locale.getDefault())
        when {
            fileName.endsWith(".jpg") -> filesByExtension["jpg"]?.add(file)
            fileName.endsWith(".jpeg") -> filesByExtension["jpeg"]?.add(file)
            fileName.endsWith(".png") -> filesByExtension["png"]?.add(file)
            fileName.endsWith(".bmp") -> filesByExtension["bmp"]?.add(file)
            fileName.endsWith(".gif") -> filesByExtension["gif"]?.add(file)
            fileName.endsWith(".webp") -> filesByExtension["webp"]?.add(file)
        }
    }

    /**
     * 根据文件大小进行分组
     */
    private fun groupBySize(files: List<File>): HashMap<Long, MutableList<File>> {
        // Files are bucketed by exact byte length, since only equal lengths can pass isDuplicate.
        val groupedFiles = hashMapOf<Long, MutableList<File>>()
        for (file in files) {
            val fileSize = file.length()
            if (groupedFiles.containsKey(fileSize)) {
                groupedFiles[fileSize]?.add(file)
            } else {
                groupedFiles[fileSize] = mutableListOf(file)
            }
        }
        // Keys are copied first so that groups holding one file can be removed without a
        // ConcurrentModificationException from the key set being walked. Example: lengths 100,
        // 100, 200 give {100: [a, b]}.
        val keysList = ArrayList(groupedFiles.keys)
        var i = 0
        val size = keysList.size
        while (i < size) {
            try {
                val key = keysList[i]
                groupedFiles[key]?.let {
                    if (it.size == 1) {
                        groupedFiles.remove(key)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            i++
        }
        return groupedFiles
    }

    /**
     * 寻找重复文件列表
     */
    private fun findDuplicates(files: List<File>?): HashMap<File, MutableList<File>> {
        // A null list yields an empty map. Each size group is compared every file against every
        // other, so the work grows with the square of the group size.
        val duplicates = hashMapOf<File, MutableList<File>>()
        files ?: return duplicates
        val groupedFiles = groupBySize(files)
        val keysList = ArrayList(groupedFiles.keys)
        var i = 0
        val listLen = keysList.size
        while (i < listLen) {
            val fileList = groupedFiles[keysList[i]]
            if (fileList != null) {
                var j = 0
                val len1 = fileList.size
                // Example with A, B and C all equal: j=0 matches k=1, giving {A:[A]}. j=1 matches
                // k=0 and adds B, and j=2 matches k=0 and adds C, ending {A:[A,B,C]}. A file that
                // matches nothing never appears.
                while (j < len1) {
                    var k = 0
                    val len2 = fileList.size
                    while (k < len2) {
                        try {
                            // File j is added at its first match only, and its partner is added
                            // when it becomes j itself.
                            if (j != k && isDuplicate(fileList[j], fileList[k])) {
                                val file = fileList[j]
                                // Results are keyed by the first file of each set (the first match
                                // of j, or j itself), so A=B and C=D of one size stay two groups.
                                val first = fileList[minOf(j, k)]
                                if (duplicates.containsKey(first)) {
                                    duplicates[first]?.let { list ->
                                        if (!list.contains(file)) {
                                            list.add(file)
                                        }
                                    }
                                } else {
                                    duplicates[first] = mutableListOf(file)
                                }
                                // Stopping at the first match means each file is added to at most
                                // one set.
                                break
                            }
                        } catch (e: Exception) {
                            // An exception on one pair only skips that pair; the scan of the group
                            // goes on.
                            e.printStackTrace()
                        }
                        k++
                    }
                    j++
                }
            }
            i++
        }
        return duplicates
    }

    private fun filterRequired(requiredContent: HashMap<String, MutableList<File>>): HashMap<String, MutableList<File>?> {
        // The returned map holds the same six list objects as the input rather than copies, with
        // null for any key the input lacks.
        val filters = hashMapOf<String, MutableList<File>?>()
        filters["jpg"] = requiredContent["jpg"]
        filters["jpeg"] = requiredContent["jpeg"]
        filters["png"] = requiredContent["png"]
        filters["bmp"] = requiredContent["bmp"]
        filters["gif"] = requiredContent["gif"]
        filters["webp"] = requiredContent["webp"]
        return filters
    }

    /**
     * 扫描重复文件
     */
    suspend fun scanDupFile(): Flow<List<DuplicateBean>> {
        return channelFlow {
            // The scan root is the external storage directory from the platform API.
            val path = Environment.getExternalStorageDirectory().absolutePath
            // Each scan starts from empty lists, so a second scan doesn't list every file twice.
            filesByExtension.values.forEach { it.clear() }
            collectFiles(MyFileUtils.listFiles(path))
            //过滤出需要的文件类型
            val requiredContent = filterRequired(filesByExtension)
            // Extensions are visited in whatever order the HashMap iterates, and groupNumber keeps
            // counting from 1 across all of them.
            val keysList = ArrayList(requiredContent.keys)
            var groupNumber = 1
            val duplicateBeans = mutableListOf<DuplicateBean>()
            for (key in keysList) {
                //找出重复文件列表
                val map = findDuplicates(requiredContent[key])
                if (map.size <= 0) continue
                val total = map.keys.size
                var mapSize = 0
                for (item in map.keys) {
                    mapSize += 1
                    val files = map[item] ?: continue
                    if (files.isNotEmpty()) {
                        val header = DuplicateBean()
                        header.header = true
                        // Each set gets a header bean whose title is the resource prefix plus the
                        // running number, for example "prefix: 3" for the third set found.
                        header.titleGroup = "${dupGroupName}: $groupNumber"
                        duplicateBeans.add(header)
                        for (j in files.indices) {
                            val file = files[j]
                            val db = DuplicateBean()
                            val type = MyFileUtils.getFileType(file)
                            db.filePath = file.absolutePath
                            db.fileExtension = FileUtils.getFileExtension(file)
                            db.fileSize = file.length()
                            db.fileName = FileUtils.getFileName(file)
                            db.fileDate = file.lastModified()
                            db.fileType = type
                            // Only image and video types get a label; every other type gets an
                            // empty string.
                            db.fileTypeStr = if (type == FileType.TYPE_IMAGE) "photo" else if (type == FileType.TYPE_VIDEO) "video" else ""
                            // The first file of each set is left unselected and every later file
                            // starts selected.
                            db.selected = j > 0
                            duplicateBeans.add(db)
                        }
                        groupNumber += 1
                        // A copy is sent because the working list is cleared on the next line;
                        // sending the list itself would leave the receiver holding an emptied
                        // list. Each emission is one set: its header plus its files.
                        trySend(ArrayList(duplicateBeans))
                        duplicateBeans.clear()
                        delay(30)
                    }
                }
            }
            // close() marks the end once every set is sent, and awaitClose then finds the channel
            // already closed and returns.
            close()
            awaitClose()
        }.catch {
            // As with deletion, an error ends the flow normally after printing, so a failed scan
            // looks like a finished one with fewer groups.
            it.printStackTrace()
            it.toString()
        }
    }
}
