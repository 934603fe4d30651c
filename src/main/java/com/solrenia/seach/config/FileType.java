/*
 * Source-retained int constants for file types: -1 for none, then 0, 1 and 2.
 */
package com.solrenia.seach.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileType {
    int TYPE_NONE = -1;
    int TYPE_FIRST = 0;
    int TYPE_SECOND = 1;
    int TYPE_THIRD = 2;
}
