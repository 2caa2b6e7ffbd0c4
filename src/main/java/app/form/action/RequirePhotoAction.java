/*
 * Immutable holder of a photo requirement: the target reference and the allowed photo count range,
 * returned unchanged by its getters.
 */
package app.form.action;

import app.form.TypeReference;

/**
 * Requires between min and max photos of the target label.
 */
public final class RequirePhotoAction implements Action {
    private final TypeReference target;
    /**
     * Both bounds are boxed and the constructor validates neither, so either may be null.
     */
    private final Integer minCount;
    private final Integer maxCount;

    public RequirePhotoAction(TypeReference target, Integer minCount, Integer maxCount) {
        this.target = target;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public TypeReference getTarget() {
        return this.target;
    }

    public Integer getMinCount() {
        return this.minCount;
    }

    public Integer getMaxCount() {
        return this.maxCount;
    }
}
