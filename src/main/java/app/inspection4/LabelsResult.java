/*
 * Holds the label list and the set of missing label ids for one inspection; both must be non-null.
 * Both go to LabelSelectorAdapter, and the labels also feed the SpeechController.
 */
package app.inspection4;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LabelsResult {
    private final List labels;
    private final Set missingLabelIds;

    public LabelsResult(List labels, Set missingLabelIds) {
        Intrinsics.checkNotNullParameter(labels, "labels");
        Intrinsics.checkNotNullParameter(missingLabelIds, "missingLabelIds");
        this.labels = labels;
        this.missingLabelIds = missingLabelIds;
    }

    public final List getLabels() {
        return this.labels;
    }

    public final Set getMissingLabelIds() {
        return this.missingLabelIds;
    }
}
