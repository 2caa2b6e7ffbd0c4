/*
 * Supplies the fragment's view model for lazy creation. ViewModelProvider, scoped to the fragment,
 * returns the existing SupportEmailViewModel or creates one, so the same instance survives the
 * fragment's configuration changes.
 */
package app.screens.supportemail;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelProviderLambda extends Lambda implements Function0 {

    final SupportEmailFragment fragment;

    ViewModelProviderLambda(SupportEmailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final SupportEmailViewModel invoke() {

        return (SupportEmailViewModel) new ViewModelProvider(fragment).get(SupportEmailViewModel.class);
    }
}
