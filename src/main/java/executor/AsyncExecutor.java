/*
 * Runs submitted tasks on one lazily created shared thread pool. The first call to execute builds
 * the pool under the class lock; every later call reuses it.
 */
package executor;

import androidx.loader.content.h_2;

import app.util3.AppHelper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncExecutor {
    public static volatile ThreadPoolExecutor executor;

    public static void execute(Runnable task) {
        // This is double-checked locking: the volatile field makes a pool built by one thread
        // visible to the others, and the second null check stops two racing callers from each
        // building a pool.
        if (null == AsyncExecutor.executor) {
            synchronized (AsyncExecutor.class) {
                if (null == executor) {
                    // The deque has no capacity bound, so once four threads are busy, further
                    // tasks wait in the queue instead of starting extra threads.
                    AsyncExecutor.executor = new ThreadPoolExecutor(4, 32, 2, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new h_2(2));
                    AsyncExecutor.executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        AsyncExecutor.executor.execute(task);
    }

    static {
        try {
            if (null != executor) {
                executor.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable t) {
            AppHelper.logStackTrace(t);
        }
    }
}
