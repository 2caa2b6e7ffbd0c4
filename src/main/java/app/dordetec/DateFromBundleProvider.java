/*
 * Supplies the fragment's start date the first time its lazy is read. It takes the "Date" string
 * from the fragment's arguments and parses it into a LocalDate2.
 */
package app.dordetec;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.photo.LocalDate2;

final class DateFromBundleProvider extends Lambda implements Function0 {
    final MileageInputFragment fragment;

    DateFromBundleProvider(MileageInputFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final LocalDate2 invoke() {
        try {
            BaseBundle bundle = fragment.getArguments();

            if (bundle != null) {
                String dateValue = bundle.getString("Date");

                if (dateValue != null) {
                    return new LocalDate2(dateValue);
                }
            }

            // No arguments bundle or no "Date" entry yields null, which loadAccount treats as
            // nothing to load.
            return null;
        } catch (Throwable error) {
            // Anything the LocalDate2 constructor throws is rethrown unchanged, checked or not.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
