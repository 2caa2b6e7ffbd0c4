/*
 * Reads one condition node from JSON: key, op, value, usesLocalKey and an optional nested
 * "conditions" array, which is parsed recursively with the same mapper. The value is passed
 * through DynamicValueMapper once, in the constructor, so any "<<…>>" placeholders take the form
 * data as it is at that moment. Absent attributes are stored as null. requireKey and getConditions
 * throw MissingAttributeException naming the op, and when op itself is absent requireOp throws
 * MissingTypeException first.
 */
package app.form.logic;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import app.form.exception.MissingAttributeException;
import app.form.exception.MissingTypeException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import app.util2.JsonUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Condition {
    private final String key;
    private final String op;
    private final Object value;
    private final boolean usesLocalKey;
    private final List<Condition> conditions;

    /**
     * Non-string values such as numbers or booleans pass through the mapper unchanged; only
     * strings have their placeholders replaced.
     */
    public Condition(JSONObject json, DynamicValueMapper dynamicValueMapper) throws MissingAttributeException, MissingTypeException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(dynamicValueMapper, "dynamicValueMapper");
        this.key = JsonUtilsKt.getStringOrNull(json, "key");
        this.op = JsonUtilsKt.getStringOrNull(json, "op");
        // Mask 6 leaves both repeatable arguments null, so "<<#.value>>" and "<<#.value.label>>"
        // resolve to null and stay in the value as literal placeholder text.
        this.value = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, json.opt("value"), null, null, 6, null);
        this.usesLocalKey = json.optBoolean("usesLocalKey", false);
        JSONArray jsonArray = json.optJSONArray("conditions");
        if (jsonArray != null) {
            // Walks the indices 0 up to length minus one.
            Iterable ints = RangesKt.until(0, jsonArray.length());
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(ints, 10));
            Iterator iterator = ints.iterator();
            while (iterator.hasNext()) {
                int i = ((IntIterator)iterator).nextInt();
                Condition condition;
                try {
                    // getJSONObject throws JSONException when an entry is not an object, and that
                    // becomes a MissingAttributeException for "conditions". If op is also absent,
                    // requireOp throws MissingTypeException instead. Exceptions from a nested
                    // Condition constructor propagate unchanged.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Intrinsics.checkNotNullExpressionValue(jsonObject, "conditionJson");
                    condition = new Condition(jsonObject, dynamicValueMapper);
                }
                catch(JSONException unused) {
                    throw new MissingAttributeException(this.requireOp(), "conditions");
                }
                destination.add(condition);
            }
            // An empty array gives an empty list. That differs from an absent array, which leaves
            // the field null.
            this.conditions = (List)destination;
        }
        else {
            this.conditions = null;
        }
    }

    /**
     * Throws only when "conditions" was absent; an empty list is returned as is.
     */
    public final List<Condition> getConditions() throws MissingAttributeException, MissingTypeException {
        List list = this.conditions;
        if(list == null) {
            throw new MissingAttributeException(this.requireOp(), "conditions");
        }
        return list;
    }

    public final String requireKey() throws MissingAttributeException, MissingTypeException {
        String s = this.key;
        if(s == null) {
            throw new MissingAttributeException(this.requireOp(), "key");
        }
        return s;
    }

    public final String requireOp() throws MissingTypeException {
        String s = this.op;
        if(s == null) {
            throw new MissingTypeException();
        }
        return s;
    }

    public final String getOp() {
        return this.op;
    }

    public final boolean isUsesLocalKey() {
        return this.usesLocalKey;
    }

    public final Object getValue() {
        return this.value;
    }
}
