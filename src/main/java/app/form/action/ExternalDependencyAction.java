package app.form.action;

import app.form.ActionTarget;

/**
 * Asks the host for the dependencies of the target's type.
 */
public final class ExternalDependencyAction implements Action {
    private final ActionTarget target;

    public ExternalDependencyAction(ActionTarget target) {
        this.target = target;
    }

    public ActionTarget getTarget() {
        return this.target;
    }
}
