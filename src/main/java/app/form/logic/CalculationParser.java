/*
 * Builds a Calculation tree from a JSON object. parseCalculation reads "op" and resolves it to an
 * Operator, then asks parseOperand for the left side and then the right side. parseOperand
 * recurses into a nested object, or wraps a decimal literal or a key path. Any missing piece or
 * any exception yields null rather than a partial calculation. Instances exist only through the
 * marker constructor, and FormField keeps one shared instance.
 */
package app.form.logic;

import calculation.Calculation;
import calculation.KeyOperand;
import calculation.LiteralOperand;
import calculation.Operand;
import calculation.Operator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.form2.DecimalValue;
import app.form.model.KeyPath;

import org.json.JSONException;
import org.json.JSONObject;

public final class CalculationParser {
    private CalculationParser() {
    }

    /**
     * Static entry point that takes the instance explicitly. A null json returns null without
     * touching the instance's state.
     */
    public static final Calculation parse(CalculationParser _this, JSONObject json) {
        return _this.parseCalculation(json);
    }

    public CalculationParser(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Returns null when json is null, when "op" is missing or unknown to Operator, or when either
     * side has no usable operand. A side has no usable operand when none of its three keys is
     * present, or when a nested calculation on that side itself came back null. Example: {"op":…,
     * "left":{…}, "rightValue":"2"} gives a Calculation whose left side is a nested Calculation
     * and whose right side is a LiteralOperand of 2.
     */
    private final Calculation parseCalculation(JSONObject jsonObj) {
        if(jsonObj == null) {
            return null;
        }
        try {
            String opString = jsonObj.getString("op");
            Intrinsics.checkNotNullExpressionValue(opString, "jsonObj.getString(\"op\")");
            Operator operator = Operator.Companion.parse(opString);
            if(operator != null) {
                Operator op = operator;
                Operand leftOperand = this.parseOperand(jsonObj, Side.LEFT);
                if(leftOperand != null) {
                    Operand lhs = leftOperand;
                    Operand rightOperand = this.parseOperand(jsonObj, Side.RIGHT);
                    if(rightOperand != null) {
                        return new Calculation(op, lhs, rightOperand);
                    }
                }
            }
        }
        catch(Exception e) {
            // Any failure while parsing yields no calculation.
        }
        return null;
    }

    private final Operand parseOperand(JSONObject jsonObj, Side side) throws JSONException {
        // The keys are checked in a fixed order: a nested object under "left"/"right" wins over
        // "leftValue"/"rightValue", which wins over "leftValueKey"/"rightValueKey". If both "left"
        // and "leftValue" are present, only the nested object is used.
        if(jsonObj.has(side.getPrefix())) {
            // getJSONObject throws when the entry is not an object, and the caller's catch turns
            // that into a null result. A nested calculation that fails returns null, which then
            // makes the enclosing calculation null as well.
            return this.parseCalculation(jsonObj.getJSONObject(side.getPrefix()));
        }
        if(jsonObj.has(side.getValueName())) {
            String stringValue = jsonObj.getString(side.getValueName());
            Intrinsics.checkNotNullExpressionValue(stringValue, "stringValue");
            // The value is read as a string and handed to DecimalValue. The default mask leaves
            // the second constructor argument at its default.
            DecimalValue decimalValue = new DecimalValue(stringValue, null, 2, null);
            return new LiteralOperand(decimalValue);
        }
        if(jsonObj.has(side.getValueKeyName())) {
            String addressedKeyString = jsonObj.getString(side.getValueKeyName());
            Object companion = KeyPath.Companion;
            Intrinsics.checkNotNullExpressionValue(addressedKeyString, "addressedKeyString");
            // The key text is wrapped as a KeyPath as it stands; nothing here checks that the key
            // exists in the form data.
            KeyPath addressedKey = new KeyPath(addressedKeyString);
            return new KeyOperand(addressedKey);
        }
        return null;
    }
}
