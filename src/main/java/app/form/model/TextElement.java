/*
 * Element carrying fixed text. The constructor's second argument becomes the text rather than the
 * type, so the base type is null and the key path is the parent's. duplicate keeps the same text.
 */
package app.form.model;

import app.form.remap.IdMapper;

import kotlin.jvm.internal.Intrinsics;

public final class TextElement extends BaseElement {
    private final String text;

    public TextElement(int elementId, String type) {
        super(elementId, null);
        this.text = type;
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        TextElement element = new TextElement(idMapper.map(getId()), text);
        copyStateTo(element);
        return element;
    }

    public final String getText() {
        return this.text;
    }
}
