/*
 * Container whose duplicate is a deep copy. Each child is duplicated in order with the same
 * IdMapper, and only then does the group itself take a mapped id and its type, label and hidden
 * state.
 */
package app.form.model;

import app.form.remap.IdMapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class GroupElement extends ContainerElement {
    public GroupElement(int elementId, String type, List content) {
        super(elementId, type, content);
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        Iterable<BaseElement> iterable = (Iterable<BaseElement>) getContent();
        // Kotlin's size helper falls back to 10 only when the content is not a Collection.
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (BaseElement duplicate : iterable) {
            arrayList.add(duplicate.duplicate(idMapper));
        }
        GroupElement element = new GroupElement(idMapper.map(getId()), getType(), (List) arrayList);
        copyStateTo(element);
        return element;
    }
}
