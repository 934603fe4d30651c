/*
 * Gathers static hooks for the loading, empty, error, code-with-message and success states of a
 * StateObserver. Every body is empty, so calls change nothing.
 */
package app.livedata;

import com.solrenia.seach.livedata.StateObserver;

public final class StateObserverHelper {

    public static void observeLoading(StateObserver observer) {
    }

    public static void observeEmpty(StateObserver observer) {
    }

    public static void observeError(StateObserver observer, Throwable error) {
    }

    public static void observeCode(StateObserver observer, int code, String msg) {
    }

    public static void observeSuccess(StateObserver observer, Object result) {
    }
}
