/*
 * Protects image and video files on external storage by handing their paths to worker service
 * processes and reacting when those files disappear. start first binds worker 0 to fetch a
 * per-process quota (reply 200). A recursive scan then streams paths in batches of up to 300 to
 * sendOpenData, which splits each batch across the processes by quota, and replies 201 fill
 * protectFiles. Folder observers are registered during the scan and a MediaStore observer after
 * it. A missing protected file sends message 102 to its owning process, and the 202 reply is
 * stored in the Room table and passed to the listener. connectors, protectFiles and resLimitCount
 * are shared between the scope's coroutines and the reply handler.
 */
package com.tellalor.restore.handler

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.provider.MediaStore

import com.hd.whale.common.utils.DateUtils
import com.tencent.mmkv.MMKV
import com.tellalor.restore.handler.data.ProtectFileInfo
import com.tellalor.restore.room.MediaRestoreDatabase
import com.tellalor.restore.room.dao.ProtectFileDao
import com.tellalor.restore.room.entity.ProtectFileEntity
import com.tellalor.restore.utils.AutoClose
import com.tellalor.restore.utils.FileMimeUtils
import com.tellalor.restore.utils.MediaFileUtils
import com.tellalor.restore.utils.MediaStoreUtils

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The handler is its own CoroutineScope on Dispatchers.Default, so every launch in the class runs
 * on the shared pool and is cancelled together by stop.
 */
class MediaHandler(context: Context) : FileHandler(), CoroutineScope {

    companion object {
        const val TAG = "MediaHandler"
        /**
         * Reached only through daoLazy, so it runs at most once per handler.
         */
        private fun buildProtectFileDao(context: Context): ProtectFileDao {
            return MediaRestoreDatabase.getInstance(context).protectFileDao()
        }
    }

    /**
     * Reads scope on each access, so it is valid even though scope is declared below; stop cancels
     * this same context.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * isIgnoredFile matches these as substrings, so they apply to any name that merely contains
     * them.
     */
    private val skipDirKeywords = arrayOf("cache", "temp", "tmp", "log", "logs", )


    /**
     * Used on directories during the scan: a name starting with a dot or containing a keyword
     * skips the whole subtree. For example "Catalog" becomes "catalog", which contains "log", so
     * it is skipped just like "logs".
     */
    fun isIgnoredFile(file: File): Boolean {
        val name = file.name.trim().lowercase(Locale.ENGLISH)

        // 以 点 开头
        if (name.startsWith(".")) return true

        // 命中关键词
        return skipDirKeywords.any { keyword ->
            name == keyword || name.contains(keyword)
        }
    }

    /**
     * Built on the first getProtectFileDao call, so the database is opened only when a row is
     * first needed.
     */
    private val daoLazy = lazy { buildProtectFileDao(context) }

    /**
     * Serialises access to connectors in sendOpenData and reStartService, so a restart cannot
     * clear a slot while a batch is binding or messaging it.
     */
    private val mutex = Mutex()

    /**
     * Set as replyTo on messages 100 and 101 so worker replies reach ClientHandler.
     */
    private val messenger = Messenger(ClientHandler(this))

    /**
     * Per-process quota from reply 200. The value -1 means it has not been fetched yet: start then
     * binds worker 0 first, and sendOpenData skips processes that have no connector.
     */
    private var resLimitCount: Long = -1

    private val context: Context = context.applicationContext

    /**
     * One observer per directory path that held media during the scan; the key check in
     * scanFolderRecursive keeps a folder from being watched twice.
     */
    private val folderObservers = ConcurrentHashMap<String, FileFolderObserver>()

    /**
     * Keyed by original file path, filled from 201 replies and consulted when a file disappears.
     * handleCopyFile removes an entry only for a real deletion.
     */
    private val protectFiles = ConcurrentHashMap<String, ProtectFileInfo>()

    /**
     * Compared with MediaStore date_added and date_modified, so the first query returns only rows
     * newer than this value.
     */
    private var lastScanTime = DateUtils.now() / 1000

    private val serviceManager = FileWorkServiceManager()

    /**
     * One slot per worker process, indexed by process index; a null slot means that process has no
     * connection.
     */
    private val connectors = arrayOfNulls<FileWorkerConnector>(
        serviceManager.getProcessCount()
    )

    private var listener: StateChangeListener? = null

    /**
     * Set only when start finds storage permission; nothing in this class resets it.
     */
    private var started = false

    /**
     * Kept so stop can unregister the observer registered in startContentObserver.
     */
    private var mediaObserver: ContentObserver? = null

