/*
 * Runs the camera screen for one inspection, whose id is read from the launching intent on first
 * use. onCreate exits with a toast when there is no camera; otherwise it adds the camera fragment
 * on a fresh start. Camera callbacks stack a label picker or other fragments on top, and a picked
 * label goes back to the camera fragment before the picker is popped. Zoom, camera, focus and, by
 * setting, volume keys act on the camera fragment only when it is the top visible fragment.
 */
package com.galsabex.android.screens.lorvedex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.camera.CaptureCallback;
import app.camera.LorveDexIntentFactory;
import app.camera.InspectionFragment;
import app.inspection4.LabelSelectionFragment;
import app.inspection4.LabelSelectionListener;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.screens.inspectionimage.InspectionImageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.photo.AppUtils;

import app.inspections.store.AppPreferences;

import ixvitro.IxviTroFragment;
import kotlin.collections.CollectionsKt;

public final class LorveDexActivity extends AppCompatActivity implements LabelSelectionListener, CaptureCallback {
    /**
     * Built once in the static initializer and shared by all callers.
     */
    public static final LorveDexIntentFactory Companion;
    private AppPreferences settings;
    /**
     * Reads the intent extra on the first getInspectionId call and returns that cached value
     * afterwards.
     */
    private final Lazy inspectionId;
    
    public LorveDexActivity() {
        this.inspectionId = LazyKt.lazy(new InspectionIdProvider(this));
    }
    
    static {
        Companion = new LorveDexIntentFactory();
    }
    
    private final void showCameraFragment() {
        this.showFragment(InspectionFragment.Companion.newFragment(this.getInspectionId()));
    }
    
