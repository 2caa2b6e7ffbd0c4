/*
 * Lifecycle callbacks that LifecycleHost forwards, either directly or by replaying queued ops once
 * a delegate exists.
 */
package app.lifecycle;

import android.os.Bundle;

public interface LifecycleDelegate {
    void onCreate(Bundle bundle);

    void onDestroy();

    void onLowMemory();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();
}
