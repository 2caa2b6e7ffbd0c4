/*
 * Holds the state every keyed form input shares: the current value, the optional, read-only and
 * prefix settings, a stored validation message, and whether a missing stored value falls back to
 * the default. Value changes and visibility changes are reported to the host FormController when
 * one is set; without a host they only change local state. The key path is the parent's path plus
 * this field's key, and loadFromDataSource uses that path to read the stored and default values
 * from FormData and then write the result back. Subclasses override getValue, setValue,
 * isSatisfied and getErrorMessage to narrow the accepted value type and add range checks.
 */
package app.form2;

import app.form.action.ActionAttribute;
import app.form.FormController;
import app.form.FormData;
import app.form.model.BaseElement;
import app.form.model.KeyPath;
import kotlin.jvm.internal.Intrinsics;
import app.form.logic.FormField;

public abstract class BaseFormField extends BaseElement {
    /**
     * Fixed at construction; when true, loadFromDataSource uses the data source's default if
     * nothing is stored under this key path.
     */
    private final boolean fallbackToDefault;
    /**
     * Also returned by getType, so it becomes the last segment of the key path.
     */
    private final String key;
    private boolean optional;
    private String prefix;
    private boolean readOnly;
    private String errorMessage;
    /**
     * Written only through setValue, so every change passes the equality check and the host
     * notification.
     */
    private FormValue value;

    /**
     * Called from setValue only when the value actually differs; does nothing without a host.
     */
    private final void registerValue() {
        FormController host = getHost();
        if (host != null) {
            host.applyInputChange(this);
        }
    }

    /**
     * Called on visibility changes from refreshVisibility and setHidden; does nothing without a
     * host.
     */
    private final void unregisterValue() {
        FormController host = getHost();
        if (host != null) {
            host.applyInputUpdate(this);
        }
    }

    /**
     * Looks up the host's previous value under this field's key path; null when no host is set.
     */
    public final FormValue getFormValue() {
        FormController host = getHost();
        if (host != null) {
            return host.getPreviousValue(getKeyPath());
        }
        return null;
    }

    /**
     * A stored message is returned only while isSatisfied is false, so a satisfied field reports
     * no error even when a message is configured.
     */
    public String getErrorMessage() {
        if (isSatisfied()) {
            return null;
        }
        return this.errorMessage;
    }

    public FormValue getValue() {
        return this.value;
    }

    public final boolean isOptional() {
        return this.optional;
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    @Override
    public boolean isHidden() {
        return super.isHidden();
    }

    public final boolean isLocked() {
        // The field is locked when it is read-only or its key path is suppressed by the host.
        // Without a host only read-only locks it.
        if (!this.readOnly) {
            FormController host = getHost();
            if (host != null ? !host.isSuppressed(getKeyPath()) : true) {
                return false;
            }
        }
        return true;
    }

    public void setValue(FormValue value2) {
        // areEqual uses equals, which for DecimalValue ignores scale. Setting 1.00 while 1.0 is
        // held therefore counts as no change: the old scale stays and the host is not told.
        if (!Intrinsics.areEqual(this.value, value2)) {
            this.value = value2;
            registerValue();
        }
    }

    // True when the field is hidden, optional or holds a non-blank value.
    public boolean isSatisfied() {
        FormValue value2 = getValue();
        boolean hasValue = value2 != null && !value2.isBlank();
        // Any one condition is enough, so an optional field with no value passes.
        return isHiddenInTree() || this.optional || hasValue;
    }

    public final void loadFromDataSource(FormData dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        FormValue value2 = dataSource.getValue(getKeyPath());
        FormValue defaultValue = dataSource.getDefaultValue(getKeyPath());
        // A stored value wins. The default is used only when nothing is stored and
        // fallbackToDefault is set; otherwise the current value stays unchanged.
        if (value2 == null) {
            if (this.fallbackToDefault && defaultValue != null) {
                setValue(defaultValue);
            }
        } else {
            setValue(value2);
        }
        // The write-back stores null while hidden. Otherwise it stores getValue, which a subclass
        // may have rounded or taken from a calculation.
        if (isHiddenInTree()) {
            dataSource.setValue(getKeyPath(), (FormValue) null);
        } else {
            dataSource.setValue(getKeyPath(), getValue());
        }
    }

    @Override
    public void refreshVisibility() {
        // The host is told only when the field itself is not hidden, and before the base class
        // refreshes.
        if (!isHidden()) {
            unregisterValue();
        }
        super.refreshVisibility();
    }

    @Override
    public void setHidden(boolean hidden) {
        // Hidden-in-tree state is read before and after, so the host is told only on a real
        // transition; setting the same flag again sends nothing.
        boolean isHiddenInTree = isHiddenInTree();
        super.setHidden(hidden);
        if (isHiddenInTree != isHiddenInTree()) {
            unregisterValue();
        }
    }

    @Override
    public void applyProperties(FormField properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Base properties go first. Then flags and message are replaced, and the value is reset to
        // the factory's conversion of the default, which is null for booleans and other
        // unsupported types.
        super.applyProperties(properties);
        this.prefix = properties.getPrefix();
        this.optional = properties.isOptional();
        this.readOnly = properties.isReadOnly();
        setErrorMessage(properties.getValidationErrorMessage());
        setValue(FormValue.FACTORY.createValue(properties.getDefault()));
    }

    public void setErrorMessage(String str) {
        this.errorMessage = str;
    }

    @Override
    public void setAttribute(ActionAttribute attribute, Object value2) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        // Each attribute handled here ignores a value of the wrong type and keeps the old setting.
        switch (attribute) {
            case OPTIONAL:
                if (value2 instanceof Boolean) {
                    this.optional = ((Boolean) value2).booleanValue();
                    return;
                }
                return;
            case VALIDATION_ERROR_MESSAGE:
                // Null is accepted and clears the stored message; a non-string value is ignored.
                if (!(value2 != null ? value2 instanceof String : true)) {
                    return;
                }
                setErrorMessage((String) value2);
                return;
            case READ_ONLY:
                if (value2 instanceof Boolean) {
                    this.readOnly = ((Boolean) value2).booleanValue();
                    return;
                }
                return;
            case PREFIX:
                if (value2 instanceof String) {
                    this.prefix = (String) value2;
                    return;
                }
                return;
            default:
                super.setAttribute(attribute, value2);
                return;
        }
    }

    @Override
    public KeyPath getKeyPath() {
        KeyPath keyPath;
        BaseElement parent = getParent();
        // With no parent, a parent without a path, or a null result from appendKey, the path is
        // only this key; for example key "age" gives a one-segment path.
        if (!(parent == null || (keyPath = parent.getKeyPath()) == null)) {
            KeyPath appendKey = keyPath.appendKey(getType());
            if (appendKey != null) {
                return appendKey;
            }
        }
        return new KeyPath(getType());
    }

    @Override
    public String getType() {
        return this.key;
    }

    public final void copyFieldStateTo(BaseFormField input) {
        Intrinsics.checkNotNullParameter(input, "input");
        super.copyStateTo(input);
        // Goes through the target's setValue, so a subclass target applies its own type filtering
        // and rounding.
        input.setValue(getValue());
        input.optional = this.optional;
        // This copies the stored message rather than the result of getErrorMessage, which may be
        // null or a computed range message.
        input.setErrorMessage(this.errorMessage);
    }

    /**
     * The key goes to the base element and is also kept here as the type.
     */
    public BaseFormField(int id, String key, boolean fallbackToDefault) {
        super(id, key);
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.fallbackToDefault = fallbackToDefault;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final boolean isFallbackToDefault() {
        return this.fallbackToDefault;
    }
}
