/*
 * Process-wide TaskExecutor singleton that forwards every call to a delegate, which starts out as
 * a DefaultTaskExecutor. The two static Executor fields look up the singleton on each run, so
 * main-thread and disk-IO work both go through the current delegate.
 */
package app.taskexecutor;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {
    private static volatile ArchTaskExecutor instance;
    /**
     * Each execute call fetches the singleton at run time rather than holding an instance.
     */
    private static final Executor mainThreadExecutor = runnable -> postToMain(runnable);
    private static final Executor diskIoExecutor = runnable -> executeOnDisk(runnable);
    private final TaskExecutor defaultExecutor = new DefaultTaskExecutor();
    private TaskExecutor delegate = defaultExecutor;

    private ArchTaskExecutor() {
    }

    /**
     * Double-checked locking: the volatile field makes an instance created under the lock visible
     * to threads that read it without locking, and the second null check stops two threads from
     * each creating one.
     */
    public static ArchTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized(ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }
        return instance;
    }

    private static void postToMain(Runnable runnable) {
        getInstance().postToMainThread(runnable);
    }

    private static void executeOnDisk(Runnable runnable) {
        getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.delegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.delegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.delegate.isMainThread();
    }
}
