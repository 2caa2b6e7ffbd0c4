/*
 * Element that also counts as hidden while its dependency list is empty. It tells the host to
 * refresh when replacing the list flips its hidden-in-tree state.
 */
package app.form.model;

import app.form.remap.IdMapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DependencyElement extends BaseElement {
    private List dependencies;
    private final String type2;

    public DependencyElement(int elementId, String type) {
        // The type is kept outside the base, so the base type is null and getKeyPath returns the
        // parent's path unchanged.
        super(elementId, null);
        this.type2 = type;
        this.dependencies = CollectionsKt.emptyList();
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        // The copy starts with an empty dependency list, so it reports hidden until
        // setDependencies is called on it.
        DependencyElement element = new DependencyElement(idMapper.map(getId()), this.type2);
        copyStateTo(element);
        return element;
    }

    public final List getDependencies() {
        return this.dependencies;
    }

    public final String getDependencyType() {
        return this.type2;
    }

    @Override
    public boolean isHidden() {
        return super.isHidden() || this.dependencies.isEmpty();
    }

    @Override
    public void setHidden(boolean z) {
        super.setHidden(z);
    }

    public final void setDependencies(List dependencyDescriptions) {
        Intrinsics.checkNotNullParameter(dependencyDescriptions, "dependencyDescriptions");
        boolean isHiddenInTree = isHiddenInTree();
        // The list is snapshotted, and the state is sampled before and after, so a refresh is
        // requested only on a flip, such as empty to non-empty under a visible parent.
        this.dependencies = CollectionsKt.toList(dependencyDescriptions);
        if (isHiddenInTree() != isHiddenInTree) {
            notifyHiddenChanged();
        }
    }
}
