package app.inspection4;

import java.util.List;
import java.util.Set;

import app.collections.n_2;

public final class LabelsResult {
    private final List labels;
    private final Set missingLabelIds;

    /**
     * labels may contain null entries. LabelsLoadedObserver drops them for speech, but the adapter
     * receives the list as given.
     */
    public LabelsResult(List labels, Set missingLabelIds) {
        n_2.f(labels, "labels");
        n_2.f(missingLabelIds, "missingLabelIds");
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
