/*
 * Immutable readOnly and editable pair, published through EventFormViewModel's button state
 * LiveData.
 */
package app.inspection.ui2;

public final class FormPageState {
    private final boolean readOnly;
    private final boolean editable;

    public FormPageState(boolean readOnly, boolean editable) {
        this.readOnly = readOnly;
        this.editable = editable;
    }

    public final boolean getEditable() {
        return this.editable;
    }

    public final boolean getReadOnly() {
        return this.readOnly;
    }
}
