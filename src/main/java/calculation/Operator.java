/*
 * The four arithmetic operators of a calculation, each applied through DecimalValue's own methods,
 * plus a static Parser, exposed as Companion, that maps tokens to constants.
 */
package calculation;

import app.form2.DecimalValue;

public enum Operator {
    ADD,
    SUBTRACT,
    MULTIPLY,
    DIVIDE;

    public static final Parser Companion = new Parser();

    /**
     * Division by zero gives null.
     */
    public DecimalValue apply(DecimalValue left, DecimalValue right) {
        switch (this) {
            case ADD:
                return left.plus(right);
            case SUBTRACT:
                return left.minus(right);
            case MULTIPLY:
                return left.multipliedBy(right);
            // The default branch handles DIVIDE, the only remaining constant.
            default:
                return left.dividedBy(right);
        }
    }

    public static final class Parser {
        private Parser() {
        }

        /**
         * Unknown tokens give null.
         */
        public Operator parse(String op) {
            // Checked first because a switch on a null String throws NullPointerException.
            if (op == null) {
                return null;
            }
            // Matching is exact and case-sensitive, so "Add" or " + " gives null.
            switch (op) {
                case "+":
                case "add":
                    return ADD;
                case "-":
                case "subtract":
                    return SUBTRACT;
                case "*":
                case "multiply":
                    return MULTIPLY;
                case "/":
                case "divide":
                    return DIVIDE;
                default:
                    return null;
            }
        }
    }
}
