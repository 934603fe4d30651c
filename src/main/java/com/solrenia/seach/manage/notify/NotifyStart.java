package com.solrenia.seach.manage.notify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotifyStart {

    int PHOTO = 0;
    int VIDEO = 1;
    int SERVICE = 2;
    int AUDIO = -1;

}
