/*
 * Copies a form action into a fresh instance of the same subtype, with one branch per known
 * subtype; the copy carries the same field values as the wrapped action.
 */
package app.form.remap;

import kotlin.NoWhenBranchMatchedException;

import app.form.action.Action;
import app.form.action.ExternalDependencyAction;
import app.form.action.IncludeFormDataAction;
import app.form.action.RequirePhotoAction;

public final class ActionIdRemapper {
    private final Action action;

    public ActionIdRemapper(Action action) {
        this.action = action;
    }

    // Returns a copy of the wrapped action.
    public final Action remap(IdMapper idMapper) {
        Action newAction;
        Action value = this.action;
        // Photo requirements keep their target and both count bounds unchanged.
        if (value instanceof RequirePhotoAction) {
            newAction = new RequirePhotoAction(((RequirePhotoAction) value).getTarget(), ((RequirePhotoAction) this.action).getMinCount(), ((RequirePhotoAction) this.action).getMaxCount());
        } else {
            if (value instanceof ExternalDependencyAction) {
                return new ExternalDependencyAction(((ExternalDependencyAction) value).getTarget());
            }
            // Any action subtype other than the three handled here ends in
            // NoWhenBranchMatchedException; none is passed through as is.
            if (!(value instanceof IncludeFormDataAction)) {
                throw new NoWhenBranchMatchedException();
            }
            newAction = new IncludeFormDataAction(((IncludeFormDataAction) value).getKey(), ((IncludeFormDataAction) this.action).getValue());
        }
        return newAction;
    }
}
