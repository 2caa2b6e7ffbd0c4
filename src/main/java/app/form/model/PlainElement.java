/*
 * Simplest concrete element: duplicate builds one with the mapped id and the same type, then
 * copies the label and hidden state.
 */
package app.form.model;

import app.form.remap.IdMapper;

import kotlin.jvm.internal.Intrinsics;

public final class PlainElement extends BaseElement {
    public PlainElement(int elementId, String type) {
        super(elementId, type);
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        PlainElement element = new PlainElement(idMapper.map(getId()), getType());
        copyStateTo(element);
        return element;
    }
}
