/*
 * Immutable set action that stores, as given, the element id required by ValueAction, the
 * attribute key and the value to assign, and returns them through getters.
 */
package app.form.action;

/**
 * Sets the attribute to the value while the condition holds.
 */
public final class SetAction implements ValueAction {
    private final int id;
    private final ActionAttribute key;
    /**
     * Any Object is accepted; its type is not checked here.
     */
    private final Object value;

    public SetAction(int id, ActionAttribute key, Object value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public ActionAttribute getKey() {
        return this.key;
    }

    public Object getValue() {
        return this.value;
    }
}
