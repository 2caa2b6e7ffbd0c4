package app.form.action;

/**
 * The attributes actions may change; each key is the attribute's name in form JSON.
 */
public enum ActionAttribute {
    LABEL("label"),
    INVISIBLE("invisible"),
    OPTIONAL("optional"),
    READ_ONLY("readOnly"),
    PREFIX("prefix"),
    URL("url"),
    VALIDATION_ERROR_MESSAGE("validationErrorMessage"),
    MIN("min"),
    MAX("max"),
    REGEX("regEx");

    private final String key;

    ActionAttribute(String key) {
        this.key = key;
    }

    /**
     * Unknown and null keys give null.
     */
    public static ActionAttribute fromKey(String key) {
        for (ActionAttribute attribute : values()) {
            if (attribute.key.equals(key)) {
                return attribute;
            }
        }
        return null;
    }
}
