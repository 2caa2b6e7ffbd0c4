/*
 * Pairs the target element's id with the attribute the action sets; both are fixed at construction
 * and read back through the getters.
 */
package app.form.action;

/**
 * Sets the attribute to whether the condition holds.
 */
public final class ApplyAction implements ValueAction {
    private final int id;
    private final ActionAttribute key;

    public ApplyAction(int id, ActionAttribute key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public ActionAttribute getKey() {
        return this.key;
    }
}
