/*
 * Coordinates a multi-page form around one shared FormData store. It registers itself as the
 * store's observer, and each value change looks up the conditionals and dependent inputs that read
 * that key and hands them to a FormEvaluator. When a round of evaluation finishes, it resets the
 * per-key change counts and posts a notification to the listener on the main thread. Show and hide
 * callbacks deliver actions, which it sorts into photo requirements, external dependency targets
 * and include-form-data values; these then feed requirement elements, dependency elements, the
 * store and the JSON output. Targets and templates are found by id through SparseArrays built in
 * the constructor, and new ids come from a counter seeded from the pages' highest content id.
 */
package app.form;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.form.action.Action;
import app.form.action.Element;
import app.form.action.ElementId;
import app.form.action.ExternalDependencyAction;
import app.form.action.IncludeFormDataAction;
import app.form.action.RequirePhotoAction;


import binding.DependentInput;

import filter.Conditional;
import filter.ConditionalRule;

import app.form.model.BaseElement;
import app.form.model.ContainerElement;
import app.form.model.DependencyElement;
import app.form.model.FormPage;
import app.form.model.KeyPath;
import app.form.model.RepeatableElement;
import app.form.model.RequirementsElement;

import app.form.remap.FormSection;

import app.form2.BaseFormField;
import app.form2.ChoiceField;
import app.form2.ChoiceOption;
import app.form2.FormValue;
import app.form2.ListChoiceField;
import app.form2.MultiSelectFormField;
import app.form2.StringSetValue;
import app.form2.TokenField;

import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.ranges.RangesKt;

/**
 * Acts both as the store's observer and as the evaluator's callback; the overridden methods
 * onValueChanged, onEvaluationFinished, onElementsShown and onElementsHidden are the entry points
 * those two collaborators call.
 */
public final class FormController implements FormObserver, EvaluatorCallback {
    public static final EvaluationUtils Companion = new EvaluationUtils(null);

    /**
     * Store that this controller observes and writes to: input values through storeInputValue,
     * include-form-data values, and direct writes through setValue.
     */
    private final FormData dataSource;
    /**
     * Copy of the input list taken in the constructor, so later changes to the caller's list do
     * not reach the controller.
     */
    private final List pages;
    /**
     * Never mutated in place: addRepeatableConditionals and addConditionals replace it with a new
     * concatenated list.
     */
    private List conditionals;
    private final List repeatableContentTemplates;
    /**
     * Set by requestRefresh and consumed by the next main-thread notification, which reports it as
     * the first flag of onVisibilityChanged.
     */
    private AtomicBoolean firstUpdatePending;
    /**
     * Set by requestRevalidate and consumed in the same way as the second flag of
     * onVisibilityChanged.
     */
    private AtomicBoolean secondUpdatePending;
    private AtomicInteger idCounter;
    /**
     * Maps both page ids and element target ids to their objects; every EvaluationOperation
     * receives it, and addTargets can extend it later.
     */
    private SparseArray targetsById;
    private SparseArray templatesById;
    /**
     * When true, isSuppressed returns true for every key without consulting markedPrefixes.
     */
    private boolean matchAll;
    private SparseArray labelsById;
    /**
     * Replaced by reference in setPhotoLabelIds; getPhotoLabel returns null for ids it does not
     * contain.
     */
    private SparseArray photoLabelsById;
    /**
     * Counts how often each key changed during the current evaluation round; onEvaluationFinished
     * clears it, and a key that reaches 100 stops evaluation.
     */
    private final HashMap changeCounts;
    /**
     * Key prefixes registered by suppressPrefix; a key under any of them counts as suppressed.
     */
    private final HashSet markedPrefixes;
    private final FormEvaluator evaluator;
    private FormEventListener listener;
    /**
     * RequirePhotoAction instances from currently shown elements; getPhotoRequirements aggregates
     * them per target.
     */
    private final CopyOnWriteArraySet photoActions;
    /**
     * Action targets of shown ExternalDependencyActions; its snapshot is what the listener is
     * asked to collect values for.
     */
    private final CopyOnWriteArraySet dependencyTargets;
    /**
     * Groups the shown include-form-data actions by key; for each key, the first action left in
     * the set supplies the value after removals and in inputsToJson.
     */
    private final ConcurrentHashMap includeFormDataActionsByKey;

