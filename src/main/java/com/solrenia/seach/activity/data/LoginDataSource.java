package com.solrenia.seach.activity.data;

import com.solrenia.seach.activity.data.model.LoggedInUser;

import java.io.IOException;

/**
 * Checks credentials for LoginRepository. The app has no sign-in service, so every login is
 * refused with an error.
 */
public class LoginDataSource {

    public Result<LoggedInUser> login(String username, String password) {
        return new Result.Error(new IOException("No sign-in service is available"));
    }
}