    // Adds the fragment; it goes on the back stack only when another fragment is already shown.
    private final void showFragment(final Fragment fragment) {
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentContainer, fragment, null);
        // The top is looked up before commit, so the new fragment is not counted; the first
        // fragment gets no back-stack entry, so Back from it finishes the activity rather than
        // leaving an empty container.
        final Fragment topFragment = this.findTopFragment();
        if (topFragment != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
    
    // Walks the fragments from the top down and returns the first one for which isHidden() is false.
    private final Fragment findTopFragment() {
        final List fragments = this.getSupportFragmentManager().getFragments();
        // Starting at size makes previous() yield the last-added fragment first; an empty or
        // all-hidden list gives null.
        final ListIterator listIterator = fragments.listIterator(fragments.size());
        while (listIterator.hasPrevious()) {
            final Fragment fragment = (Fragment) listIterator.previous();
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
    
    /**
     * Maps each fragment to itself if it is an InspectionFragment and to null otherwise, then
     * takes the first element, so only the first fragment is checked: [camera, picker] gives the
     * camera fragment, while [picker, camera] or an empty list gives null.
     */
    private final InspectionFragment findCameraFragment() {
        final List fragments = this.getSupportFragmentManager().getFragments();
        final Iterable iterable = fragments;
        final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (final Object next : iterable) {
            InspectionFragment cameraFragment = null;
            if (next instanceof InspectionFragment) {
                cameraFragment = (InspectionFragment)next;
            }
            list.add(cameraFragment);
        }
        return (InspectionFragment) CollectionsKt.firstOrNull(list);
    }
    
    private final long getInspectionId() {
        return ((Number) this.inspectionId.getValue()).longValue();
    }
    
    @SuppressLint({ "UnsupportedChromeOsCameraSystemFeature" })
    private final boolean hasCamera(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // This feature means a back-facing camera, so a device with only a front camera counts as
        // having none.
        return packageManager.hasSystemFeature("android.hardware.camera");
    }
    
    @Override
    public void onLabelSelected(final ImageLabelW imageLabelW, final String text) {
        // The label reaches the camera fragment before the pop, which removes the picker that
        // onImageLabel pushed; the pop happens even when no camera fragment is found.
        final InspectionFragment cameraFragment = this.findCameraFragment();
        if (cameraFragment != null) {
            cameraFragment.showLabel(imageLabelW, text);
        }
        this.getSupportFragmentManager().popBackStack();
    }
    
    @Override
    public void onImageLabel(final ImageLabelW imageLabelW, final String text) {
        // A null label passes a null label id; the picker gets a back-stack entry because a
        // fragment is already shown.
        this.showFragment(LabelSelectionFragment.FACTORY.newInstanceForInspection(this.getInspectionId(), (imageLabelW == null) ? null : imageLabelW.getLabelId(), text));
    }
    
    @Override
    public void onStarted() {
        AppUtils.INSTANCE.showNotificationDialog(this.getSupportFragmentManager(), "No GPS Lock", "Location information is required to take a photo.");
    }
    
    @Override
    public void onStopped() {
        // Pops only while the label picker is on top, so other stacked fragments, such as the one
        // from onCancelled, stay.
        if (this.isReady()) {
            this.getSupportFragmentManager().popBackStack();
        }
    }
    
    @Override
    public boolean isReady() {
        return this.findTopFragment() instanceof LabelSelectionFragment;
    }
    
    @Override
    public void onCancelled() {
        // Stacked over the current top, with a back-stack entry whenever a fragment is already
        // shown, so Back returns to it.
        this.showFragment(IxviTroFragment.FACTORY.create());
    }
    
    // With the setting on, the volume keys (25, 24) work as the shutter; the photo is taken on key up.
    public boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        final AppPreferences settings = this.settings;
        InspectionFragment cameraFragment = null;
        if (settings.isCameraVolumeReleasesShutter() && ((keyEvent != null && keyEvent.getKeyCode() == 25) || (keyEvent != null && keyEvent.getKeyCode() == 24))) {
            // Only key up (action 1) captures; key down is still consumed below, so neither press
            // changes the volume.
            if (keyEvent.getAction() == 1) {
                final Fragment topFragment = this.findTopFragment();
                if (topFragment instanceof InspectionFragment) {
                    cameraFragment = (InspectionFragment)topFragment;
                }
                if (cameraFragment != null) {
                    cameraFragment.capturePhoto();
                }
            }
            // Returns true even with no camera fragment on top, so volume keys are swallowed while
            // the setting is on.
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }
    
    @Override
    public void onError(final Exception ex) {
        AppUtils.INSTANCE.showNotificationDialog(this.getSupportFragmentManager(), "Camera Error", ex.getLocalizedMessage());
    }
    
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Result 0 is RESULT_CANCELED, set first so the no-camera finish below also reports a
        // cancel.
        this.setResult(0);
        if (!this.hasCamera(this)) {
            Toast.makeText(this.getApplicationContext(), "No camera detected", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        this.settings = (AppPreferences) AppPreferences.Companion.getInstance(this.getApplicationContext());
        this.setContentView(R.layout.fast_camera_activity);
        // With a saved bundle the fragment manager restores the fragments, so adding the camera
        // fragment again would duplicate it.
        if (bundle == null) {
            this.showCameraFragment();
        }
    }
    
    // Hardware keys on key down: 168 zoom in, 169 zoom out, 27 camera, 80 focus.
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        InspectionFragment cameraFragment = null;
        // Each handled key returns true even when the camera fragment is not on top, so it is
        // consumed with no effect; other keys go to the superclass.
        if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 168) {
            final Fragment topFragment = this.findTopFragment();
            if (topFragment instanceof InspectionFragment) {
                cameraFragment = (InspectionFragment)topFragment;
            }
            if (cameraFragment != null) {
                cameraFragment.zoomIn();
            }
            return true;
        }
        if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 169) {
            final Fragment topFragment2 = this.findTopFragment();
            if (topFragment2 instanceof InspectionFragment) {
                cameraFragment = (InspectionFragment)topFragment2;
            }
            if (cameraFragment != null) {
                cameraFragment.zoomOut();
            }
            return true;
        }
        if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 27) {
            final Fragment topFragment3 = this.findTopFragment();
            if (topFragment3 instanceof InspectionFragment) {
                cameraFragment = (InspectionFragment)topFragment3;
            }
            if (cameraFragment != null) {
                cameraFragment.capturePhoto();
            }
            return true;
        }
        if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 80) {
            final Fragment topFragment4 = this.findTopFragment();
            if (topFragment4 instanceof InspectionFragment) {
                cameraFragment = (InspectionFragment)topFragment4;
            }
            if (cameraFragment != null) {
                cameraFragment.resetSession();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
    
    @Override
    public void onResult(final List images, final int index, final int[] missingLabelIds) {
        // Opens the image screen with the images, start index and missing label ids; this activity
        // stays beneath it.
        this.startActivity(InspectionImageActivity.Companion.newIntent(this, images, index, missingLabelIds));
    }
}
