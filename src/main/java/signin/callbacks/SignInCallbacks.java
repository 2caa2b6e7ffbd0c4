/*
 * Binder interface whose one callback delivers a zak value once an account is resolved.
 */
package signin.callbacks;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onAccountResolved(zak zak);
}
