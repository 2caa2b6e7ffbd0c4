/*
 * Immutable pair of nullable category and type ids with value equality, so equal references can
 * stand in for each other as keys in maps and sets.
 */
package app.form;

import java.util.Objects;

/**
 * Names a photo label (category) and an optional type; equal references name the same photos.
 */
public final class TypeReference {
    private final Integer categoryId;
    private final Integer typeId;

    public TypeReference(Integer categoryId, Integer typeId) {
        this.categoryId = categoryId;
        this.typeId = typeId;
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; Objects.equals treats two
        // null ids as equal, so (3, null) equals (3, null) but not (3, 7).
        if (!(obj instanceof TypeReference)) {
            return false;
        }
        TypeReference other = (TypeReference) obj;
        return Objects.equals(this.categoryId, other.categoryId) && Objects.equals(this.typeId, other.typeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.categoryId, this.typeId);
    }
}
