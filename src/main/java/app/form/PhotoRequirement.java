package app.form;

/**
 * How many photos of one label the form requires; a null maximum leaves the count open.
 */
public final class PhotoRequirement {
    private final TypeReference target;
    private final Integer minCount;
    private final Integer maxCount;

    public PhotoRequirement(TypeReference target, Integer minCount, Integer maxCount) {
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
