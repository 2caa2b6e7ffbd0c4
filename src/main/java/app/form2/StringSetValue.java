/*
 * Form value holding an insertion-ordered set of strings. Comparisons with numbers or text use the
 * number of entries, text equality means membership, toText joins the entries with ", ", and the
 * raw value is a JSON array in set order.
 */
package app.form2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * An ordered set of strings. It is never changed after construction, and plus, retainAll and minus
 * return new instances or this.
 */
public final class StringSetValue extends FormValue {

    public static final StringSetFactory FACTORY2 = new StringSetFactory(null);
    /**
     * One shared empty instance is enough because instances are never modified; empty() returns
     * it.
     */
    private static final StringSetValue EMPTY = new StringSetValue(new String[0]);

    private final LinkedHashSet values;

    /**
     * Duplicates collapse and each keeps the place it first appeared, so {"a","b","a"} holds [a,
     * b].
     */
    public StringSetValue(String[] values) {
        super();
        Intrinsics.checkNotNullParameter(values, "value");
        this.values = new LinkedHashSet(Arrays.asList(Arrays.copyOf(values, values.length)));

    }

    public StringSetValue(List values) {
        super();
        Intrinsics.checkNotNullParameter(values, "value");
        this.values = new LinkedHashSet(values);
    }

    /**
     * Uses the given set as it is, without copying; every caller in this class passes a set it has
     * just built.
     */
    private StringSetValue(LinkedHashSet values) {
        this.values = values;
    }


    public final int size() {
        return this.values.size();
    }

    public boolean contains(String string) {
        return CollectionsKt.contains(this.values, string);

    }

    /**
     * An entry not yet present goes to the end of a copied set.
     */
    public final StringSetValue plus(final String value) {
        if(!contains(value)){
            LinkedHashSet set = new LinkedHashSet(values);
            set.add(value);
            StringSetValue stringSetValue = new StringSetValue(set);
            return stringSetValue;
        }
        return this;
    }

    /**
     * Kotlin's intersect keeps this set's order, so {b,a} intersected with [a,b,c] stays {b,a}. A
     * new instance is returned even when nothing is removed.
     */
    public final StringSetValue retainAll(Collection input) {
        Intrinsics.checkNotNullParameter(input, "collection");
        Set set = CollectionsKt.intersect(this.values, (Iterable) input);
        StringSetValue stringSetValue = new StringSetValue(new LinkedHashSet(set));
        return stringSetValue;
    }

    public final StringSetValue minus(String str) {
        if (contains(str)) {
            LinkedHashSet set = new LinkedHashSet(values);
            set.remove(str);

            StringSetValue stringSetValue = new StringSetValue(set);
            return stringSetValue;
        } else {
            return this;
        }
    }

    /**
     * Returns a new list in insertion order, so changes to it do not reach this value.
     */
    public final List toList() {
        return new ArrayList(this.values);
    }

    public final Set toSet() {
        return CollectionsKt.toSet(this.values);
    }

    @Override
    public boolean isBlank() {
        return this.values.size() == 0;
    }

    /**
     * Set equality ignores order, so {a,b} equals {b,a}, and hashCode agrees with this.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StringSetValue) {
            return Intrinsics.areEqual(this.values, ((StringSetValue) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    /**
     * Another set matches only with the same entries. A decimal or text value is compared with a
     * DecimalValue built from the entry count, so a two-entry set is compared as 2.
     */
    @Override
    public boolean isEqualTo(FormValue formValue) {
        if ((formValue instanceof StringSetValue)) {
            return Intrinsics.areEqual(this.values, ((StringSetValue) formValue).values);
        }

        // Numeric and text values are compared against the number of entries
        if (formValue instanceof DecimalValue) {
            return new DecimalValue(Integer.valueOf(size()), null, 2, null).isEqualTo(formValue);
        }
        if (formValue instanceof TextValue) {
            return new DecimalValue(Integer.valueOf(size()), null, 2, null).isEqualTo(formValue);
        }
        return false;
    }

    @Override
    public boolean isTextEqualTo(FormValue formValue) {

        // True when the text is one of the entries, e.g. {a,b} against "b".
        if(formValue instanceof TextValue){
            return contains(((TextValue)formValue).getText());
        }

        return false;
    }

    @Override
    public boolean startsWith(FormValue formValue) {
        return false;
    }

    /**
     * Compares the entry count the same way isEqualTo does; any other type gives false.
     */
    @Override
    public boolean isGreaterThan(FormValue formValue) {
        if (formValue instanceof DecimalValue) {
            return new DecimalValue(Integer.valueOf(size()), null, 2, null).isGreaterThan(formValue);
        }
        if (formValue instanceof TextValue) {
            return new DecimalValue(Integer.valueOf(size()), null, 2, null).isGreaterThan(formValue);
        }
        return false;
    }

    @Override
    public boolean isLessThan(FormValue formValue) {
        if (formValue instanceof DecimalValue) {
            return new DecimalValue(Integer.valueOf(size()), null, 2, null).isLessThan(formValue);
        }
        if (formValue instanceof TextValue) {
            return new DecimalValue(Integer.valueOf(size()), null, 2, null).isLessThan(formValue);
        }
        return false;
    }

    @Override
    public String toText() {
        // For example, {a,b} becomes "a, b", and an empty set becomes an empty string.
        return TextUtils.join(", ", this.values);
    }

    @Override
    public Object getRawValue() {
        JSONArray jsonArray = new JSONArray();
        for (Object str : this.values) {
            jsonArray.put((String) str);
        }
        return jsonArray;
    }

    @Override
    public FormValue normalize() {

        // Keeps the original entries and adds their lower-case forms
        LinkedHashSet allSet = new LinkedHashSet(this.values);
        // Lower-casing uses String.toLowerCase with the default locale. For example, {"Yes","no"}
        // becomes [Yes, no, yes], and "no" is not added a second time.
        for(Object vl: this.values){
            allSet.add(((String) vl).toLowerCase());
        }

        return new StringSetValue(allSet);
    }

    public static final StringSetValue empty() {
        return EMPTY;
    }


}
