/*
 * Wraps Handler.createAsync, whose handler posts asynchronous messages that skip synchronization
 * barriers.
 */
package app.taskexecutor;

import android.os.Handler;
import android.os.Looper;

class HandlerCompat {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