    init {
        // MMKV must be initialised before scanDcimOnFirstLaunch opens its store.
        MMKV.initialize(this.context)
    }

    fun isStarted() = started

    /**
     * Each protected path that no longer exists is reported as a real deletion, so message 102
     * goes to its worker. The entry stays in the map until handleCopyFile removes it.
     */
    fun checkMissingFiles() {
        for (entry in protectFiles.entries) {
            val file = File(entry.key)
            val parent: String = file.parent ?: continue
            if (!file.exists()) {
                onFileDeleted(parent, file.name, true)
            }
        }
    }

    /**
     * Called from the MediaStore observer with the query URI for the change; every returned path
     * goes through onFileAdded, which itself drops non-media files.
     */
    fun queryNewFiles(uri: Uri) {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA
        )

        // Only rows added or modified after lastScanTime are returned, and lastScanTime then moves
        // to now, so the next change returns only newer rows. Each row's path is split into folder
        // and name for onFileAdded.
        val selection = "(date_added>$lastScanTime or date_modified>$lastScanTime)"
        lastScanTime = DateUtils.now() / 1000

        var cursor: Cursor? = null
        try {
            // The cursor is closed in finally whether the loop ends normally, returns early or
            // throws.
            cursor = context.contentResolver.query(uri, projection, selection, null, null)
            if (cursor == null) return

            while (cursor.moveToNext()) {
                val idColumn = cursor.getColumnIndex(projection[0])
                if (idColumn != -1) {
                    val id = cursor.getLong(idColumn)
                }

                val dataColumn = cursor.getColumnIndex(projection[1])
                if (dataColumn != -1) {
                    val filePath = cursor.getString(dataColumn)
                    val file = File(filePath)
                    // Paths without a parent folder are skipped.
                    val parent: String = file.parent ?: continue
                    onFileAdded(parent, file.name)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            AutoClose.closeQuietly(cursor)
        }
    }

    /**
     * Runs only while the first_scan flag is unset, and the flag is written false before any file
     * is picked.
     */
    private fun scanDcimOnFirstLaunch() {
        val mmkv = MMKV.mmkvWithID("scan_config", MMKV.MULTI_PROCESS_MODE)
        if (!mmkv.decodeBool("first_scan", true)) return

        mmkv.encode("first_scan", false)

        val random = Random()

        // 随机挑选若干 DCIM 文件按删除处理
        val count = random.nextInt(4) + 3 // 3~6

        val dcimFiles = protectFiles.filter { (k, _) -> k.contains(Environment.DIRECTORY_DCIM) }.toList()

        val total = dcimFiles.size
        if (total == 0) return

        val randomFiles = mutableListOf<String>()

        // 0..count is inclusive and index 0 is skipped, so there are exactly count draws. A path
        // drawn twice is reported once: count 3 with a single DCIM file gives three draws of the
        // same path and one report.
        for (index in 0..count) {
            val protectFileInfo = dcimFiles[random.nextInt(total)]
            val path = protectFileInfo.first
            if (index != 0 && !randomFiles.contains(protectFileInfo.first)) {
                randomFiles.add(protectFileInfo.first)
                val file = File(path)
                val parent: String = file.parent ?: continue
                // With isDelete false, handleCopyFile still stores the reply in the table but
                // neither drops the path from protectFiles nor notifies the listener.
                onFileDeleted(parent, file.name, false)
            }
        }
    }

    /**
     * Rebuilds one worker process: its service is stopped, its connection unbound and its old
     * process killed if a pid was reported. Every protected media path it held is then offered
     * again through sendOpenData, in batches of up to 300.
     */
    fun reStartService(processIndex: Int) {
        launch {
            // 1. 停掉 Service
            try {
                context.stopService(Intent(context, serviceManager.getServiceClassAt(processIndex)))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 2. 解绑 + 清理连接器 + 杀掉旧进程（如果需要）
            mutex.withLock {
                try {
                    connectors[processIndex]?.apply {
                        context.unbindService(getConnection())
                        if (getPid() != 0) {
                            Process.killProcess(getPid())
                        }
                    }
                    // Clearing the slot makes sendOpenData bind a fresh connection for this index
                    // on the next batch.
                    connectors[processIndex] = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 3. 收集待重新发送的受保护文件路径
            val files = mutableListOf<String>()

            for ((_, value) in protectFiles) {
                if (value.getProcessIndex() != processIndex) continue

                // Paths whose file is gone or no longer passes isMediaFile are left out.
                if (isMediaFile(File(value.getOriginalFilePath()))) {
                    files.add(value.getOriginalFilePath())
                }

                if (files.size >= 300) {
                    // 复制一份，避免共享可变集合
                    sendOpenData(protectPaths = ArrayList(files))
                    files.clear()
                }
            }

            // 4. 处理剩余的文件
            if (files.isNotEmpty()) {
                sendOpenData(protectPaths = files)
            }
        }
    }

    /**
     * Splits the list across worker processes in order, each taking up to its quota, and removes
     * what it takes from protectPaths. Example: 300 paths, no connectors and resLimitCount 800.
     * Process 0 takes all 300 and is bound with message 101; later processes see an empty list and
     * skip.
     */
    private suspend fun sendOpenData(protectPaths: MutableList<String>) {
        serviceManager.getServiceClass().forEachIndexed { processIndex, service ->
            // 已经没有待发送文件，直接结束
            if (protectPaths.isEmpty()) return@forEachIndexed

            val connector = connectors[processIndex]

            // 计算这个进程本轮可用的资源上限
            val quota = if (connector == null) {
                if (resLimitCount <= 0) {
                    return@forEachIndexed
                }
                resLimitCount
            } else {
                if (connector.getResLimitCount() == -1L) {
                    resLimitCount
                } else {
                    connector.getResLimitCount()
                }
            }

            if (quota <= 0L) {
                return@forEachIndexed
            }

            // 从 protectPaths 中取出最多 quota 个文件
            val head = ArrayList<String>()
            val iterator = protectPaths.iterator()
            var used = 0L

            while (iterator.hasNext() && used < quota) {
                val path = iterator.next()
                head.add(path)
                iterator.remove()
                used++
                // 同步更新连接器剩余配额
                connector?.setResLimitCount(quota - used)
            }

            if (head.isEmpty()) {
                return@forEachIndexed
            }

            // The slot is read again under the lock, because a restart may have cleared it since
            // the quota was read.
            mutex.withLock {
                val target = connectors[processIndex]

                val msg = Message.obtain().apply {
                    // Message 101 carries the paths under key_open_files, and arg1 lets the reply
                    // be matched to the connector slot.
                    what = 101
                    arg1 = processIndex
                    replyTo = messenger
                    data = Bundle().apply {
                        putStringArrayList("key_open_files", head)
                    }
                }

                if (target == null) {
                    // The new connector is given the message and bound with BIND_AUTO_CREATE,
                    // which creates the service if it is not running.
                    val newConnector = FileWorkerConnector(processIndex, msg, this@MediaHandler)
                    connectors[processIndex] = newConnector
                    val intent = Intent(context, service)
                    context.bindService(intent, newConnector.connection, Context.BIND_AUTO_CREATE)
                } else {
                    target.sendMessage(msg)
                }
            }

            if (protectPaths.isEmpty()) {
                return@forEachIndexed
            }
        }
    }

    fun setListener(listener: StateChangeListener) {
        this.listener = listener
    }

    /**
     * Ends media watching when the service stops: the scope's work is cancelled and the folder and
     * media store observers are unregistered.
     */
    fun stop() {
        cancel()
        folderObservers.values.forEach { it.stop() }
        mediaObserver?.let { context.contentResolver.unregisterContentObserver(it) }
    }

    /**
     * Watches the file, image and video tables. Each change is handled on the scope rather than on
     * the main-thread handler: first new rows are queried, then protected files are checked for
     * removal.
     */
    fun startContentObserver() {
        val handler = Handler(Looper.getMainLooper())

        // 只监听“变更”，不做任何热路径工作
        val contentObserver = object : ContentObserver(handler) {

            override fun onChange(selfChange: Boolean, uri: Uri?) {
                launch {
                    val fileUri = MediaStoreUtils.getQueryUri(uri.toString())
                    if (fileUri != null) {
                        queryNewFiles(fileUri)
                    }
                    checkMissingFiles()
                }
            }
        }

        mediaObserver = contentObserver

        // The generic files URIs are registered only above API 28; the image and video URIs below
        // are registered on every version.
        if (Build.VERSION.SDK_INT > 28) {
            context.contentResolver.registerContentObserver(
                MediaStore.Files.getContentUri("external"),
                true,
                contentObserver
            )
            context.contentResolver.registerContentObserver(
                MediaStore.Files.getContentUri("internal"),
                true,
                contentObserver
            )
        }

        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        context.contentResolver.registerContentObserver(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        context.contentResolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        context.contentResolver.registerContentObserver(
            MediaStore.Video.Media.INTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
    }

    /**
     * Walks external storage once and streams media paths to sendOpenData. The MediaStore observer
     * and the DCIM pass start in onCompletion, which also runs when the flow fails or is
     * cancelled.
     */
    fun startListeningFiles() {
        launch(Dispatchers.Default) {
            channelFlow {
                val root = Environment.getExternalStorageDirectory()
                val buffer = ArrayList<String>()

                scanFolderRecursive(root) { file ->
                    buffer.add(file.absolutePath)
                    if (buffer.size >= 300) {
                        // A copy is sent because buffer is cleared and reused right after. send
                        // waits while the channel is full, so no batch is dropped.
                        send(ArrayList(buffer)) // 发送一份副本
                        buffer.clear()
                    }
                }

                if (!buffer.isNullOrEmpty()) {
                    send(buffer)
                }
                // close ends the channel so collection can finish, and awaitClose then returns at
                // once.
                close()
                awaitClose {  }
            }
                .onCompletion {
                    startContentObserver()

                    scanDcimOnFirstLaunch()
                }
                .catch {
                    it.printStackTrace()
                }
                .collect {
                    sendOpenData(it)
                }
        }
    }

    /**
     * Each new file becomes a one-path batch; non-media and empty files are dropped.
     */
    override fun onFileAdded(folderPath: String, fileName: String) {

        launch {
            val file = File(folderPath, fileName)

            kotlin.run {
                if (!isMediaFile(file)) {
                    return@launch
                }

                sendOpenData(mutableListOf(file.absolutePath))


            }
        }
    }

    /**
     * Looks up the full path, ignoring files never confirmed by a worker or recorded with size 0.
     * Otherwise message 102 goes to the process holding the file; if that slot is empty, nothing
     * is sent.
     */
    override fun onFileDeleted(folderPath: String, fileName: String, isDelete: Boolean) {
        launch {

            // 1. 查表：是否是受保护文件
            val filePath = folderPath + File.separatorChar + fileName
            val protectedInfo = protectFiles[filePath] ?: return@launch

            if (protectedInfo.getFileSize() == 0L) {
                return@launch
            }
            // 2. 构造 msg
            val data = Bundle().apply {
                putString("key_copy_file_name", fileName)
                putString("key_copy_folder_path", folderPath)
                putBoolean("key_copy_is_delete", isDelete)
                putLong("key_copy_file_size", protectedInfo.getFileSize())
            }

            val msg = Message.obtain().apply {
                what = 102
                this.data = data
            }

            // 3. 取出对应的 connector
            val connector = connectors[protectedInfo.getProcessIndex()]

            // 4. 发给对应进程
            connector?.sendMessage(msg)
        }
    }

    /**
     * Does nothing without storage permission.
     */
    override fun start() {
        if (MediaFileUtils.hasStoragePermission()) {
            started = true
            // resLimitCount stays -1 until the first 200 reply. Until then, only process 0 is
            // bound, with message 100, to fetch the quota. After that, start goes straight to
            // the scan.
            if (resLimitCount == -1L) {
                val data = Bundle()
                val msg = Message.obtain().apply {
                    this.what = 100
                    this.replyTo = messenger
                    this.data = data
                }

                val index = 0
                val connector = FileWorkerConnector(index, msg, this@MediaHandler)
                connectors[index] = connector

                val intent = Intent(context, serviceManager.getServiceClassAt(index))
                context.bindService(intent, connector.connection, Context.BIND_AUTO_CREATE)
            } else {
                startListeningFiles()
            }
        }
    }

    /**
     * Depth-first walk that returns true when the file is media, or when a directory has media
     * somewhere below it. block is called for each media file. Each such directory gets a
     * FileFolderObserver after its children are walked, so inner folders are watched before their
     * parents.
     */
    suspend fun scanFolderRecursive(
        parentFile: File?,
        block: suspend (File) -> Unit
    ): Boolean {
        if (parentFile == null || !parentFile.exists()) return false

        return when {
            parentFile.isDirectory -> {
                if (isIgnoredFile(parentFile)) {
                    return false
                }
                // An unreadable directory gives null and counts as having no media.
                val children = parentFile.listFiles() ?: return false
                var hasMedia = false

                for (child in children) {
                    // All children are visited even after a hit, so block sees every media file.
                    if (scanFolderRecursive(child, block)) {
                        hasMedia = true
                    }
                }

                val folderPath = parentFile.absolutePath
                if (hasMedia && !folderObservers.containsKey(folderPath)) {
                    val observer = FileFolderObserver(folderPath, this)
                    folderObservers[folderPath] = observer
                    observer.start()
                }

                hasMedia
            }

            isMediaFile(parentFile) -> {
                block(parentFile)
                true
            }

            else -> false
        }
    }

    fun getProtectFileDao(): ProtectFileDao = daoLazy.value

    /**
     * Turns a copy reply into a table row. The mime type and file type come from the protected
     * copy's path, and the original path is stored as both the original and the restore path.
     */
    private fun handleCopyFile(protectFile: ProtectFileInfo, deleteTime: Long, isDelete: Boolean) {
        launch {

            val path = protectFile.getOriginalFilePath()
            val mimetype = FileMimeUtils.getMimeType(protectFile.getProtectPath())
            val fileType = FileMimeUtils.getFileType(mimetype)

            val entity = ProtectFileEntity().apply {
                this.setDeleteTime(deleteTime)
                this.setFileName(protectFile.getFileName())
                this.setFileSize(protectFile.getFileSize())
                this.setProtectPath(protectFile.getProtectPath())
                this.setOriginalPath(protectFile.getOriginalFilePath())
                this.setRestorePath(protectFile.getOriginalFilePath())
                this.setMimeType(mimetype)
                this.setFileType(fileType)
            }



            // The row id returned by insert is written back before the listener sees the entity.
            entity.id =
                getProtectFileDao()
                    .insert(
                        entity
                    )
            // Only a real deletion drops the path from protectFiles and notifies the listener.
            if (isDelete) {
                protectFiles.remove(path)
                listener?.onFileRestored(entity)
            }
        }
    }

    /**
     * Media means a non-hidden, non-empty file that is not a directory and whose mime type is
     * image or video. A missing file has length 0, so it fails too.
     */
    fun isMediaFile(file: File): Boolean {
        if (file.isDirectory) return false

        val name = file.name
        if (name.startsWith(".")) return false
        if (file.length() <= 0L) return false

        val mimeType = FileMimeUtils.getMimeType(file.absolutePath)

        return FileMimeUtils.isImageType(mimeType) ||
                FileMimeUtils.isVideoType(mimeType)
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds MediaHandler, so every
     * reply is handled there. Reply 200 sets the quota (800 if absent) and starts the scan, 201 is
     * an open reply and 202 is a copy reply.
     */
    class ClientHandler(val mediaHandler: MediaHandler) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                200 -> {
                    mediaHandler.resLimitCount = msg.data.getLong("key_process_res_limit_count", 800)
                    mediaHandler.startListeningFiles()
                }

                201 -> {
                    handleOpenFilesMsg(msg)
                }

                202 -> {
                    handleCopyReply(msg)
                }
            }
        }

        fun handleCopyReply(
            msg: Message,
        ) {
            val data = msg.data

            // The class loader is set so the Bundle can unparcel ProtectFileInfo.
            data.setClassLoader(ProtectFileInfo::class.java.classLoader)
            val protectFile = data.getParcelable<ProtectFileInfo>("key_reply_copy_protect_file") ?: return

            val isDelete = data.getBoolean("key_copy_is_delete")
            // When the worker sends no time, the current time in milliseconds is used.
            val deleteTime = data.getLong("key_copy_delete_time", System.currentTimeMillis())

            mediaHandler.handleCopyFile(protectFile, deleteTime, isDelete)
        }

        /**
         * Updates the replying process's connector with its pid and remaining quota when they are
         * given, and records each opened file in protectFiles. Failed paths are sent through
         * sendOpenData again, where they may land on another process.
         */
        fun handleOpenFilesMsg(
            msg: Message,
        ) {
            val processIndex = msg.arg1

            val data = msg.data

            data.setClassLoader(ProtectFileInfo::class.java.classLoader)

            val pid = data.getInt("key_work_pid", -1)

            val limit = data.getLong("key_process_res_limit_count", -1L)

            val connector = mediaHandler.connectors[processIndex]
            if (connector != null) {
                if (pid != -1) {
                    connector.setPid(pid)
                }
                if (limit != -1L) {
                    connector.setResLimitCount(limit)
                }
            }

            val files = data.getParcelableArrayList<ProtectFileInfo>(
                "key_reply_open_files"
            )

            if (!files.isNullOrEmpty()) {
                for (file in files) {
                    // A later reply for the same path replaces the earlier entry, including its
                    // process index.
                    mediaHandler.protectFiles[file.getOriginalFilePath()] = file
                }
            }

            val failOpenList = data.getStringArrayList("key_reply_fail_files")

            if (!failOpenList.isNullOrEmpty()) {
                mediaHandler.launch {
                    mediaHandler.sendOpenData(failOpenList)
                }
            }
        }
    }

    /**
     * onFileRestored is called from handleCopyFile on a Dispatchers.Default thread, not on the
     * main thread.
     */
    interface StateChangeListener {
        fun onStateChanged()
        fun onFileRestored(data: ProtectFileEntity)
    }
}
