/*
 * Holds the logged-in user in memory. login passes the credentials to LoginDataSource and keeps
 * the user only when the returned Result is a Success.
 */
package com.solrenia.seach.activity.data;

import com.solrenia.seach.activity.data.model.LoggedInUser;

/**
 * Keeps the logged-in user in memory and delegates login to the data source.
 */
public class LoginRepository {

    public static volatile LoginRepository instance;

    public LoginDataSource dataSource;

    public LoggedInUser loggedInUser = null;

    public LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Lazy singleton: only the first call's dataSource is kept, and later calls return that
     * instance and ignore their argument.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loggedInUser != null;
    }

    public void logout() {
        loggedInUser = null;
    }

    public final void setLoggedInUser(LoggedInUser loggedInUser) {
        this.loggedInUser = loggedInUser;
    }

    public Result<LoggedInUser> login(String username, String password) {
        // handle login
        Result<LoggedInUser> result = dataSource.login(username, password);
        // An Error result leaves any user cached earlier in place and is returned unchanged.
        if (result instanceof Result.Success) {
            setLoggedInUser(((Result.Success<LoggedInUser>) result).getData());
        }
        return result;
    }
}
