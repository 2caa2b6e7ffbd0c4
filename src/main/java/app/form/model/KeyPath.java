/*
 * Immutable dotted path of string keys used to address form data. Every constructor splits its
 * inputs on dots, so each stored key is dot-free. Each operation returns a new KeyPath instead of
 * changing this one. Paths compare by their key lists and print back in dotted form.
 */
package app.form.model;

import android.text.TextUtils;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class KeyPath {
    public static final KeyPathCompanion Companion = new KeyPathCompanion(null);
    /**
     * Shared empty path, returned by withoutFirst for short paths and exposed through the
     * companion.
     */
    private static final KeyPath EMPTY = new KeyPath(CollectionsKt.emptyList());
    private final List keys;

    public KeyPath(List inputKeys) {
        Intrinsics.checkNotNullParameter(inputKeys, "inputKeys");
        List arrayList = new ArrayList();
        // an input key may itself hold several dot-separated keys
        for (String str : (Iterable<String>) inputKeys) {
            // For example, inputs a.b and c give keys a, b, c. An empty string yields one empty
            // key, and a..b keeps an empty key between the dots.
            CollectionsKt.addAll(arrayList, StringsKt.split(str, new String[]{"."}, false, 0));
        }
        this.keys = arrayList;
    }

    public KeyPath(String string) {
        this(CollectionsKt.listOf(string));
    }

    public static final KeyPath getEmpty() {
        return EMPTY;
    }

    public final KeyPath append(KeyPath other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Concatenates both key lists; the constructor's split then finds no dots left to break
        // up.
        return new KeyPath(CollectionsKt.plus((Collection) this.keys, (Iterable) other.keys));
    }

    public final KeyPath appendKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return append(new KeyPath(key));
    }

    public final boolean containsKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.keys.contains(key);
    }

    // replaces every "#" placeholder key with the given instance value
    public final KeyPath withInstance(String instanceValue) {
        Intrinsics.checkNotNullParameter(instanceValue, "instanceValue");
        // For example, items.#.name with 3 gives items.3.name. An instance value containing dots
        // becomes several keys.
        List arrayList = new ArrayList();
        for (String str : (List<String>) this.keys) {
            if (Intrinsics.areEqual(str, "#")) {
                arrayList.add(instanceValue);
            } else {
                arrayList.add(str);
            }
        }
        return new KeyPath(arrayList);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof KeyPath) {
            return Intrinsics.areEqual(((KeyPath) obj).keys, this.keys);
        }
        return false;
    }

    public final String getFirstKey() {
        // Returns null for an empty path.
        return isEmpty() ? null : (String) this.keys.get(0);
    }

    public final boolean startsWith(KeyPath otherKey) {
        Intrinsics.checkNotNullParameter(otherKey, "otherKey");
        // Prefix test on whole keys. a.b.c starts with a.b but not with a.c, and every path starts
        // with the empty path, which the empty-indices check returns early.
        if (otherKey.keys.size() > this.keys.size()) {
            return false;
        }
        Iterable indices = CollectionsKt.getIndices((Collection) otherKey.keys);
        if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
            return true;
        }
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            int nextInt = ((IntIterator) it).nextInt();
            if (!Intrinsics.areEqual(this.keys.get(nextInt), otherKey.keys.get(nextInt))) {
                return false;
            }
        }
        return true;
    }

    public final boolean isEmpty() {
        return this.keys.isEmpty();
    }

    @Override
    public int hashCode() {
        return this.keys.hashCode();
    }

    public final KeyPath withoutFirst() {
        // A path of zero or one key leaves nothing, so the shared empty path is returned. a.b.c
        // gives b.c, with the keys copied out of the subList view by the constructor.
        if (this.keys.size() < 2) {
            return EMPTY;
        }
        List list = this.keys;
        return new KeyPath(list.subList(1, list.size()));
    }

    @Override
    public String toString() {
        // The empty path prints as an empty string.
        String join = TextUtils.join(".", this.keys);
        Intrinsics.checkNotNullExpressionValue(join, "join(\".\", keys)");
        return join;
    }
}
