package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.handlers.LooperHandler;

/**
 * Executor that posts runnables to a Handler on the given Looper.
 */
public class HandlerExecutor implements Executor {
    /**
     * Every command runs on the thread of the Looper passed to the constructor.
     */
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        handler = new LooperHandler(looper);
    }

    @Override
    public final void execute(Runnable command) {
        // Posting queues the command, so it runs later even when called from the Looper's own
        // thread.
        handler.post(command);
    }
}
