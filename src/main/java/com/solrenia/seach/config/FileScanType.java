/*
 * Source-retained int constants naming two scan types, 0 and 1.
 */
package com.solrenia.seach.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileScanType {
    int SCAN_TYPE_FIRST = 0;
    int SCAN_TYPE_SECOND = 1;
}
