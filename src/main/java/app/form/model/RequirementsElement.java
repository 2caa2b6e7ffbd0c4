/*
 * Element that counts as hidden while its requirement list is empty. Unlike the dependency
 * element, it keeps its type, so it adds a key to the path.
 */
package app.form.model;

import app.form.remap.IdMapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RequirementsElement extends BaseElement {
    private List requirements = CollectionsKt.emptyList();

    public RequirementsElement(int elementId, String type) {
        super(elementId, type);
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        // The copy starts with no requirements, so it reports hidden until setRequirements is
        // called on it.
        RequirementsElement element = new RequirementsElement(idMapper.map(getId()), getType());
        copyStateTo(element);
        return element;
    }

    public final List getRequirements() {
        return this.requirements;
    }

    @Override
    public boolean isHidden() {
        return super.isHidden() || this.requirements.isEmpty();
    }

    @Override
    public void setHidden(boolean z) {
        super.setHidden(z);
    }

    public final void setRequirements(List requirements) {
        Intrinsics.checkNotNullParameter(requirements, "requirements");
        // The state is sampled before and after the snapshot, so a refresh is requested only when
        // hidden-in-tree actually flips.
        boolean isHiddenInTree = isHiddenInTree();
        this.requirements = CollectionsKt.toList(requirements);
        if (isHiddenInTree() != isHiddenInTree) {
            notifyHiddenChanged();
        }
    }
}
