/*
 * Describes one image found through the MediaStore, as public fields with getters and setters.
 * fromUri builds one: it queries the given URI and takes the last row. It then drops the entry
 * unless its DATA path exists on disk, and looks up a thumbnail path in the Thumbnails table by
 * the image id. Size and modification time come from the file on disk, while name, data path, MIME
 * type and id come from the cursor. Most missing-data cases give null instead of a partly filled
 * object.
 */
package com.solrenia.seach.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrenia.seach.R;

import java.io.File;

public class FileBucket {

    public static final Object DEFAULT_SUFFIX = "jpg";

    public String bucketName;
    public File file;
    public String filePath;
    public String displayName;//包含后缀的名称
    public String dataPath;
    public int mediaId;
    public long lastModified;//最后修改时间 unix 时间戳
    public long size;//文件大小 字节数
    public String thumbnailPath;//缩略图路径
    public String mimeType;//文件mimeType

    public FileBucket() {
        super();
    }

    /**
     * The argument is ignored; fromUri creates its result through this form.
     */
    public FileBucket(int ignored) {
    }

    /**
     * Returns null for a URI without "image", a null or empty cursor, a missing id column, a null id, or a
     * file that is no longer on disk.
     */
    @Nullable
    public static FileBucket fromUri(@NonNull Uri uri, @NonNull Context context, @NonNull ContentResolver resolver) {
        // A substring test on the whole URI text; any other URI returns null without querying.
        if (uri.toString().contains("image")) {
            // No selection is passed, so the cursor holds every row the URI matches.
            Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE},
                    null, null, null);
            if (cursor == null) {
                return null;
            }

            // Only the last row is read. With a null sort order, which row that is depends on the
            // provider's default order. An empty cursor gives null.
            if (!cursor.moveToLast()) {
                cursor.close();
                return null;
            }

            FileBucket mediaFile = new FileBucket(0);
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            if (idColumn == -1) {
                cursor.close();
                return null;
            }

            // A null id gives null here, before the other columns are read.
            String idString = cursor.getString(idColumn);
            if (idString == null) {
                cursor.close();
                return null;
            }

            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            String dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            // Every value is read, so the cursor is closed before the checks below can return.
            cursor.close();
            File file = new File(dataPath);

            if (!file.exists()) {
                return null;
            }

            // Integer.valueOf throws NumberFormatException if the id text is not a decimal int,
            // and nothing here catches it.
            int mediaId = Integer.valueOf(idString);
            // Concatenates the int into the selection, giving text such as image_id=42; only the
            // number comes from the cursor.
            String selection = MediaStore.Images.Thumbnails.IMAGE_ID + "=" + mediaId;
            Cursor thumbsCursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Thumbnails.DATA,
                    MediaStore.Images.Thumbnails.IMAGE_ID,}, selection, null, null);

            String thumbnailPath = null;
            // Only the first thumbnail row is used; with no row or a null cursor, thumbnailPath
            // stays null.
            if (thumbsCursor != null && thumbsCursor.moveToFirst()) {
                int dataColumn = thumbsCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                thumbnailPath = thumbsCursor.getString(dataColumn);
            }
            if (thumbsCursor != null) {
                thumbsCursor.close();
            }

            mediaFile.setBucketName(folderName);
            mediaFile.setMediaId(mediaId);
            mediaFile.setThumbnailPath(thumbnailPath);
            mediaFile.setDisplayName(displayName);
            mediaFile.setFilePath(file.getPath());
            mediaFile.setFile(file);
            // Size in bytes and last-modified time in milliseconds since the epoch are read from
            // the File, not from the cursor.
            mediaFile.setSize(file.length());
            mediaFile.setLastModified(file.lastModified());
            mediaFile.setDataPath(dataPath);
            mediaFile.setBucketName(context.getString(R.string.recycle_recent_name));

            mediaFile.setMimeType(mimeType);

            return mediaFile;
        } else {
            return null;
        }
    }

    public String getBucketName() {
        return bucketName;
    }

    public File getFile() {
        return file;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDataPath() {
        return dataPath;
    }

    public int getMediaId() {
        return mediaId;
    }

    public long getLastModified() {
        return lastModified;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public final void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
