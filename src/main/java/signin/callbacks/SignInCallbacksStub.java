/*
 * Receiving side of the ISignInCallbacks Binder interface: incoming calls are dispatched by code,
 * their Parcelable arguments are read from data, and only code 8 reaches onAccountResolved. Codes
 * 3, 4, 6, 7 and 9 consume their arguments and are acknowledged without further action.
 */
package signin.callbacks;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends p1.b_2 implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    /**
     * Each recognised code writes an empty no-exception reply and returns true; any other code
     * returns false with nothing written.
     */
    @Override
    protected final boolean V0(int code, Parcel data, Parcel reply, int flags) {
        // Arguments are read in the order they were written, for example a ConnectionResult before
        // the zaa payload for code 3.
        if (code == 3) {
            ConnectionResult connectionResult = (ConnectionResult) p1.c_2.a(data, ConnectionResult.CREATOR);
            zaa zaaPayload = (zaa) p1.c_2.a(data, zaa.CREATOR);
            p1.c_2.b(data);
        } else if (code == 4) {
            Status status = (Status) p1.c_2.a(data, Status.CREATOR);
            p1.c_2.b(data);
        } else if (code == 6) {
            Status status2 = (Status) p1.c_2.a(data, Status.CREATOR);
            p1.c_2.b(data);
        } else if (code == 7) {
            Status status3 = (Status) p1.c_2.a(data, Status.CREATOR);
            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) p1.c_2.a(data, GoogleSignInAccount.CREATOR);
            p1.c_2.b(data);
        } else if (code != 8) {
            if (code != 9) {
                return false;
            }
            zag zagPayload = (zag) p1.c_2.a(data, zag.CREATOR);
            p1.c_2.b(data);
        } else {
            zak zakPayload = (zak) p1.c_2.a(data, zak.CREATOR);
            p1.c_2.b(data);
            onAccountResolved(zakPayload);
        }
        reply.writeNoException();
        return true;
    }
}
