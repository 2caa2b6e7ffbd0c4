/*
 * Top-level container that reports no inherited content and always throws from duplicate.
 */
package app.form.model;

import app.form.remap.IdMapper;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FormPage extends ContainerElement {
    public FormPage(int elementId, String type, List content) {
        super(elementId, type, content);
    }

    @Override
    public List getInheritedContent() {
        return CollectionsKt.emptyList();
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        throw new RuntimeException("We don't need to duplicate FormPage");
    }
}
