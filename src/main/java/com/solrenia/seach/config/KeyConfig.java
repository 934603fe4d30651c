/*
 * String key constants for scan type, file path, file type, item position, a rating-dialog flag
 * and a delete count, shared by whichever code writes and reads them.
 */
package com.solrenia.seach.config;

public class KeyConfig {
    public static final String KEY_SCAN_TYPE = "key_scan_type";
    public static final String KEY_FILE_PATH = "file_path";
    public static final String KEY_FILE_TYPE = "file_type";
    public static final String KEY_ITEM_POSITION = "item_position";
    public static final String KEY_IS_SHOW_RATING_DIALOG = "is_show_rating_dialog";
    public static final String KEY_DELETE_NUM = "delete_num";
}
