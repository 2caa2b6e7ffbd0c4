/*
 * Holds one repeatable form section as a template and produces copies of it for each instance. The
 * constructor keeps the section id and template content and wraps each conditional in a
 * ConditionalRemapper, treating a null list as empty. resolveContent duplicates each template
 * element through the id mapper, rewrites the labels of the copy and of all its descendants with
 * the value mapper, and wraps the copies in a new group. resolveConditionals resolves every
 * conditional against the same instance.
 */
package app.form.remap;

import app.form.model.BaseElement;
import app.form.model.GroupElement;
import app.form.model.KeyPath;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import filter.Conditional;

import app.form.logic.DynamicValueMapper;

public final class FormSection {
    private final List conditionals;
    private final int sectionId;
    /**
     * Template elements. They are duplicated before any label is written, so the templates keep
     * their original labels across calls.
     */
    private final List content;

    public FormSection(int sectionId, List content, List conditionals) {
        List list;
        this.sectionId = sectionId;
        this.content = content;
        if (conditionals != null) {
            Iterable<Conditional> iterable = conditionals;
            Collection remappers = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                remappers.add(new ConditionalRemapper((Conditional) item));
            }
            list = (List) remappers;
        } else {
            list = CollectionsKt.emptyList();
        }
        this.conditionals = list;
    }

    public final int getSectionId() {
        return this.sectionId;
    }

    public final List resolveConditionals(KeyPath formDataInstanceKey, String instanceValue, String labelKey, DynamicValueMapper valueMapper, IdMapper idMapper) {
        Iterable remappers = (Iterable) this.conditionals;
        Collection resolved = new ArrayList(CollectionsKt.collectionSizeOrDefault(remappers, 10));
        Iterator it = remappers.iterator();
        while (it.hasNext()) {
            ConditionalRemapper remapper = (ConditionalRemapper) it.next();
            resolved.add(remapper.resolve(formDataInstanceKey, instanceValue, labelKey, valueMapper, idMapper));
        }
        return (List) resolved;
    }

    /**
     * The returned group takes the caller's id and instanceValue. Its content order matches the
     * template list, and an empty template list gives an empty group.
     */
    public final GroupElement resolveContent(int id, String instanceValue, String labelKey, DynamicValueMapper valueMapper, IdMapper idMapper) {
        Iterable elements = (Iterable) this.content;
        Collection filled = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            BaseElement element = (BaseElement) it.next();
            filled.add(cloneAndFill(element, instanceValue, labelKey, valueMapper, idMapper));
        }
        return new GroupElement(id, instanceValue, (List) filled);
    }

    private final BaseElement cloneAndFill(BaseElement element, String instanceValue, String labelKey, DynamicValueMapper valueMapper, IdMapper idMapper) {
        // Duplicating first matters because fillValues calls setLabel. Mapping labels on the
        // template itself would feed an already mapped label into the next instance.
        BaseElement cloned = element.duplicate(idMapper);
        fillValues(cloned, instanceValue, labelKey, valueMapper);
        return cloned;
    }

    private final void fillValues(BaseElement element, String instanceValue, String labelKey, DynamicValueMapper valueMapper) {
        element.setLabel(valueMapper.mapString(element.getLabel(), instanceValue, labelKey));
        if (element instanceof GroupElement) {
            // The descendant list already covers nested groups, so each label is mapped once.
            for (BaseElement child : (List<BaseElement>) ((GroupElement) element).getAllDescendants()) {
                child.setLabel(valueMapper.mapString(child.getLabel(), instanceValue, labelKey));
            }
        }
    }
}
