/*
 * Shared record of one sync run: per-step counters, sets of step states, errors, and finished and
 * aborted flags, with observers notified after each change. A step must be opened with startStep,
 * which sets its total, before reportProgress is called for it. Each report raises the completed
 * or failed count, and when ProgressState reports done the step moves from running to finished; it
 * is also marked incomplete if fewer than the total succeeded. Most getters take the monitor and
 * return copies, while the two flags are atomics read without locking.
 */
package sync;

import com.galsabex.android.networking.galsabex.ServerSyncError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.photo.GridUtils;
import app.sync.ProgressState;

public final class SyncProgress {
    /**
     * Insertion-ordered, so observers are called in the order they registered; adding the same
     * observer twice has no effect.
     */
    private final Set<SyncStatusObserver> observers = new LinkedHashSet<>();
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final AtomicBoolean aborted = new AtomicBoolean(false);
    private final List<ServerSyncError> errors = new ArrayList<>();
    /**
     * Filled only by markStepCompleted, separately from the counter-driven finishedSteps.
     */
    private final Set<SyncStep> completedSteps = new LinkedHashSet<>();
    private final Set<SyncStep> runningSteps = new LinkedHashSet<>();
    private final Set<SyncStep> finishedSteps = new LinkedHashSet<>();
    /**
     * Finished steps whose completed count stayed below their total; any entry makes hasProblems
     * true.
     */
    private final Set<SyncStep> incompleteSteps = new LinkedHashSet<>();
    /**
     * Counters per step; a step has an entry only after startStep.
     */
    private final Map<SyncStep, ProgressState> stepProgress = new LinkedHashMap<>();

    /**
     * Runs with the monitor held, from reportProgress. For example, a step that ends with 4
     * completed out of a total of 5 is recorded in incompleteSteps, because 4 < 5.
     */
    private final void moveStepToFinished(SyncStep step) {
        this.runningSteps.remove(step);
        this.finishedSteps.add(step);
        ProgressState state = this.stepProgress.get(step);
        if (state != null) {
            if (state.getCompleted() < state.getTotal()) {
                this.incompleteSteps.add(step);
            }
        }
        // reportProgress notifies again after it releases the lock, so a report that finishes a
        // step produces two notifications.
        this.notifyObservers();
    }

    private final void notifyObservers() {
        // Dispatch goes through GridUtils.runOnMainThread, and the lambda reads the observer set
        // only when it runs.
        GridUtils.INSTANCE.runOnMainThread(() -> {
            dispatchStatus(this);
        });
    }

    private static final void dispatchStatus(SyncProgress this$0) {
        for (SyncStatusObserver observer : this$0.observers) {
            observer.onStatusChanged(this$0);
        }
    }

    public final void addObserver(SyncStatusObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observers.add(observer);
    }

    /**
     * Each getter copies under the lock, so callers can iterate the result while the sync thread
     * keeps writing.
     */
    public final synchronized List getErrors() {
        return CollectionsKt.toList(this.errors);
    }

    public final synchronized Map getStepProgress() {
        return MapsKt.toMap(this.stepProgress);
    }

    public final synchronized Set getCompletedSteps() {
        return CollectionsKt.toSet(this.completedSteps);
    }

    public final synchronized boolean hasProblems() {
        return this.errors.size() > 0 || this.incompleteSteps.size() > 0;
    }

    /**
     * Example: a state of 2 completed, 0 failed and a total of 3, reported with success true,
     * becomes 3 completed, 0 failed, total 3. The state is replaced, not changed in place. A
     * report for a step that was never started throws inside the lock; the catch turns that into
     * an InternalError ServerSyncError through addError instead of letting it propagate.
     */
    public final void reportProgress(SyncStep syncStep, boolean success) {
        Intrinsics.checkNotNullParameter(syncStep, "syncStep");
        try {
            ProgressState state;
            synchronized (this) {
                state = this.stepProgress.get(syncStep);
                if (state == null) {
                    throw new IllegalStateException("Progress reported on unstarted step.");
                }
                Map statuses = this.stepProgress;
                ProgressState newState;
                if (success) {
                    newState = new ProgressState(state.getCompleted() + 1, state.getFailed(), state.getTotal());
                } else {
                    newState = new ProgressState(state.getCompleted(), state.getFailed() + 1, state.getTotal());
                }
                statuses.put(syncStep, newState);
                if (newState.isDone()) {
                    moveStepToFinished(syncStep);
                }
            }
            this.notifyObservers();
        } catch (IllegalStateException e) {
            String localizedMessage;
            // Uses the exception's localized message, or its toString when the message is null.
            ServerSyncError.Category.InternalError internalError = new ServerSyncError.Category.InternalError((localizedMessage = e.getLocalizedMessage())
                    == null ? e.toString() : localizedMessage);
            this.addError(new ServerSyncError(internalError, syncStep, null, 4, null));
        }
    }

    public final boolean isAborted() {
        return aborted.get();
    }

    public final boolean isFinished() {
        return finished.get();
    }

    /**
     * Nothing here stops running steps; it only sets the flag and notifies, so the sync code must
     * check isAborted itself.
     */
    public final void abort() {
        this.aborted.set(true);
        this.notifyObservers();
    }

    /**
     * SyncService.isDone reads this flag to decide whether stopSync has to cancel.
     */
    public final void finish() {
        this.finished.set(true);
        this.notifyObservers();
    }

    public final synchronized void addError(ServerSyncError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.errors.add(error);
        this.notifyObservers();
    }

    public final synchronized void markStepCompleted(SyncStep step) {
        Intrinsics.checkNotNullParameter(step, "syncStep");
        this.completedSteps.add(step);
        this.notifyObservers();
    }

    /**
     * Calling this again for the same step resets its counters to zero and its total to amount,
     * and the step is added to runningSteps again.
     */
    public final synchronized void startStep(SyncStep step, int amount) {
        Intrinsics.checkNotNullParameter(step, "syncStep");
        this.runningSteps.add(step);
        this.stepProgress.put(step, new ProgressState(0, 0, amount));
        this.notifyObservers();
    }

    public final void removeObserver(SyncStatusObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observers.remove(observer);
    }
}
