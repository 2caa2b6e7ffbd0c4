/*
 * Wraps the inflated camera info layout, sets its content text and turns email button clicks into
 * sendEmail calls on every registered listener. The fragment builds it in onCreateView, registers
 * itself and returns getRootView.
 */
package app.camerainfo;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsabex.android.R;

import java.util.Iterator;

import app.fragments.ListeningFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CameraInfoView extends ListeningFragment implements View.OnClickListener {
    private final Resources resources;
    private final View rootView;

    public CameraInfoView(LayoutInflater inflater, Resources resources, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
        // Passing false inflates with the container's layout parameters but does not attach, which
        // leaves the fragment framework to add the root view.
        View v = inflater.inflate(R.layout.camera_info_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(v, "inflater.inflate(R.layou\u2026                   false)");
        this.rootView = (View) v;
        getEmailButton().setOnClickListener(this);
    }

    private final TextView getContentView() {
        return (TextView) findView(R.id.contentView);
    }

    private final Button getEmailButton() {
        return (Button) findView(R.id.emailButton);
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    public final void setContent(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getContentView().setText(value);
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the email button are forwarded; every listener is cast to
        // CameraInfoActionListener, so a listener of another type would throw ClassCastException.
        if (Intrinsics.areEqual(view, getEmailButton())) {
            Iterator listeners = getListeners().iterator();
            while (listeners.hasNext()) {
                ((CameraInfoActionListener) listeners.next()).sendEmail();
            }
        }
    }
}
