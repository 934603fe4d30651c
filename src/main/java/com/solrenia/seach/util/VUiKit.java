package com.solrenia.seach.util;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred2.DeferredCallable;
import org.jdeferred2.DeferredManager;
import org.jdeferred2.DeferredRunnable;
import org.jdeferred2.DoneCallback;
import org.jdeferred2.FailCallback;
import org.jdeferred2.ProgressCallback;
import org.jdeferred2.Promise;
import org.jdeferred2.impl.DefaultDeferredManager;
import org.jdeferred2.impl.DeferredObject;

/**
 * Runs work off the UI thread: the work of defer().when(...) runs on a worker, and the done, fail
 * and progress callbacks of the promise it returns run on the main thread.
 */
public class VUiKit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final DeferredManager UI_DEFERRED = new DefaultDeferredManager() {
        @Override
        public <P> Promise<Void, Throwable, P> when(DeferredRunnable<P> runnable) {
            return onMainThread(super.when(runnable));
        }

        @Override
        public <D, P> Promise<D, Throwable, P> when(DeferredCallable<D, P> callable) {
            return onMainThread(super.when(callable));
        }
    };

    public static DeferredManager defer() {
        return UI_DEFERRED;
    }

    /**
     * A promise settled on the main looper with the worker promise's outcome.
     */
    private static <D, F, P> Promise<D, F, P> onMainThread(Promise<D, F, P> worker) {
        final DeferredObject<D, F, P> ui = new DeferredObject<>();
        worker.done(new DoneCallback<D>() {
            @Override
            public void onDone(final D result) {
                MAIN.post(() -> ui.resolve(result));
            }
        }).fail(new FailCallback<F>() {
            @Override
            public void onFail(final F reason) {
                MAIN.post(() -> ui.reject(reason));
            }
        }).progress(new ProgressCallback<P>() {
            @Override
            public void onProgress(final P progress) {
                MAIN.post(() -> ui.notify(progress));
            }
        });
        return ui.promise();
    }
}