    public FormController(List inputPages, List inputRepeatableContentTemplates, List inputConditionals, FormData dataSource) {
        Intrinsics.checkNotNullParameter(inputPages, "inputPages");
        Intrinsics.checkNotNullParameter(inputRepeatableContentTemplates, "inputRepeatableContentTemplates");
        Intrinsics.checkNotNullParameter(inputConditionals, "inputConditionals");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.pages = CollectionsKt.toList((Iterable) inputPages);
        this.conditionals = CollectionsKt.toList((Iterable) inputConditionals);
        this.repeatableContentTemplates = CollectionsKt.toList((Iterable) inputRepeatableContentTemplates);
        this.firstUpdatePending = new AtomicBoolean(false);
        this.secondUpdatePending = new AtomicBoolean(false);
        this.changeCounts = new HashMap();
        this.markedPrefixes = new HashSet();
        this.photoLabelsById = new SparseArray();
        // Registration happens before the evaluator exists; the evaluator then receives this
        // controller as its callback.
        dataSource.addObserver(this);
        this.evaluator = new FormEvaluator(dataSource, this);
        Iterator it = this.pages.iterator();
        while (it.hasNext()) {
            ((FormPage) it.next()).setHost(this);
        }
        Iterable iterable = this.pages;
        // Collects each page's maxContentId. For pages whose maximums are 12 and 40, the counter
        // starts at 40 and the first nextId returns 41; with no pages it starts at 0 and the first
        // id is 1.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            arrayList.add(((FormPage) it2.next()).maxContentId());
        }
        // New ids continue after the highest id used by the pages
        Integer num = CollectionsKt.maxOrNull((Iterable<Integer>) arrayList);
        this.idCounter = new AtomicInteger(num != null ? num.intValue() : 0);
        buildTargetsById();
        buildTemplatesById();
        // Must run after conditionals has been assigned, because it appends to that list instead
        // of creating it.
        addRepeatableConditionals();
        this.photoActions = new CopyOnWriteArraySet();
        this.dependencyTargets = new CopyOnWriteArraySet();
        this.includeFormDataActionsByKey = new ConcurrentHashMap();
    }

    /**
     * Rescans every input on each call and keeps those that implement DependentInput and whose
     * allowed-values set contains this exact key path.
     */
    private final List findDependentInputs(KeyPath keyPath) {
        Iterable<BaseFormField> iterableInputs = getAllInputs();
        ArrayList arrayList = new ArrayList();
        for (BaseFormField baseFormField : iterableInputs) {
            DependentInput dependentInput = baseFormField instanceof DependentInput ? (DependentInput) baseFormField : null;
            Set set = dependentInput != null ? dependentInput.getAllowedValues() : null;
            if (set != null && set.contains(keyPath)) {
                arrayList.add(baseFormField);
            }
        }
        return arrayList;
    }

    /**
     * Pages and their targets share a single id space, so a later put with an existing id
     * overwrites the earlier entry; the null checks always pass because the array is assigned at
     * the top.
     */
    private final void buildTargetsById() {
        this.targetsById = new SparseArray();
        Iterator it = this.pages.iterator();
        while (it.hasNext()) {
            FormPage formPage = (FormPage) it.next();
            SparseArray sparseArray = this.targetsById;
            if (sparseArray != null) {
                sparseArray.put(formPage.getId(), formPage);
            }
            Iterator it2 = formPage.getTargets().iterator();
            while (it2.hasNext()) {
                Element element = (Element) it2.next();
                SparseArray sparseArray2 = this.targetsById;
                if (sparseArray2 != null) {
                    sparseArray2.put(element.getId(), element);
                }
            }
        }
    }

    /**
     * Turns each repeatable element into a conditional whose rule reads the element's source key
     * and whose only target is the element's id. For example, an element with id 7 and source key
     * items yields a rule on items that targets ElementId 7, so changes to items re-evaluate that
     * element.
     */
    private final void addRepeatableConditionals() {
        Collection<Conditional> collection = this.conditionals;
        Iterable iterable = this.pages;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Iterable iterable2 = (Iterable) ((FormPage) it.next()).getRepeatableElements();
            Collection conditional = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                RepeatableElement repeatableElement = (RepeatableElement) it2.next();
                conditional.add(new Conditional(new ConditionalRule(repeatableElement.getSourceKey()), CollectionsKt.listOf(new ElementId(repeatableElement.getId()))));
            }
            CollectionsKt.addAll(arrayList, conditional);
        }
        this.conditionals = CollectionsKt.plus((Collection) collection, (Iterable) arrayList);
    }

    /**
     * Indexes templates by section id; if two sections share an id, the later one wins.
     */
    private final void buildTemplatesById() {
        SparseArray sparseArray = new SparseArray();
        this.templatesById = sparseArray;
        for (FormSection formSection : (List<FormSection>) this.repeatableContentTemplates) {
            SparseArray sparseArray2 = this.templatesById;
            if (sparseArray2 != null) {
                sparseArray2.put(formSection.getSectionId(), formSection);
            }
        }
    }

    /**
     * Does nothing when no listener is set, and in that case the pending flags stay set for a
     * later notification. The listener is captured when the task is posted, so a setListener call
     * made before the task runs does not redirect this notification.
     */
    private final void notifyFormChanged() {
        FormEventListener formEventListener = this.listener;
        if (formEventListener == null) {
            return;
        }
        FormController controller = this;
        // Posting to the main looper makes the listener callbacks run on the main thread,
        // whichever thread finished the evaluation.
        new Handler(Looper.getMainLooper()).post(() -> notifyOnMainThread(formEventListener, controller));
    }

    // Runs on the main thread: refreshes dependency elements, then reports the update with the pending flags.
    private static final void notifyOnMainThread(FormEventListener formEventListener, FormController controller) {
        Intrinsics.checkNotNullParameter(formEventListener, "$delegate");
        Intrinsics.checkNotNullParameter(controller, "this$0");
        // Asks the listener for the values of a snapshot of the current dependency targets and
        // applies them to the dependency elements before visibility is reported.
        controller.applyDependencies(formEventListener.collectValues(controller.getDependencyTargets()));
        // compareAndSet hands each pending flag to exactly one update and clears it; later updates
        // report false until requestRefresh or requestRevalidate is called again.
        formEventListener.onVisibilityChanged(controller, controller.firstUpdatePending.compareAndSet(true, false), controller.secondUpdatePending.compareAndSet(true, false));
    }

    /**
     * Reached only from onValueChanged, when a key reaches the change limit; the listener learns
     * of it through onFieldRequired.
     */
    private final void notifyUpdateLimitReached() {
        FormEventListener formEventListener = this.listener;
        if (formEventListener == null) {
            return;
        }
        if (formEventListener != null) {
            formEventListener.onFieldRequired(this);
        }
    }

    /**
     * The set ignores targets that are already present; an empty list returns early.
     */
    private final void addDependencyTargets(List list) {
        if (list.isEmpty()) {
            return;
        }
        this.dependencyTargets.addAll((Collection) list);
    }

    /**
     * Calls getPhotoRequirements again for every RequirementsElement, so each one receives the
     * full aggregated list for all targets, not just its own.
     */
    private final void updateRequirementElements() {
        for (BaseElement baseElement : (List<BaseElement>) getAllElements()) {
            RequirementsElement requirementsElement = baseElement instanceof RequirementsElement ? (RequirementsElement) baseElement : null;
            if (requirementsElement != null) {
                requirementsElement.setRequirements(getPhotoRequirements());
            }
        }
    }

    /**
     * For each action, creates that key's set if it is missing and then writes the action's value
     * to the store at once. When several actions in the list share a key, each write replaces the
     * previous one.
     */
    private final void addIncludeFormDataActions(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            IncludeFormDataAction includeFormDataAction = (IncludeFormDataAction) it.next();
            CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.includeFormDataActionsByKey.get(includeFormDataAction.getKey());
            if (copyOnWriteArraySet == null) {
                copyOnWriteArraySet = new CopyOnWriteArraySet();
                this.includeFormDataActionsByKey.put(includeFormDataAction.getKey(), copyOnWriteArraySet);
            }
            // Kotlin null assertion; the set cannot be null here because it is created just above
            // when missing.
            Intrinsics.checkNotNullExpressionValue(copyOnWriteArraySet, "includeFormDataActionsBy\u2026 newSet\n                }");
            copyOnWriteArraySet.add(includeFormDataAction);
            this.dataSource.updateValue(includeFormDataAction.getKey(), includeFormDataAction.getValue());
        }
    }

    private final void evaluateInput(BaseFormField baseFormField) {
        this.evaluator.evaluateInput(baseFormField);
    }

    /**
     * Requirement elements are recomputed only when at least one photo action was added.
     */
    private final void addPhotoActions(List list) {
        if (list.isEmpty()) {
            return;
        }
        this.photoActions.addAll((Collection) list);
        updateRequirementElements();
    }

    /**
     * Returns silently if targetsById is null; the constructor always assigns it.
     */
    private final void evaluateConditional(Conditional conditional) {
        SparseArray sparseArray = this.targetsById;
        if (sparseArray == null) {
            return;
        }
        EvaluationOperation evaluationOperation = new EvaluationOperation(conditional, sparseArray);
        this.evaluator.evaluateOperation(evaluationOperation);
    }

    /**
     * The map is keyed by dependency type. An element whose type has no entry receives an empty
     * list, so dependencies it held before are cleared rather than kept.
     */
    private final void applyDependencies(Map map) {
        Iterable<BaseElement> iterableElements = getAllElements();
        ArrayList arrayList = new ArrayList();
        for (BaseElement baseElement : iterableElements) {
            DependencyElement dependencyElement = baseElement instanceof DependencyElement ? (DependencyElement) baseElement : null;
            if (dependencyElement != null) {
                arrayList.add(dependencyElement);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            DependencyElement dependencyElement2 = (DependencyElement) it.next();
            // The cast assumes each map value is a List; a value of any other type fails here with
            // ClassCastException.
            List list = (List) map.get(dependencyElement2.getDependencyType());
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
            dependencyElement2.setDependencies(list);
        }
    }

    private final void removeDependencyTargets(List list) {
        if (list.isEmpty()) {
            return;
        }
        this.dependencyTargets.removeAll((Collection) list);
        updateRequirementElements();
    }

    /**
     * After removing the action, the key falls back to the first action still in its set, or to
     * null if none remain. For example, with actions A and B on key k, removing A stores B's
     * value, and then removing B stores null. The emptied set stays in the map.
     */
    private final void removeIncludeFormDataActions(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            IncludeFormDataAction includeFormDataAction = (IncludeFormDataAction) it.next();
            CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) this.includeFormDataActionsByKey.get(includeFormDataAction.getKey());
            if (copyOnWriteArraySet != null) {
                copyOnWriteArraySet.remove(includeFormDataAction);
            }
            FormData formData = this.dataSource;
            KeyPath keyPath = includeFormDataAction.getKey();
            IncludeFormDataAction includeFormDataAction2 = copyOnWriteArraySet != null ? (IncludeFormDataAction) CollectionsKt.firstOrNull(copyOnWriteArraySet) : null;
            formData.updateValue(keyPath, includeFormDataAction2 != null ? includeFormDataAction2.getValue() : null);
        }
    }

    /**
     * asMutableCollection only checks that the set can be modified; the removal itself is an
     * ordinary removeAll.
     */
    private final void removePhotoActions(List list) {
        if (list.isEmpty()) {
            return;
        }
        TypeIntrinsics.asMutableCollection(this.photoActions).removeAll((Collection) list);
        updateRequirementElements();
    }

    /**
     * Hidden inputs write null under their key, so a value entered in a field that is now hidden
     * does not remain in the store.
     */
    private final void storeInputValue(BaseFormField baseFormField) {
        if (baseFormField.isHidden()) {
            this.dataSource.updateValue(baseFormField.getKeyPath(), null);
        } else {
            this.dataSource.updateValue(baseFormField.getKeyPath(), baseFormField.getValue());
        }
    }

    /**
     * Matches conditionals whose condition keys contain this exact key path; the check is equality
     * through contains, not a prefix match.
     */
    private final List findConditionals(KeyPath keyPath) {
        Iterable iterable = this.conditionals;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((Conditional) obj).getCondition().getKeys().contains(keyPath)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Builds a new list by concatenating each page's descendants in page order; plus copies the
     * whole list once per page, so the cost grows with the number of pages.
     */
    private final List getAllElements() {
        Iterable iterable = this.pages;
        List list = CollectionsKt.emptyList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ContainerElement containerElement = (FormPage) it.next();
            list = CollectionsKt.plus((Collection) list, (Iterable) containerElement.getAllDescendants());
        }
        return list;
    }

    /**
     * Same concatenation as getAllElements, but collects only each page's input elements.
     */
    private final List getAllInputs() {
        Iterable iterable = this.pages;
        List list = CollectionsKt.emptyList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ContainerElement containerElement = (FormPage) it.next();
            list = CollectionsKt.plus((Collection) list, (Iterable) containerElement.getInputElements());
        }
        return list;
    }

    /**
     * Exact key match; several inputs can share a key, and they are returned in page order.
     */
    public final List getInputsForKey(KeyPath keyPath) {
        Intrinsics.checkNotNullParameter(keyPath, "key");
        Iterable<BaseFormField> iterableInputs = getAllInputs();
        ArrayList arrayList = new ArrayList();
        for (BaseFormField baseFormField : iterableInputs) {
            if (Intrinsics.areEqual(keyPath, baseFormField.getKeyPath())) {
                arrayList.add(baseFormField);
            }
        }
        return arrayList;
    }

    /**
     * Atomic increment, so concurrent callers never get the same id; each call returns the
     * previous value plus one.
     */
    public final int nextId() {
        return this.idCounter.incrementAndGet();
    }

    public final String getPhotoLabel(int i) {
        SparseArray sparseArray = this.photoLabelsById;
        if (sparseArray != null) {
            return (String) sparseArray.get(i);
        }
        return null;
    }

    // Sums the photo actions per target: minimum counts add up, the maximum stays open if any action leaves it open.
    public final List getPhotoRequirements() {
        HashMap map = new HashMap();
        Iterator it = this.photoActions.iterator();
        while (it.hasNext()) {
            RequirePhotoAction requirePhotoAction = (RequirePhotoAction) it.next();
            Integer minCount = requirePhotoAction.getMinCount();
            Integer maxCount = requirePhotoAction.getMaxCount();
            PhotoRequirement photoRequirement = (PhotoRequirement) map.get(requirePhotoAction.getTarget());
            // Worked example for one target T: an action with min 1 and max 3 stores (1, 3). A
            // second action with min 2 and no max gives min 1 + 2 = 3, and the max becomes null
            // because one side is unbounded, so the result is (3, null).
            if (photoRequirement != null) {
                // If the stored minimum is null, this action's own minimum is kept as it is rather
                // than summed.
                if (photoRequirement.getMinCount() != null) {
                    minCount = Integer.valueOf(photoRequirement.getMinCount().intValue() + (minCount != null ? minCount.intValue() : 0));
                }
                if (photoRequirement.getMaxCount() != null && maxCount != null) {
                    maxCount = Integer.valueOf(photoRequirement.getMaxCount().intValue() + maxCount.intValue());
                } else {
                    maxCount = null;
                }
            }
            map.put(requirePhotoAction.getTarget(), new PhotoRequirement(requirePhotoAction.getTarget(), minCount, maxCount));
        }
        // Values come from a HashMap, so the order of the list is not defined.
        return new ArrayList(map.values());
    }

    public final String getLabel(int i) {
        SparseArray sparseArray = this.labelsById;
        if (sparseArray != null) {
            return (String) sparseArray.get(i);
        }
        return null;
    }


    /**
     * Builds the union of selected ids from visible multi-select inputs whose value is a
     * StringSetValue; each union produces a new set, and inputs with any other value type are
     * skipped.
     */
    public final Set getSelectedImageIds() {
        Iterable iterableInputs = getAllInputs();
        Set set = new HashSet();
        Iterator it = iterableInputs.iterator();
        while (it.hasNext()) {
            BaseElement baseElement = (BaseFormField) it.next();
            if (baseElement.isHidden()) {
                continue;
            }
            MultiSelectFormField multiSelectFormField = baseElement instanceof MultiSelectFormField ? (MultiSelectFormField) baseElement : null;
            if (multiSelectFormField == null) {
                continue;
            }
            FormValue formValue = multiSelectFormField.getValue();
            StringSetValue stringSetValue = formValue instanceof StringSetValue ? (StringSetValue) formValue : null;
            if (stringSetValue == null) {
                continue;
            }
            set = CollectionsKt.union(set, stringSetValue.toList());
        }
        return set;
    }

    /**
     * Starts from the store's own JSON and places the object built by inputsToJson under the root
     * key path.
     */
    public final JSONObject toJson() {
        JSONObject jSONObject = this.dataSource.toJson();
        JsonUtils.put(jSONObject, FormData.Companion.getRootKeyPath(), inputsToJson());
        return jSONObject;
    }

    public final FormSection getTemplate(int i) {
        SparseArray sparseArray = this.templatesById;
        if (sparseArray != null) {
            return (FormSection) sparseArray.get(i);
        }
        return null;
    }

    /**
     * Reads the store's default value for the key, not its current value.
     */
    public final FormValue getPreviousValue(KeyPath keyPath) {
        Intrinsics.checkNotNullParameter(keyPath, "key");
        return this.dataSource.getDefaultValue(keyPath);
    }

    /**
     * matchAll short-circuits everything else. Otherwise the method returns true as soon as the
     * key startsWith any marked prefix, and false right away when no prefixes are marked.
     */
    public final boolean isSuppressed(KeyPath keyPath) {
        Intrinsics.checkNotNullParameter(keyPath, "key");
        if (this.matchAll) {
            return true;
        }
        HashSet hashSet = this.markedPrefixes;
        if (hashSet.isEmpty()) {
            return false;
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            if (keyPath.startsWith((KeyPath) it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Validity of all inputs that fall under the empty key path used as prefix.
     */
    public final boolean isComplete() {
        return isValid(KeyPath.getEmpty());
    }

    /**
     * Returns false at the first input under the prefix that is not satisfied. Hidden inputs are
     * checked here too, because isHidden is not consulted.
     */
    public final boolean isValid(KeyPath keyPath) {
        Intrinsics.checkNotNullParameter(keyPath, "prefix");
        Iterator it = this.pages.iterator();
        while (it.hasNext()) {
            for (BaseFormField baseFormField : (List<BaseFormField>) (List) ((FormPage) it.next()).getInputElements()) {
                if (baseFormField.getKeyPath().startsWith(keyPath) && !baseFormField.isSatisfied()) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean isValid(String str) {
        Intrinsics.checkNotNullParameter(str, "prefix");
        return isValid(new KeyPath(str));
    }

    /**
     * Prefixes are stored as KeyPath objects, so the matching unsuppressPrefix call must build an
     * equal KeyPath from the same string.
     */
    public final void suppressPrefix(String str) {
        Intrinsics.checkNotNullParameter(str, "prefix");
        this.markedPrefixes.add(new KeyPath(str));
    }

    public final void unsuppressPrefix(String str) {
        Intrinsics.checkNotNullParameter(str, "prefix");
        this.markedPrefixes.remove(new KeyPath(str));
    }

    /**
     * Only the first MultiSelectFormField among the inputs for this key receives the new value; if
     * there is none, the call does nothing. The value is set on the field, not written to the
     * store.
     */
    public final void setImageIds(String str, List list) {
        Intrinsics.checkNotNullParameter(str, "inputName");
        Intrinsics.checkNotNullParameter(list, "imageIds");
        Iterator it = ((Iterable) getInputsForKey(new KeyPath(str))).iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (obj instanceof MultiSelectFormField) {
                break;
            }
        }
        BaseFormField baseFormField = (BaseFormField) obj;
        if (baseFormField == null) {
            return;
        }
        baseFormField.setValue(FormValue.FACTORY.createValue(list));
    }

    /**
     * Consumed only once, at the next main-thread notification.
     */
    public final void requestRevalidate() {
        this.secondUpdatePending.set(true);
    }

    /**
     * The timestamp is whole seconds since the epoch, using integer division of the milliseconds.
     * Only the first input for the key is considered; if it is not a TokenField, nothing is set,
     * even when a later input for the key is one.
     */
    public final void setSignatureHash(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "inputName");
        Intrinsics.checkNotNullParameter(str2, "hash");
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        List list = getInputsForKey(new KeyPath(str));
        if (list.isEmpty()) {
            return;
        }
        BaseFormField baseFormField = (BaseFormField) list.get(0);
        if (baseFormField instanceof TokenField) {
            ((TokenField) baseFormField).setHashAndTimestamp(str2, currentTimeSeconds);
        }
    }

    @Override
    public synchronized void onValueChanged(KeyPath keyPath, FormData dataSource) {
        Intrinsics.checkNotNullParameter(keyPath, "key");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Integer num = (Integer) this.changeCounts.get(keyPath);
        int count = (num == null ? Integer.valueOf(0) : num).intValue() + 1;
        this.changeCounts.put(keyPath, Integer.valueOf(count));
        // A key that keeps changing within one round stops the evaluation to break update loops
        if (count < 100) {
            for (Conditional conditional : (List<Conditional>) findConditionals(keyPath)) {
                evaluateConditional(conditional);
            }
            for (BaseFormField baseFormField : (List<BaseFormField>) findDependentInputs(keyPath)) {
                evaluateInput(baseFormField);
            }
            // If nothing is left pending in the evaluator, the round is finished right here;
            // otherwise finishing is left to the evaluator's callback.
            if (!this.evaluator.isPending()) {
                onEvaluationFinished();
            }
        } else {
            this.evaluator.cancelPending();
            notifyUpdateLimitReached();
        }
    }

    /**
     * Consumed only once, at the next main-thread notification.
     */
    public final void requestRefresh() {
        this.firstUpdatePending.set(true);
    }

    @Override
    public synchronized void onEvaluationFinished() {
        this.changeCounts.clear();
        notifyFormChanged();
    }

    /**
     * Behaves exactly like applyInputUpdate: it stores the value, or null when the input is
     * hidden.
     */
    public final void applyInputChange(BaseFormField baseFormField) {
        Intrinsics.checkNotNullParameter(baseFormField, "input");
        storeInputValue(baseFormField);
    }

    @Override
    public void onElementsHidden(List list) {
        Intrinsics.checkNotNullParameter(list, "actions");
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Action action = (Action) it.next();
            RequirePhotoAction requirePhotoAction = action instanceof RequirePhotoAction ? (RequirePhotoAction) action : null;
            if (requirePhotoAction != null) {
                arrayList.add(requirePhotoAction);
            }
        }
        removePhotoActions(arrayList);
        ArrayList arrayList2 = new ArrayList();
        for (Action action2 : (Iterable<Action>) iterable) {
            ExternalDependencyAction externalDependencyAction = action2 instanceof ExternalDependencyAction ? (ExternalDependencyAction) action2 : null;
            ActionTarget actionTarget = externalDependencyAction != null ? externalDependencyAction.getTarget() : null;
            if (actionTarget != null) {
                arrayList2.add(actionTarget);
            }
        }
        removeDependencyTargets(arrayList2);
        ArrayList arrayList3 = new ArrayList();
        for (Action action3 : (Iterable<Action>) iterable) {
            IncludeFormDataAction includeFormDataAction = action3 instanceof IncludeFormDataAction ? (IncludeFormDataAction) action3 : null;
            if (includeFormDataAction != null) {
                arrayList3.add(includeFormDataAction);
            }
        }
        removeIncludeFormDataActions(arrayList3);
    }

    /**
     * Same storing path as applyInputChange.
     */
    public final void applyInputUpdate(BaseFormField baseFormField) {
        Intrinsics.checkNotNullParameter(baseFormField, "input");
        storeInputValue(baseFormField);
    }

    @Override
    public void onElementsShown(List list) {
        Intrinsics.checkNotNullParameter(list, "actions");
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (obj instanceof RequirePhotoAction) {
                arrayList.add(obj);
            }
        }
        addPhotoActions(arrayList);
        ArrayList arrayList2 = new ArrayList();
        for (Action action : (Iterable<Action>) iterable) {
            ExternalDependencyAction externalDependencyAction = action instanceof ExternalDependencyAction ? (ExternalDependencyAction) action : null;
            ActionTarget actionTarget = externalDependencyAction != null ? externalDependencyAction.getTarget() : null;
            if (actionTarget != null) {
                arrayList2.add(actionTarget);
            }
        }
        addDependencyTargets(arrayList2);
        ArrayList arrayList3 = new ArrayList();
        for (Object obj2 : iterable) {
            if (obj2 instanceof IncludeFormDataAction) {
                arrayList3.add(obj2);
            }
        }
        addIncludeFormDataActions(arrayList3);
    }

    /**
     * Forwards the URL to the listener through onFieldUpdated; with no listener the URL is
     * dropped.
     */
    public final void openUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        FormEventListener formEventListener = this.listener;
        if (formEventListener != null) {
            formEventListener.onFieldUpdated(this, str);
        }
    }

    /**
     * Every multi-select input keeps only the ids found in the given set, whether it is hidden or
     * not.
     */
    public final void validateImageIds(Set set) {
        Intrinsics.checkNotNullParameter(set, "validImageIds");
        Iterable iterableInputs = getAllInputs();
        ArrayList arrayList = new ArrayList();
        for (BaseFormField baseFormField : (Iterable<BaseFormField>) iterableInputs) {
            MultiSelectFormField multiSelectFormField = baseFormField instanceof MultiSelectFormField ? (MultiSelectFormField) baseFormField : null;
            if (multiSelectFormField != null) {
                arrayList.add(multiSelectFormField);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((MultiSelectFormField) it.next()).retainValidIds(set);
        }
    }

    /**
     * Merges the new entries into the existing index, and entries with existing ids are
     * overwritten. Nothing happens if the index has not been built.
     */
    public final void addTargets(SparseArray sparseArray) {
        Intrinsics.checkNotNullParameter(sparseArray, "newTargetsById");
        SparseArray sparseArray2 = this.targetsById;
        if (sparseArray2 == null) {
            return;
        }
        // Indices from 0 up to, but not including, the size of the new array
        Iterable iterableIndices = RangesKt.until(0, sparseArray.size());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableIndices, 10));
        Iterator it = iterableIndices.iterator();
        while (it.hasNext()) {
            // keyAt(i) returns the id stored at position i of the new SparseArray; those ids are
            // then used to copy the entries.
            arrayList.add(Integer.valueOf(sparseArray.keyAt(((IntIterator) it).nextInt())));
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            int intValue = ((Number) it2.next()).intValue();
            sparseArray2.put(intValue, sparseArray.get(intValue));
        }
    }

    /**
     * Works only when the first input for the key is a ListChoiceField. The value is read from the
     * store rather than from the field, and its text is compared with each option's value.
     * Example: a stored text of 2 with options (1, One) and (2, Two) returns Two, and a value that
     * matches no option returns null.
     */
    public final String getSelectedOptionLabel(KeyPath keyPath) {
        Intrinsics.checkNotNullParameter(keyPath, "addressedKey");
        Object obj = CollectionsKt.firstOrNull(getInputsForKey(keyPath));
        ChoiceField choiceField = obj instanceof ListChoiceField ? (ListChoiceField) obj : null;
        if (choiceField == null) {
            return null;
        }
        FormValue formValue = getValue(keyPath);
        if (formValue != null) {
            String str = formValue.toText();
            if (str != null) {
                Iterator it = ((Iterable) choiceField.getOptions()).iterator();
                Object option;
                while (true) {
                    if (!it.hasNext()) {
                        option = null;
                        break;
                    }
                    option = it.next();
                    if (Intrinsics.areEqual(((ChoiceOption) option).getValue(), str)) {
                        break;
                    }
                }
                ChoiceOption choiceOption = (ChoiceOption) option;
                if (choiceOption == null) {
                    return null;
                }
                return choiceOption.getLabel();
            }
        }
        return null;
    }

    /**
     * New conditionals are appended and each one is evaluated at once against the current targets.
     */
    public final void addConditionals(List list) {
        Intrinsics.checkNotNullParameter(list, "newConditionals");
        this.conditionals = CollectionsKt.plus((Collection) this.conditionals, (Iterable) list);
        for (Conditional conditional : (List<Conditional>) list) {
            evaluateConditional(conditional);
        }
    }

    public final String getSelectedOptionLabel(String str) {
        Intrinsics.checkNotNullParameter(str, "addressedKey");
        return getSelectedOptionLabel(new KeyPath(str));
    }

    /**
     * Returns without notifying when the field reports null selected values; otherwise the
     * listener receives the key text, the selection, and the minimum and maximum selection counts.
     */
    public final void notifyImageChanged(MultiSelectFormField multiSelectFormField) {
        Intrinsics.checkNotNullParameter(multiSelectFormField, "imageInput");
        List list = multiSelectFormField.getSelectedValues();
        if (list == null) {
            return;
        }
        FormEventListener formEventListener = this.listener;
        if (formEventListener != null) {
            formEventListener.onRangeChanged(multiSelectFormField.getKeyPath().toString(), list, multiSelectFormField.getMinSelected(), multiSelectFormField.getMaxSelected());
        }
    }

    /**
     * Passing null stops all listener notifications, including ones that later rounds would post.
     */
    public final void setListener(FormEventListener formEventListener) {
        this.listener = formEventListener;
    }

    /**
     * Reports the signature field's key text to the listener through onFieldRemoved.
     */
    public final void notifySignatureChanged(TokenField tokenField) {
        Intrinsics.checkNotNullParameter(tokenField, "signatureInput");
        FormEventListener formEventListener = this.listener;
        if (formEventListener != null) {
            formEventListener.onFieldRemoved(tokenField.getKeyPath().toString());
        }
    }

    /**
     * Sets null on every input under the prefix, hidden ones included; whether the store changes
     * as well depends on the field's setValue.
     */
    public final void clearPrefix(String str) {
        Intrinsics.checkNotNullParameter(str, "prefix");
        KeyPath keyPath = new KeyPath(str);
        for (BaseFormField baseFormField : (List<BaseFormField>) getAllInputs()) {
            if (baseFormField.getKeyPath().startsWith(keyPath)) {
                baseFormField.setValue(null);
            }
        }
    }

    /**
     * Keeps the caller's SparseArray by reference.
     */
    public final void setPhotoLabelIds(SparseArray sparseArray) {
        Intrinsics.checkNotNullParameter(sparseArray, "photoLabelIdMap");
        this.photoLabelsById = sparseArray;
    }

    /**
     * Turns the match-everything mode of isSuppressed on or off.
     */
    public final void setBypassed(boolean z) {
        this.matchAll = z;
    }

    /**
     * Writes through the store's set method, unlike storeInputValue, which uses updateValue.
     */
    public final void setValue(KeyPath keyPath, FormValue formValue) {
        Intrinsics.checkNotNullParameter(keyPath, "key");
        this.dataSource.set(keyPath, formValue);
    }

    /**
     * With no conditionals there is nothing to evaluate, so the round is finished right away and
     * the listener still gets a notification.
     */
    public final void applyConditionals() {
        if (!this.conditionals.isEmpty()) {
            for (Conditional conditional : (List<Conditional>) this.conditionals) {
                evaluateConditional(conditional);
            }
        } else {
            onEvaluationFinished();
        }
    }

    public final FormValue getValue(KeyPath keyPath) {
        Intrinsics.checkNotNullParameter(keyPath, "key");
        return this.dataSource.getValue(keyPath);
    }

    public final FormData getDataSource() {
        return this.dataSource;
    }

    /**
     * Returns a copy, so callers iterate over a fixed snapshot while actions keep changing the
     * set.
     */
    public final List getDependencyTargets() {
        return CollectionsKt.toList(this.dependencyTargets);
    }

    /**
     * Visible inputs are written first. Include-form-data values follow, written after the inputs;
     * a key whose set has been emptied gets a null value.
     */
    public final JSONObject inputsToJson() {
        JSONObject jSONObject = new JSONObject();
        for (BaseFormField baseFormField : (List<BaseFormField>) getAllInputs()) {
            if (!baseFormField.isHidden()) {
                JsonUtils.putValue(jSONObject, baseFormField.getKeyPath(), baseFormField.getValue());
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) this.includeFormDataActionsByKey.entrySet()) {
            KeyPath keyPath = (KeyPath) entry.getKey();
            IncludeFormDataAction includeFormDataAction = (IncludeFormDataAction) CollectionsKt.firstOrNull((CopyOnWriteArraySet) entry.getValue());
            JsonUtils.putValue(jSONObject, keyPath, includeFormDataAction != null ? includeFormDataAction.getValue() : null);
        }
        return jSONObject;
    }

    /**
     * The store decides how an element's addressed key maps to its stored key.
     */
    public final KeyPath resolveKey(KeyPath keyPath) {
        Intrinsics.checkNotNullParameter(keyPath, "elementAddressedKey");
        return this.dataSource.resolveKey(keyPath);
    }

    /**
     * Plain index into the page list; an index outside the list throws IndexOutOfBoundsException.
     */
    public final FormPage getPage(int i) {
        return (FormPage) this.pages.get(i);
    }
}
