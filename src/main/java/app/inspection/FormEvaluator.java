package app.inspection;

import java.util.List;

/**
 * One photo label group from the server: its global id and the ids of the labels in it.
 */
public final class FormEvaluator {
    private final long globalId;
    private final List<Integer> labelIds;

    public FormEvaluator(long globalId, List<Integer> labelIds) {
        this.globalId = globalId;
        this.labelIds = labelIds;
    }

    public final long getGlobalId() {
        return this.globalId;
    }

    public final List<Integer> getLabelIds() {
        return this.labelIds;
    }
}
