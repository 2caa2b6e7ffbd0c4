/*
 * Base of the form element tree. Each element has a fixed id, an optional type key, a label, a
 * hidden flag, a parent container and a host controller. Key paths and hidden-in-tree state are
 * derived by walking up the parents, so setParent must come before either is read. Label changes
 * go to the host as requestRevalidate and visibility changes as requestRefresh, and each is sent
 * only when the change can be seen given the ancestors.
 */
package app.form.model;

import app.form.action.ActionAttribute;
import app.form.action.Element;
import app.form.FormController;
import app.form.logic.FormField;
import app.form.remap.IdMapper;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseElement implements Element {
    private final int elementId;
    private boolean hidden;
    private String label;
    private ContainerElement parent;
    private FormController host;
    private final String type;

    public BaseElement(int elementId, String type) {
        this.elementId = elementId;
        this.type = type;
    }

    @Override
    public void setAttribute(ActionAttribute attribute, Object value) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        // A LABEL value that is not a String clears the label to null. An INVISIBLE value that is
        // not a Boolean is ignored, and so is every other attribute unless a subclass overrides
        // this.
        switch (attribute) {
            case LABEL:
                setLabel(value instanceof String ? (String) value : null);
                return;
            case INVISIBLE:
                Boolean bool = value instanceof Boolean ? (Boolean) value : null;
                if (bool != null) {
                    setHidden(bool.booleanValue());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality and hashCode rest on the id alone, so elements of different subclasses that
        // share an id compare equal.
        if (obj instanceof BaseElement) {
            return getId() == ((BaseElement) obj).getId();
        }
        return false;
    }

    /**
     * Hidden is read through isHidden(), so a subclass's own hiding rule shapes the value copied.
     * The id, type, parent and host are not copied.
     */
    protected final void copyStateTo(BaseElement element) {
        Intrinsics.checkNotNullParameter(element, "element");
        element.setLabel(this.label);
        element.setHidden(isHidden());
    }

    public abstract BaseElement duplicate(IdMapper idMapper);

    @Override
    public int getId() {
        return this.elementId;
    }

    /**
     * The element's type is appended to the parent's path, and a null type passes the parent's
     * path through. For example, parent a.b with type c gives a.b.c. With no parent the result is
     * c, or null when the type is null too.
     */
    public KeyPath getKeyPath() {
        KeyPath keyPath;
        ContainerElement containerElement = this.parent;
        if (containerElement != null) {
            keyPath = containerElement.getKeyPath();
        } else {
            keyPath = null;
        }
        String type = getType();
        if (type == null) {
            return keyPath;
        }
        if (keyPath == null) {
            return new KeyPath(type);
        }
        return keyPath.appendKey(type);
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public FormController getHost() {
        return this.host;
    }

    public String getType() {
        return this.type;
    }

    public final String getLabel() {
        return this.label;
    }

    public final ContainerElement getParent() {
        return this.parent;
    }

    /**
     * True when this element or any ancestor reports hidden, found by recursing up the parents.
     * isHidden() is used at each level, so subclass rules apply.
     */
    public final boolean isHiddenInTree() {
        BaseElement baseElement;
        if (!isHidden()) {
            ContainerElement containerElement = this.parent;
            if (containerElement != null) {
                baseElement = containerElement;
            } else {
                baseElement = null;
            }
            if (baseElement == null || !baseElement.isHiddenInTree()) {
                return false;
            }
        }
        return true;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Both notifiers do nothing until setHost is called.
     */
    protected final void notifyContentChanged() {
        FormController host = getHost();
        if (host != null) {
            host.requestRevalidate();
        }
    }

    protected final void notifyHiddenChanged() {
        FormController host = getHost();
        if (host != null) {
            host.requestRefresh();
        }
    }

    /**
     * Only this element's own state is checked, not its ancestors.
     */
    public void refreshVisibility() {
        if (!isHidden()) {
            notifyHiddenChanged();
        }
    }

    public void setHost(FormController formController) {
        this.host = formController;
    }

    public void setHidden(boolean bool) {
        BaseElement parent;
        if (bool == isHidden()) {
            return;
        }
        this.hidden = bool;
        ContainerElement containerElement = this.parent;
        if (containerElement != null) {
            parent = containerElement;
        } else {
            parent = null;
        }
        // A change beneath an ancestor that is already hidden in the tree cannot alter what is
        // shown, so no refresh is requested.
        if (parent == null || !parent.isHiddenInTree()) {
            notifyHiddenChanged();
        }
    }

    public final void setLabel(String str) {
        if (Intrinsics.areEqual(this.label, str)) {
            return;
        }
        this.label = str;
        // A label change on an element hidden in the tree is stored but triggers no revalidation.
        if (!isHiddenInTree()) {
            notifyContentChanged();
        }
    }

    public final void setParent(ContainerElement containerElement) {
        this.parent = containerElement;
    }

    /**
     * The label is applied before visibility, each through its setter so the usual notifications
     * fire.
     */
    public void applyProperties(FormField properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        setLabel(properties.getLabel());
        setHidden(properties.isInvisible());
    }
}
