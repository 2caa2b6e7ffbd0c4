/*
 * Abstract contract for running disk-IO work, posting to the main thread, and checking the current
 * thread.
 */
package app.taskexecutor;

public abstract class TaskExecutor {
    public TaskExecutor() {
    }

    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract void postToMainThread(Runnable runnable);

    public abstract boolean isMainThread();


}
