package cache;

import android.content.Context;

import java.io.File;

import app.collections.i_2;
import app.collections.n_2;

public final class MileageRecordsFile {
    private MileageRecordsFile() {
    }

    public MileageRecordsFile(i_2 marker) {
        this();
    }

    public final File getFile(Context context) {
        n_2.f(context, "context");
        // Lives under the cache directory, so the system may delete it when space runs low.
        return new File(context.getCacheDir(), "mileage_records.csv");
    }
}
