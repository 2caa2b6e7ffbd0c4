/*
 * Turns an inspection's validation result into user-facing sentences. Each label requirement whose
 * photo count is below its minimum or above its maximum gives at most one line, and a final line
 * is added when some photos lack labels. The list is built entirely in the constructor and keeps
 * that order.
 */
package app.photo;

import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionW;

import app.inspections.store.RequirementWithCount;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ValidationMessages {
    private final ArrayList<String> messages;

    public ValidationMessages(InspectionW.ValidationResult validationResult) {
        Intrinsics.checkNotNullParameter(validationResult, "validationResult");
        this.messages = new ArrayList<>();
        for (RequirementWithCount requirementCount : (List<RequirementWithCount>) validationResult.imageLabelRequirementViolations()) {
            long count = requirementCount.getCount();
            long minCount = requirementCount.getRequirement().getMin();
            Integer maxCountValue = requirementCount.getRequirement().getMax();
            String message = null;
            Long maxCount;
            if (maxCountValue != null) {
                // Widened to long to compare with the count; null means the requirement has no
                // upper bound.
                maxCount = (long) maxCountValue.intValue();
            } else {
                maxCount = null;
            }
            ImageLabelW label = requirementCount.getRequirement().getLabel();
            String labelName;
            if (label != null) {
                labelName = label.getLabel();
            } else {
                // A null label means the requirement counts photos of any label, and the message
                // says so.
                labelName = null;
            }
            if (count < minCount) {
                String plural = "s";
                long missing = minCount - count;
                // The plural is dropped only when exactly one is missing: min 3 and count 1 give
                // "Need 2 more Roof photos.".
                if (missing <= 1L) {
                    plural = "";
                }
                if (labelName != null) {
                    message = String.format(Locale.US, "Need %d more %s photo%s.", missing, labelName, plural);
                    Intrinsics.checkNotNullExpressionValue(message, "format(locale, format, *args)");
                } else {
                    message = String.format(Locale.US, "Need %d more photo%s (any label).", missing, plural);
                    Intrinsics.checkNotNullExpressionValue(message, "format(locale, format, *args)");
                }
            }
            // Runs after the minimum check and would overwrite its message, so each requirement
            // adds at most one line; max 2 and count 5 give "Need 3 fewer Roof photos.".
            if (maxCount != null && maxCount < count) {
                if (labelName != null) {
                    message = String.format(Locale.US, "Need %d fewer %s photos.", count - maxCount.longValue(), labelName);
                    Intrinsics.checkNotNullExpressionValue(message, "format(locale, format, *args)");
                } else {
                    message = String.format(Locale.US, "Need %d fewer photos (any label).", count - maxCount.longValue());
                    Intrinsics.checkNotNullExpressionValue(message, "format(locale, format, *args)");
                }
            }
            // A violation that falls within both bounds adds no line.
            if (message != null) {
                this.messages.add(message);
            }
        }
        // Added after all requirement lines, whether or not any were produced.
        if (!validationResult.hasEnoughPhotoLabels()) {
            this.messages.add("Some photos are missing labels.");
        }
    }

    public final List<String> getMessages() {
        // Returns the internal list itself, so changes made by a caller show up in later calls.
        return messages;
    }
}
