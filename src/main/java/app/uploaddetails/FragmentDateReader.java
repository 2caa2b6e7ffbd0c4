/*
 * Reads the "Date" string from the fragment's arguments on the first read of the fragment's lazy
 * date and parses it into a LocalDate2. With no arguments or no such key it yields null, which the
 * fragment treats as nothing to load.
 */
package app.uploaddetails;

import android.os.BaseBundle;

import app.photo.LocalDate2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentDateReader extends Lambda implements Function0 {
    final UploadRecordDetailsFragment fragment;

    FragmentDateReader(final UploadRecordDetailsFragment uploadRecordDetailsFragment) {
        super(0);
        this.fragment = uploadRecordDetailsFragment;
    }

    @Override
    public final LocalDate2 invoke() {
        try {
            BaseBundle bundle = fragment.getArguments();
            String string = bundle != null ? bundle.getString("Date") : null;
            return string != null ? new LocalDate2(string) : null;
        } catch (Throwable error) {
            // Any exception from parsing propagates unchanged, checked ones included, because
            // invoke cannot declare them.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call T is inferred as an unchecked type, so no throws clause is needed; the
        // method never returns normally.
        throw (T) thrown;
    }
}
