/*
 * Immutable description of one form field, read once from JSON in the constructor. The text
 * attributes label, validationErrorMessage, regEx, placeholder and url, and the values default,
 * min and max, pass through DynamicValueMapper, so their placeholders are substituted against the
 * form data at construction time. The calculation is parsed by the shared CalculationParser and
 * the date mode by DateMode. Absent attributes are stored as null. Each require getter turns a
 * null into MissingAttributeException naming the field type, or into MissingTypeException when the
 * type itself is absent. The numeric helpers convert default, min and max on each call.
 */
package app.form.logic;

import calculation.Calculation;
import app.form.exception.MissingAttributeException;
import app.form.exception.MissingTypeException;
import kotlin.jvm.internal.Intrinsics;
import app.form2.DateMode;
import app.form.model.KeyPath;
import kotlin.text.StringsKt;
import app.util2.JsonUtilsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FormField {
    /**
     * Shared CalculationParser instance, created once in the static initializer and used by every
     * field.
     */
    public static final CalculationParser calculationParser;
    private final String type;
    private final Integer id;
    private final String key;
    private final String label;
    private final String prefix;
    private final Integer scale;
    private final boolean prepop;
    private final boolean invisible;
    private final boolean optional;
    private final boolean readOnly;
    private final boolean alertPrevious;
    private final boolean highlightPrevious;
    private final int displayColumns;
    private final String validationErrorMessage;
    private final Object defaultValue;
    private final String regEx;
    private final String placeholder;
    private final Object min;
    private final Object max;
    private final JSONArray options;
    private final Integer templateId;
    private final KeyPath sourceKey;
    private final JSONArray content;
    private final Calculation calculation;
    private final String imageType;
    private final DateMode mode;
    private final String format;
    private final String url;
    private final String dependencyType;

    static {
        calculationParser = new CalculationParser(null);
    }

    public FormField(JSONObject json, DynamicValueMapper dynamicValueMapper) {
        Object object;
        Integer intValue;
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(dynamicValueMapper, "dynamicValueMapper");
        String optionalString = JsonUtilsKt.getStringOrNull(json, "type");
        this.type = optionalString;
        Integer num = null;
        // id stays null only when the key is absent. A present but non-numeric id becomes 0
        // through optInt's default.
        if(json.has("id")) {
            intValue = json.optInt("id");
        }
        else {
            intValue = null;
        }
        this.id = intValue;
        this.key = JsonUtilsKt.getStringOrNull(json, "key");
        // Mask 6 means no repeatable context, so "#" placeholders stay literal. An absent label
        // maps to null, and the instanceof check keeps only String results before the cast.
        Object object1 = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, JsonUtilsKt.getStringOrNull(json, "label"), null, null, 6, null);
        if(object1 instanceof String) {
            object = object1;
        }
        else {
            object = null;
        }
        this.label = ((String)object);
        this.prefix = JsonUtilsKt.getStringOrNull(json, "prefix");
        // optInt without a default yields 0 for an absent key, so getScale returns 0 rather than
        // null.
        this.scale = json.optInt("scale");
        this.prepop = json.optBoolean("prepop", false);
        this.invisible = json.optBoolean("invisible", false);
        this.optional = json.optBoolean("optional", false);
        this.readOnly = json.optBoolean("readOnly", false);
        this.alertPrevious = json.optBoolean("alertPrevious", false);
        this.highlightPrevious = json.optBoolean("highlightPrevious", false);
        // A field spans one column unless "displayColumns" says otherwise.
        this.displayColumns = json.optInt("displayColumns", 1);
        Object object2 = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, JsonUtilsKt.getStringOrNull(json, "validationErrorMessage"), null, null, 6, null);
        if(object2 instanceof String) {
            object = object2;
        }
        else {
            object = null;
        }
        this.validationErrorMessage = ((String)object);
        // opt keeps the raw JSON type, and only strings are rewritten. A numeric default therefore
        // stays a number that getDefaultAsDouble can read.
        this.defaultValue = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, json.opt("default"), null, null, 6, null);
        Object object3 = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, JsonUtilsKt.getStringOrNull(json, "regEx"), null, null, 6, null);
        if(object3 instanceof String) {
            object = object3;
        }
        else {
            object = null;
        }
        this.regEx = ((String)object);
        Object object4 = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, JsonUtilsKt.getStringOrNull(json, "placeholder"), null, null, 6, null);
        if(object4 instanceof String) {
            object = object4;
        }
        else {
            object = null;
        }
        this.placeholder = ((String)object);
        // min and max keep their JSON types in the same way, which is why both Double and Integer
        // conversions exist below.
        this.min = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, json.opt("min"), null, null, 6, null);
        this.max = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, json.opt("max"), null, null, 6, null);
        this.options = json.optJSONArray("options");
        if(json.has("templateId")) {
            // Like id, templateId is null only when the key is absent.
            num = json.optInt("templateId");
        }
        this.templateId = num;
        String optionalString1 = JsonUtilsKt.getStringOrNull(json, "sourceKey");
        if(optionalString1 != null) {
            // The source key text is wrapped as a KeyPath without further checks.
            KeyPath addressedKey = new KeyPath(optionalString1);
            object = addressedKey;
        }
        else {
            object = null;
        }
        this.sourceKey = ((KeyPath)object);
        this.content = json.optJSONArray("content");
        // optJSONObject gives null when the entry is absent or not an object, and the parser
        // returns null for that and for any malformed calculation.
        this.calculation = CalculationParser.parse(FormField.calculationParser, json.optJSONObject("calculation"));
        this.imageType = JsonUtilsKt.getStringOrNull(json, "imageType");
        // The result may be null, which requireMode then reports as a missing "mode".
        this.mode = DateMode.Companion.parseMode(JsonUtilsKt.getStringOrNull(json, "mode"));
        this.format = JsonUtilsKt.getStringOrNull(json, "format");
        Object object5 = DynamicValueMapper.mapValueWithDefaults(dynamicValueMapper, JsonUtilsKt.getStringOrNull(json, "url"), null, null, 6, null);
        if(object5 instanceof String) {
            object = object5;
        }
        else {
            object = null;
        }
        this.url = ((String)object);
        this.dependencyType = JsonUtilsKt.getStringOrNull(json, "dependencyType");
    }

    /**
     * Accepts Double, Integer or numeric text, and returns null for anything else, including other
     * Number types. Example: 3 gives 3.0, "2.5" gives 2.5, and "abc" gives null.
     */
    private final Double toDouble(Object value) {
        if(value instanceof Double) {
            return ((Number)value).doubleValue();
        }
        if(value instanceof Integer) {
            return (double) ((Number)value).intValue();
        }
        if(value instanceof String) {
            return StringsKt.toDoubleOrNull(((String)value));
        }
        return null;
    }

    /**
     * Accepts Integer or whole-number text only. Example: "12" gives 12, while "1.5" and a Double
     * 2.0 both give null.
     */
    private final Integer toInteger(Object value) {
        if(value instanceof Integer) {
            return ((Number)value).intValue();
        }
        if(value instanceof String) {
            try {
                return Integer.valueOf(((String)value));
            }
            catch(NumberFormatException unused) {
                return null;
            }
        }
        return null;
    }

    /**
     * The type anchors every other require getter's error, so an absent type always surfaces as
     * MissingTypeException.
     */
    public final String requireType() throws MissingTypeException {
        String value = this.type;
        if(value == null) {
            throw new MissingTypeException();
        }
        return value;
    }

    /**
     * The url here has already had its placeholders substituted. An unresolved placeholder stays
     * in the text, so a non-null result may still contain "<<…>>".
     */
    public final String requireUrl() throws MissingAttributeException, MissingTypeException {
        String value = this.url;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "url");
        }
        return value;
    }

    public final String getPlaceholder() {
        return this.placeholder instanceof String ? ((String)this.placeholder) : null;
    }

    public final String getPrefix() {
        return this.prefix;
    }

    public final String getRegEx() {
        return this.regEx instanceof String ? ((String)this.regEx) : null;
    }

    public final Integer getScale() {
        return this.scale;
    }

    public final String getDefaultString() {
        return this.defaultValue instanceof String ? ((String)this.defaultValue) : null;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValidationErrorMessage() {
        return this.validationErrorMessage;
    }

    public final boolean isInvisible() {
        return this.invisible;
    }

    public final boolean isOptional() {
        return this.optional;
    }

    public final boolean isPrepop() {
        return this.prepop;
    }

    public final boolean isReadOnly() {
        return this.readOnly;
    }

    public final boolean isAlertPrevious() {
        return this.alertPrevious;
    }

    public final Calculation getCalculation() {
        return this.calculation;
    }

    public final Object getDefault() {
        return this.defaultValue;
    }

    public final int getDisplayColumns() {
        return this.displayColumns;
    }

    /**
     * Re-converts on every call; the result is null when there is no default or it is not numeric.
     */
    public final Double getDefaultAsDouble() {
        return this.toDouble(this.defaultValue);
    }

    public final Double getMaxAsDouble() {
        return this.toDouble(this.max);
    }

    public final Double getMinAsDouble() {
        return this.toDouble(this.min);
    }

    public final boolean isHighlightPrevious() {
        return this.highlightPrevious;
    }

    /**
     * Uses toInteger, so a decimal max such as 2.5 gives null here even though getMaxAsDouble
     * returns 2.5.
     */
    public final Integer getMaxAsInteger() {
        return this.toInteger(this.max);
    }

    public final Integer getMinAsInteger() {
        return this.toInteger(this.min);
    }

    public final String getKey() {
        return this.key;
    }

    public final String getLabel() {
        return this.label instanceof String ? ((String)this.label) : null;
    }

    public final Object getMax() {
        return this.max;
    }

    public final Object getMin() {
        return this.min;
    }

    public final JSONArray requireContent() throws MissingAttributeException, MissingTypeException {
        JSONArray value = this.content;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "content");
        }
        return value;
    }

    public final String requireDependencyType() throws MissingAttributeException, MissingTypeException {
        String value = this.dependencyType;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "dependencyType");
        }
        return value;
    }

    public final String requireFormat() throws MissingAttributeException, MissingTypeException {
        String value = this.format;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "format");
        }
        return value;
    }

    /**
     * Unboxes only after the null check, so a missing id throws instead of producing a
     * NullPointerException.
     */
    public final int requireId() throws MissingAttributeException, MissingTypeException {
        Integer value = this.id;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "id");
        }
        return value.intValue();
    }

    public final String requireImageType() throws MissingAttributeException, MissingTypeException {
        String value = this.imageType;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "imageType");
        }
        return value;
    }

    public final String requireKey() throws MissingAttributeException, MissingTypeException {
        String value = this.key;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "key");
        }
        return value;
    }

    public final DateMode requireMode() throws MissingAttributeException, MissingTypeException {
        DateMode value = this.mode;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "mode");
        }
        return value;
    }

    public final JSONArray requireOptions() throws MissingAttributeException, MissingTypeException {
        JSONArray value = this.options;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "options");
        }
        return value;
    }

    public final KeyPath requireSourceKey() throws MissingAttributeException, MissingTypeException {
        KeyPath value = this.sourceKey;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "sourceKey");
        }
        return value;
    }

    public final int requireTemplateId() throws MissingAttributeException, MissingTypeException {
        Integer value = this.templateId;
        if(value == null) {
            throw new MissingAttributeException(this.requireType(), "templateId");
        }
        return value.intValue();
    }
}
