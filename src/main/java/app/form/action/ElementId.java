package app.form.action;

/**
 * Refreshes the repeatable element with the id.
 */
public final class ElementId implements ValueAction {
    private final int id;

    public ElementId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return this.id;
    }
}
