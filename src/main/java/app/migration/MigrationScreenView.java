/*
 * Inflates the migration screen layout and lets callers set the text of its message label.
 * MigrationFragment creates one in onCreateView and returns its root view.
 */
package app.migration;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsabex.android.R;

import app.fragments.ViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationScreenView extends ViewFragment {

    private final Resources resources;

    private final View rootView;

    public MigrationScreenView(final LayoutInflater inflater,
                               final Resources resources,
                               final ViewGroup container) {
        super();
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;

        // Inflates with attachToRoot set to false, so the container only supplies layout
        // parameters. The fragment framework attaches the returned root itself.
        final View view = inflater.inflate(R.layout.migration_screen_view, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…                   false)");
        rootView = view;
    }

    /**
     * Looks the label up on every call instead of caching it. The cast assumes the view with that
     * id is a TextView.
     */
    private final TextView getMessageLabel() {
        final View findViewById = getRootView().findViewById(R.id.messageLabel);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.messageLabel)");
        return (TextView) findViewById;
    }

    public final void setMessage(final String message) {
        getMessageLabel().setText(message);
    }

    @Override
    public View getRootView() {
        return rootView;
    }
}
