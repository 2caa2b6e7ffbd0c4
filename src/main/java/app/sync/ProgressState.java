package app.sync;

/**
 * Counts of one sync step: items completed, items failed and the step's total.
 */
public final class ProgressState {
    private final int completed;
    private final int failed;
    private final int total;

    public ProgressState(int completed, int failed, int total) {
        this.completed = completed;
        this.failed = failed;
        this.total = total;
    }

    public final int getCompleted() {
        return this.completed;
    }

    public final int getFailed() {
        return this.failed;
    }

    public final int getTotal() {
        return this.total;
    }

    /**
     * Failures count toward done, so a step is done once every item has reported either way.
     */
    public final boolean isDone() {
        return this.completed + this.failed >= this.total;
    }
}
