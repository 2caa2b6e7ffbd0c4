package app.form.action;

/**
 * A target of value actions, found by id.
 */
public interface Element {
    int getId();

    void setAttribute(ActionAttribute attribute, Object value);
}
