/*
 * Immutable description of one parsed placeholder: its kind, the key path it addresses if any, and
 * a label table name if any. The static Companion is the DynamicValueParser that creates these
 * instances.
 */
package app.form.logic;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.form.model.KeyPath;

public final class DynamicValue {
    /**
     * Stateless parser shared by all callers, created once in the static initializer.
     */
    public static final DynamicValueParser Companion;
    private final DynamicValueType type;
    private final KeyPath addressedKey;
    private final String label;

    private DynamicValue(DynamicValueType type, KeyPath addressedKey, String label) {
        super();
        this.type = type;
        this.addressedKey = addressedKey;
        this.label = label;
    }

    // Mask bits 2 and 4 leave the addressed key and the label unset.
    DynamicValue(DynamicValueType dynamicValueType, KeyPath keyPath, String s, int v, DefaultConstructorMarker defaultConstructorMarker) {
        this(dynamicValueType, (v & 2) != 0 ? null : keyPath, (v & 4) != 0 ? null : s);
    }

    /**
     * Constructor used by the parser for kinds that carry a key path and possibly a label; the
     * marker argument is ignored.
     */
    public DynamicValue(DynamicValueType type, KeyPath addressedKey, String label, DefaultConstructorMarker marker) {
        this(type, addressedKey, label);
    }

    public final String getLabel() {
        return this.label;
    }

    public final DynamicValueType getType() {
        return this.type;
    }

    public final KeyPath getAddressedKey() {
        return this.addressedKey;
    }

    static {
        Companion = new DynamicValueParser(null);
    }
}
