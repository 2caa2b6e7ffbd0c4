/*
 * Result of PhotoRequirementMapper.resolve: the image label, null when no category was given or
 * none was found, a minimum count that is zero when unspecified, and an optional upper limit;
 * factory is the mapper to use.
 */
package app.inspections.store;

import com.galsabex.android.model.activerecord.ImageLabelW;

public final class ResolvedRequirement {
    public static final PhotoRequirementMapper factory = new PhotoRequirementMapper(null);

    private final ImageLabelW label;
    private final int count;
    private final Integer limit;

    public ResolvedRequirement(ImageLabelW label, int count, Integer limit) {
        this.label = label;
        this.count = count;
        this.limit = limit;
    }

    public final ImageLabelW getLabel() {
        return this.label;
    }

    public final Integer getLimit() {
        return this.limit;
    }

    public final int getCount() {
        return this.count;
    }
}
