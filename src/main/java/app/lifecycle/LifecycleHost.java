/*
 * Defers lifecycle calls until a LifecycleDelegate is supplied later. onCreate, onStart and
 * onResume go through runOrQueue: with a delegate the op runs at once, otherwise it is queued in
 * arrival order, the create Bundle is kept in savedState, and startDelegate is asked for a
 * delegate. When the subclass passes one to the dispatcher, PendingStateDispatcher stores it,
 * replays the queue and clears both the queue and the saved state. Until then, onPause, onStop and
 * onDestroy trim the queue tail, and onSaveInstanceState copies out the kept Bundle.
 */
package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.api.c0_2;

import java.util.LinkedList;

public abstract class LifecycleHost {

    /**
     * Null until the dispatcher sets it, and each lifecycle method branches on it.
     */
    private LifecycleDelegate delegate;

    private Bundle savedState;

    /**
     * Created with the first queued op, and ops are appended in call order, so a create, start,
     * resume sequence leaves states ascending from head to tail.
     */
    private LinkedList pendingOps;

    /**
     * A single dispatcher per host, passed to startDelegate each time an op is queued.
     */
    private final StateDispatcher dispatcher = new PendingStateDispatcher(this);

    /**
     * Builds a vertical block (orientation 1, both sizes -2 for WRAP_CONTENT) in the given frame,
     * holding a text view and, when an intent exists, a button with id android.R.id.button1.
     */
    public static void showUnavailableMessage(FrameLayout frameLayout) {
        Context context;
        com.google.android.gms.common.a_2 availability;
        availability = com.google.android.gms.common.a_2.m();
        context = frameLayout.getContext();
        // This status value decides the message, the button label and whether an intent exists.
        int status = availability.g(context);
        String message = c0_2.d(context, status);
        String buttonText = c0_2.c(context, status);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(message);
        linearLayout.addView(textView);
        Intent intent = availability.b(context, status, null);
        // The button is added only when b returns an intent, otherwise only the message shows.
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new FormView(context, intent));
        }
    }

    static LifecycleDelegate delegateOf(LifecycleHost host) {
        return host.delegate;
    }

    static LinkedList pendingOpsOf(LifecycleHost host) {
        return host.pendingOps;
    }

    static void setDelegate(LifecycleHost host, LifecycleDelegate delegate) {
        host.delegate = delegate;
    }

    static void clearSavedState(LifecycleHost host, Bundle bundle) {
        host.savedState = null;
    }

    // Drops queued ops that would bring the delegate to the given state or beyond.
    private final void dropPendingOps(int state) {
        LinkedList linkedList = this.pendingOps;
        // Stops at the first op below the limit. Example: with queued states [1, 4, 5], a limit of
        // 5 removes one op, a limit of 4 removes two, and a limit of 1 empties the queue.
        while (!linkedList.isEmpty() && ((LifecycleOp) linkedList.getLast()).getState() >= state) {
            linkedList.removeLast();
        }
    }

    // Runs the op now if the delegate exists, else queues it and requests the delegate.
    private final void runOrQueue(Bundle bundle, LifecycleOp lifecycleOp) {
        LifecycleDelegate lifecycleDelegate = this.delegate;
        if (lifecycleDelegate != null) {
            lifecycleOp.run(lifecycleDelegate);
            return;
        }
        if (this.pendingOps == null) {
            this.pendingOps = new LinkedList();
        }
        this.pendingOps.add(lifecycleOp);
        // Bundles from repeated queued calls are merged, and the first is cloned so the host holds
        // its own Bundle object.
        if (bundle != null) {
            Bundle bundle2 = this.savedState;
            if (bundle2 == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                bundle2.putAll(bundle);
            }
        }
        // Called for every queued op, so a subclass may receive several requests before it
        // dispatches.
        startDelegate(this.dispatcher);
    }

    /**
     * Queued ops run only after the created delegate is passed to this dispatcher's dispatch.
     */
    protected abstract void startDelegate(StateDispatcher stateDispatcher);

    public LifecycleDelegate getDelegate() {
        return this.delegate;
    }

    public void onCreate(Bundle bundle) {
        runOrQueue(bundle, new SaveStateOp(this, bundle));
    }

    public void onDestroy() {
        // Calls onDestroy on the delegate; when none exists yet, every queued op is dropped.
        if (this.delegate != null) {
            this.delegate.onDestroy();
        } else {
            dropPendingOps(1);
        }
    }

    public void onPause() {
        // Calls onPause on the delegate; when none exists yet, a queued resume (state 5) is
        // dropped.
        if (this.delegate != null) {
            this.delegate.onPause();
        } else {
            dropPendingOps(5);
        }
    }

    public void onResume() {
        // Queues a DestroyOp with state 5, which runs onResume on the delegate.
        runOrQueue(null, new DestroyOp(this));
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (this.delegate != null) {
            this.delegate.onSaveInstanceState(bundle);
            return;
        }
        Bundle bundle2 = this.savedState;
        if (bundle2 != null) {
            // Before a delegate exists, this hands back the state kept from onCreate so it
            // survives another save.
            bundle.putAll(bundle2);
        }
    }

    public void onStart() {
        // Queues a StopOp with state 4, which runs onStart on the delegate.
        runOrQueue(null, new StopOp(this));
    }

    public void onStop() {
        if (this.delegate != null) {
            // Calls onStop on the delegate; without one, ops from state 4 up are dropped.
            this.delegate.onStop();
        } else {
            dropPendingOps(4);
        }
    }

    public void onLowMemory() {
        // Without a delegate, low-memory calls are neither forwarded nor queued.
        if (this.delegate != null) {
            this.delegate.onLowMemory();
        }
    }
}
