/*
 * Turns the text of a comparison operator into a ComparisonOperator constant. A leading "!"
 * selects the negated kind and a trailing "i" selects the ignore-case kind, so "*=" is CONTAINS
 * and "!*=i" is NOT_CONTAINS_IGNORE_CASE. Only the equality, containment and prefix kinds have an
 * "i" form. Matching is exact and case-sensitive, so "==I" or " ==" yields null.
 */
package filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OperatorParser {
    /**
     * Private, so instances come only through the marker constructor below.
     */
    private OperatorParser() { }

    // Maps an operator token to its operator; unknown or null tokens give null.
    public final ComparisonOperator parse(String operator) {
        if (operator != null) {
            switch(operator) {
            case "<":
                return ComparisonOperator.LESS_THAN;
            case ">":
                return ComparisonOperator.GREATER_THAN;
            case "!=":
                return ComparisonOperator.NOT_EQUALS;
            case "*=":
                return ComparisonOperator.CONTAINS;
            case "<=":
                return ComparisonOperator.LESS_THAN_OR_EQUAL;
            case "==":
                return ComparisonOperator.EQUALS;
            case ">=":
                return ComparisonOperator.GREATER_THAN_OR_EQUAL;
            case "^=":
                return ComparisonOperator.STARTS_WITH;
            case "~=":
                return ComparisonOperator.MATCHES_REGEX;
            case "!*=":
                return ComparisonOperator.NOT_CONTAINS;
            case "!=i":
                return ComparisonOperator.NOT_EQUALS_IGNORE_CASE;
            case "!~=":
                return ComparisonOperator.NOT_MATCHES_REGEX;
            case "*=i":
                return ComparisonOperator.CONTAINS_IGNORE_CASE;
            case "==i":
                return ComparisonOperator.EQUALS_IGNORE_CASE;
            case "^=i":
                return ComparisonOperator.STARTS_WITH_IGNORE_CASE;
            case "!*=i":
                return ComparisonOperator.NOT_CONTAINS_IGNORE_CASE;
            default:
                break;
            }
        }

        // Callers receive null for any token not listed, including a null token, and must check
        // for it before calling test.
        return null;
    }

    // Used by ComparisonOperator to create its shared parser.
    public OperatorParser(DefaultConstructorMarker marker) {
        this();
    }
}
