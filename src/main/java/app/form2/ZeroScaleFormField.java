/*
 * Decimal field held at whole numbers: getScale reports 0, so values and text or number bounds are
 * rounded half-even, e.g. 2.5 to 2 and 3.5 to 4.
 */
package app.form2;

import kotlin.jvm.internal.Intrinsics;

public final class ZeroScaleFormField extends DecimalFormField {

    @Override
    public int getScale() {
        return 0;
    }

    // The scale is fixed at zero.
    @Override
    protected void setScale(int value) {
    }

    public ZeroScaleFormField(int id, String key, boolean fallbackToDefault) {
        super(id, key, fallbackToDefault);
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
