package app.form.action;

/**
 * An action on the element with the given id.
 */
public interface ValueAction extends Action2 {
    int getId();
}
