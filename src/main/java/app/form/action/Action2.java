package app.form.action;

/**
 * Any action a conditional carries: a ValueAction on one element, or an Action the controller
 * applies to the whole form.
 */
public interface Action2 {
}
