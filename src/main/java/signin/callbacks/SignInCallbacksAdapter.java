/*
 * Stub whose onAccountResolved does nothing; subclasses override it to act.
 */
package signin.callbacks;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
    @Override
    public void onAccountResolved(zak zakVar) {
    }
}
