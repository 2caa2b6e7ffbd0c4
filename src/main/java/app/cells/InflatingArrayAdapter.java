/*
 * An ArrayAdapter base that keeps its row layout resource and creates a layout inflater from the
 * context lazily, only on first use.
 */
package app.cells;

import android.content.Context;
import android.widget.ArrayAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class InflatingArrayAdapter extends ArrayAdapter {
    private final Lazy inflater;
    private final int layoutResource;

    public InflatingArrayAdapter(Context context, int layoutResource, List objects) {
        super(context, layoutResource, objects);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(objects, "objects");
        this.layoutResource = layoutResource;
        this.inflater = LazyKt.lazy(new LayoutInflaterProvider(context));
    }
}
