package app.form.action;

/**
 * Sets the attribute to whether the condition does not hold.
 */
public final class ApplyInverseAction implements ValueAction {
    private final int id;
    private final ActionAttribute key;

    public ApplyInverseAction(int id, ActionAttribute key) {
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
