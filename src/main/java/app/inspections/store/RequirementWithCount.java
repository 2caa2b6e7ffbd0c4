/*
 * Pairs an image label requirement with an int count; both fields are final, set once in the
 * constructor and only read through getters.
 */
package app.inspections.store;

import com.galsabex.android.model.activerecord.ImageLabelRequirementW;

public final class RequirementWithCount {
    private final ImageLabelRequirementW requirement;
    private final int count;

    public RequirementWithCount(ImageLabelRequirementW requirement, int count) {
        this.requirement = requirement;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final ImageLabelRequirementW getRequirement() {
        return this.requirement;
    }
}
