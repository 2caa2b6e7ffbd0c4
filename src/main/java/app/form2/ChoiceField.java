/*
 * Keeps a choice field's value in line with which of its options are still offered; an option
 * whose selected flag is set counts as withdrawn. The constructor makes this field the owner of
 * every option, so a change in an option's flag calls back onOptionChanged, which notifies the
 * host and then removes that option's value from the current value. setValue checks incoming text
 * and set values against the unselected options. The label helpers map between stored option
 * values and their display labels.
 */
package app.form2;

import app.form.core.OptionsProvider;
import app.form.remap.IdMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChoiceField extends BaseFormField implements OptionsProvider {
    private final boolean highlightPrevious;
    /**
     * Built once with toList from the constructor's list, so the field keeps its own list and it
     * never changes; it holds selected and unselected options alike.
     */
    private final List options; // ChoiceOption

    public ChoiceField(int id, String key, boolean fallbackToDefault, List inputOptions, boolean highlightPrevious) {
        super(id, key, fallbackToDefault);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(inputOptions, "inputOptions");
        this.highlightPrevious = highlightPrevious;
        List<ChoiceOption> lst = CollectionsKt.toList((Iterable) inputOptions);

        this.options = lst;
        // An option passed to more than one field ends up owned by the last field constructed with
        // it, and only that field gets its change callbacks.
        for (ChoiceOption choiceOption : lst) {
            choiceOption.getOwner();
            choiceOption.setOwner(this);
        }
    }

    /**
     * Finds the first option, selected or not, whose value equals the text of a TextValue and
     * returns its label. A null value, a non-text value or text that matches no option gives null.
     */
    private final String labelOf(FormValue formValue) {
        TextValue textValue = formValue instanceof TextValue ? (TextValue) formValue : null;
        if (textValue == null) {
            return null;
        }
        String text = textValue.getText();
        Iterator it = this.options.iterator();
        while (it.hasNext()) {
            ChoiceOption choiceOption = (ChoiceOption) it.next();
            if (Intrinsics.areEqual(choiceOption.getValue(), text)) {
                ChoiceOption choiceOption2 = choiceOption;
                if (choiceOption2 != null) {
                    return choiceOption2.getLabel();
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public void setValue(FormValue formValue) {
        // A TextValue is stored only if its text equals the value of an unselected option;
        // otherwise the call returns without storing, so the old value stays. For example, with
        // options "a" and "b" where "b" is selected, setValue of "b" changes nothing.
        if (formValue instanceof TextValue) {
            Iterable unselectedOptions = getUnselectedOptions();
            ArrayList choiceOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(unselectedOptions, 10));

            Iterator it = unselectedOptions.iterator();
            while(it.hasNext()) {
                choiceOptions.add(((ChoiceOption)it.next()).getValue());
            }

            // Only values of options that are still offered are accepted
            if (choiceOptions.contains(((TextValue) formValue).getText())) {
                super.setValue(formValue);
                return;
            }
            return;
        } else if (formValue instanceof StringSetValue) {
            StringSetValue stringSetValue = (StringSetValue) formValue;
            Iterable choiceOptions = getUnselectedOptions();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(choiceOptions, 10));

            Iterator it = choiceOptions.iterator();
            while (it.hasNext()) {
                arrayList.add(((ChoiceOption)it.next()).getValue());
            }

            // Only the entries of a set value that are still offered are kept.
            super.setValue(stringSetValue.retainAll(arrayList));
            return;
        }
        super.setValue(null);
    }

    /**
     * Copies keep each option's selected flag but start with no owner; the field constructed from
     * the returned list takes ownership.
     */
    public final List copyOptions(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        Iterable options = this.options;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        Iterator it = options.iterator();
        while (it.hasNext()) {
            arrayList.add(((ChoiceOption) it.next()).copyWithMappedId(idMapper));
        }
        return arrayList;
    }

    public final boolean isHighlightPrevious() {
        return this.highlightPrevious;
    }

    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    public final String getValueLabel() {
        return labelOf(getValue());
    }

    /**
     * Applies the same label lookup as getValueLabel to the result of getFormValue instead of
     * getValue.
     */
    public String getDefaultLabel() {
        return labelOf(getFormValue());
    }

    public final List getOptions() {
        return this.options;
    }

    /**
     * Matches labels against all options, including selected ones. For example, an option with
     * value "1" and label "One" turns "One" into TextValue("1"). Unknown labels give null.
     */
    public final FormValue valueForLabel(String label) {
        Object next;
        Iterator it = this.options.iterator();
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!Intrinsics.areEqual(((ChoiceOption) next).getLabel(), label));

        ChoiceOption choiceOption = (ChoiceOption) next;
        if (choiceOption != null) {
            return new TextValue(choiceOption.getValue());
        }
        else {
            return null;
        }
    }

    /**
     * Returns labels in option order and builds a new list on each call.
     */
    public final List getUnselectedOptionLabels() {
        Iterable unselectedOptions = getUnselectedOptions();
        ArrayList<String> lstUnselectedOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(unselectedOptions, 10));
        Iterator it = unselectedOptions.iterator();
        while (it.hasNext()) {
            ChoiceOption option = (ChoiceOption) it.next();
            lstUnselectedOptions.add(option.getLabel());
        }
        return lstUnselectedOptions;
    }

    /**
     * Returns the options whose selected flag is false, in their original order, in a new list, so
     * callers can change it without affecting this field.
     */
    public final List getUnselectedOptions() {
        ArrayList arrayList = new ArrayList();
        Iterable unSelectedChoiceOptions = this.options;
        for (Object obj : unSelectedChoiceOptions) {
            if (!((ChoiceOption)obj).isSelected()) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * ChoiceOption.setSelected calls this only when the flag really changes. Only a change to
     * selected touches the value; when an option is unselected again, the value stays as it is.
     */
    public final void onOptionChanged(ChoiceOption option) {
        Intrinsics.checkNotNullParameter(option, "option");
        // The host hears of the changed options before the value is adjusted.
        notifyHiddenChanged();
        FormValue formValue = getValue();
        if (option.isSelected()) {
            TextValue textValue = null;
            if (formValue instanceof TextValue) {
                textValue = (TextValue) formValue;
            }
            if (textValue != null) {
                if (Intrinsics.areEqual(option.getValue(), textValue.getText())) {
                    // Passes through this class's setValue, which stores null for a null value.
                    setValue(null);
                    return;
                }
            } else {
                StringSetValue sv = null;
                if (formValue instanceof StringSetValue) {
                    sv = (StringSetValue) formValue;
                }
                if (sv != null && sv.contains(option.getValue())) {
                    // The reduced set then goes through setValue, which filters it again against
                    // the unselected options, a list that no longer holds this option.
                    setValue(((StringSetValue) formValue).minus(option.getValue()));
                    return;
                }
            }
        }
    }

    /**
     * Returns true when the option's value equals the text of getFormValue's TextValue or belongs
     * to its StringSetValue. It returns false for a null value or any other type.
     */
    public final boolean isDefaultOption(ChoiceOption option) {
        Intrinsics.checkNotNullParameter(option, "option");
        FormValue formValue = getFormValue();

        TextValue textValue = formValue instanceof TextValue ? (TextValue) formValue : null;
        if (textValue != null) {
            return Intrinsics.areEqual(option.getValue(), textValue.getText());
        } else {
            FormValue formValue2 = getFormValue();
            StringSetValue stringSetValue = formValue2 instanceof StringSetValue ? (StringSetValue) formValue2 : null;
            if (stringSetValue != null) {
                return stringSetValue.contains(option.getValue());
            }
        }
        return false;
    }

    @Override
    public List provideOptions() {
        return this.options;
    }
}
