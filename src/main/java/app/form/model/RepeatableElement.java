/*
 * Container that builds one child group per value of a source field, stamping each group from a
 * template section the host holds at sourceIndex. refresh reads the value at sourceKey and hides
 * existing children whose type is no longer among the values. It then builds groups for missing
 * values, loads their inputs, and registers their targets and conditionals with the host. Choice
 * options under sourceKey without its first key supply labels. The element implements IdMapper and
 * passes itself to the template calls.
 */
package app.form.model;

import android.util.SparseArray;
import android.util.SparseIntArray;

import app.form.action.Element;
import app.form.FormController;
import app.form.logic.DynamicValueMapper;
import app.form.remap.FormSection;
import app.form.remap.IdMapper;
import app.form2.BaseFormField;
import app.form2.ChoiceField;
import app.form2.ChoiceOption;
import app.form2.DecimalValue;
import app.form2.FormValue;
import app.form2.StringSetValue;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RepeatableElement extends ContainerElement implements IdMapper {
    /**
     * Choice options are loaded on first use and reused afterwards, even when the list found was
     * empty.
     */
    private List cachedItems;
    /**
     * Maps template ids to new ids for the instance being built; cleared before each instance.
     */
    private final SparseIntArray idMap;
    private final int sourceIndex;
    private final KeyPath sourceKey;

    public RepeatableElement(int elementId, String type, int sourceIndex, KeyPath sourceKey) {
        super(elementId, type, CollectionsKt.emptyList());
        this.sourceIndex = sourceIndex;
        this.sourceKey = sourceKey;
        this.idMap = new SparseIntArray();
    }

    /**
     * Linear search for the first option whose value equals the string. It returns that option's
     * label, or null when nothing matches.
     */
    private final String findValue(FormController formController, String str) {
        Object match;
        Iterator it = loadItems(formController).iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((ChoiceOption) next).getValue(), str)) {
                match = next;
                break;
            }
        }
        ChoiceOption choiceOption = (ChoiceOption) match;
        if (choiceOption != null) {
            return choiceOption.getLabel();
        }
        return null;
    }

    private final List loadItems(FormController formController) {
        ChoiceField choiceField;
        List list = this.cachedItems;
        if (list == null) {
            // The first key of sourceKey is dropped before asking the host. Inputs that are not
            // ChoiceField, or that have null options, add nothing.
            List<BaseFormField> inputsByKey = formController.getInputsForKey(this.sourceKey.withoutFirst());
            list = new ArrayList();
            for (BaseFormField baseFormField : inputsByKey) {
                if (baseFormField instanceof ChoiceField) {
                    choiceField = (ChoiceField) baseFormField;
                } else {
                    choiceField = null;
                }
                List options = choiceField != null ? choiceField.getOptions() : null;
                if (options == null) {
                    options = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(list, options);
            }
        }
        this.cachedItems = list;
        return list;
    }

    private final List computeValues(FormController formController) {
        // A DecimalValue n gives the strings 1 to n, so 3 gives 1, 2, 3 and zero or a negative n
        // gives none. A StringSetValue gives its own list, and anything else gives an empty list.
        FormValue defaultValue = formController.getDataSource().get(this.sourceKey);
        if (defaultValue instanceof DecimalValue) {
            IntRange range = new IntRange(1, ((DecimalValue) defaultValue).toInt());
            List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (it.hasNext()) {
                arrayList.add(String.valueOf(((IntIterator) it).nextInt()));
            }
            return (List) arrayList;
        } else if (defaultValue instanceof StringSetValue) {
            return ((StringSetValue) defaultValue).toList();
        } else {
            return CollectionsKt.emptyList();
        }
    }

    public final KeyPath getSourceKey() {
        return this.sourceKey;
    }

    public final void refresh() {
        Collection collection;
        FormController host = getHost();
        if (host == null) {
            return;
        }
        FormSection repeatableTemplate = host.getTemplate(this.sourceIndex);
        // Nothing is built without a host, a template at sourceIndex, and a key path for this
        // element.
        if (repeatableTemplate == null || getKeyPath() == null) {
            return;
        }
        List computeValues = computeValues(host);
        List<BaseElement> content = getContent();
        // Types of children already present, used below so the same value is not built twice.
        Collection arrayList = new ArrayList();
        for (BaseElement baseElement : content) {
            String type = baseElement.getType();
            if (type != null) {
                arrayList.add(type);
            }
        }
        for (BaseElement baseElement2 : (List<BaseElement>) getContent()) {
            // A child stays visible only while its type is among the current values; values 1 and
            // 2 hide a child typed 3.
            baseElement2.setHidden(!CollectionsKt.contains(computeValues, baseElement2.getType()));
        }
        List loadItems = loadItems(host);
        // If options exist and no child has been built yet, one group is made per option value.
        // Otherwise only values without a child are built, so values 1, 2, 3 with children 1 and 2
        // build only 3.
        if (!((Collection) loadItems).isEmpty() && getContent().isEmpty()) {
            Iterable<ChoiceOption> iterable = loadItems;
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ChoiceOption value : iterable) {
                arrayList2.add(value.getValue());
            }
            collection = (List) arrayList2;
        } else {
            Iterable iterable2 = computeValues;
            Collection arrayList3 = new ArrayList();
            for (Object next : iterable2) {
                if (!arrayList.contains((String) next)) {
                    arrayList3.add(next);
                }
            }
            collection = (List) arrayList3;
        }
        DynamicValueMapper dynamicValueMapper = new DynamicValueMapper(host.getDataSource(), null);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // ids handed out by mapId start fresh for every created instance
            this.idMap.clear();
            // The option label for the value, or null, is passed to the template alongside the
            // value itself.
            String findValue = findValue(host, str);
            GroupElement resolveContent = repeatableTemplate.resolveContent(host.nextId(), str, findValue, dynamicValueMapper, this);
            // The parent must be set before getKeyPath below, which builds the group's path from
            // this element's path.
            resolveContent.setParent(this);
            // Each new input takes its current value from the data source.
            for (BaseFormField loadFromDataSource : (List<BaseFormField>) (List) resolveContent.getInputElements()) {
                loadFromDataSource.loadFromDataSource(host.getDataSource());
            }
            // Groups built from options whose values are not currently selected start hidden.
            if (!computeValues.contains(str)) {
                resolveContent.setHidden(true);
            }
            resolveContent.setHost(host);
            getContent().add(resolveContent);
            SparseArray sparseArray = new SparseArray();
            for (Element element : (List<Element>) resolveContent.getTargets()) {
                sparseArray.put(element.getId(), element);
            }
            KeyPath keyPath = resolveContent.getKeyPath();
            // The group is registered with the host only when it has a key path, and its
            // conditionals use the key the host resolves from that path.
            if (keyPath != null) {
                KeyPath elementKey = host.resolveKey(keyPath);
                host.addTargets(sparseArray);
                host.addConditionals(repeatableTemplate.resolveConditionals(elementKey, str, findValue, dynamicValueMapper, this));
                host.requestRefresh();
            }
        }
    }

    @Override
    public int map(int i) {
        FormController host = getHost();
        if (host == null) {
            return 0;
        }
        int i2 = this.idMap.get(i, -1);
        if (i2 == -1) {
            i2 = host.nextId();
        }
        this.idMap.put(i, i2);
        return i2;
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        throw new RuntimeException("We don't need to duplicate RepeatableContent");
    }

    @Override
    public KeyPath getKeyPath() {
        if (getType() == null) {
            ContainerElement parent2 = getParent();
            return parent2 != null ? parent2.getKeyPath() : null;
        }
        ContainerElement parent3 = getParent();
        if (parent3 != null) {
            KeyPath keyPath = parent3.getKeyPath();
            if (keyPath != null) {
                KeyPath appendKey = keyPath.appendKey(getType());
                if (appendKey != null) {
                    return appendKey;
                }
            }
        }
        return new KeyPath(getType());
    }
}
