/*
 * Adds a fixed base limit to choice fields and derives an effective limit from the length of the
 * longest option label.
 */
package app.form2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class SelectionField extends ChoiceField {


    private final int baseLimit;

    public SelectionField(int id, String key, boolean fallbackToDefault,
                          int baseLimit, List<ChoiceOption> options, boolean highlightPrevious) {
        super(id, key, fallbackToDefault, options, highlightPrevious);
        this.baseLimit = baseLimit;
    }

    // Caps the limit by the length of the longest option label.
    public final int computeLimit() {
        Iterable options = (Iterable) getOptions();
        // The starting capacity is the option count when it is known, otherwise 10; it does not
        // affect the result.
        Collection labelLengths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (ChoiceOption option : (Iterable<ChoiceOption>) options) {
            labelLengths.add(option.getLabel().length());
        }
        // With no options, maxOrNull returns null and the length falls back to 0.
        Integer longest = CollectionsKt.maxOrNull((Iterable<Integer>) labelLengths);
        int maxlen;
        if (longest != null) {
            maxlen = longest;
        } else {
            maxlen = 0;
        }
        // A longest label over 10 characters gives 1. A label of 6 to 10 characters gives at most
        // 2, so baseLimit 4 becomes 2. With 5 or fewer characters, or no options, baseLimit is
        // returned as is.
        return maxlen > 10 ? 1 : maxlen > 5 ? Math.min(2, this.baseLimit) : this.baseLimit;
    }

    public final int getBaseLimit() {
        return this.baseLimit;
    }
}
