/*
 * Lists the comparison kinds a condition can apply and evaluates them, pairing the value read from
 * the form (actual) with the value written in the condition (expected). Most kinds delegate to a
 * FormValue method on actual, so actual must be non-null before that call, and the switch handles
 * a missing actual separately for each kind. Negated kinds reuse the result of their positive kind
 * and invert it.
 */
package filter;

import app.form2.FormValue;

import kotlin.NoWhenBranchMatchedException;

public enum ComparisonOperator {
    EQUALS,
    EQUALS_IGNORE_CASE,
    NOT_EQUALS,
    NOT_EQUALS_IGNORE_CASE,
    GREATER_THAN,
    LESS_THAN,
    GREATER_THAN_OR_EQUAL,
    LESS_THAN_OR_EQUAL,
    STARTS_WITH,
    STARTS_WITH_IGNORE_CASE,
    CONTAINS,
    CONTAINS_IGNORE_CASE,
    NOT_CONTAINS,
    NOT_CONTAINS_IGNORE_CASE,
    MATCHES_REGEX,
    NOT_MATCHES_REGEX;

    /**
     * Shared parser that turns operator tokens into these constants.
     */
    public static final OperatorParser parser = new OperatorParser(null);

    public final boolean test(FormValue actual, FormValue expected) {
        boolean result;
        switch(this) {
        case EQUALS:
            if (actual != null) {
                result = actual.isEqualTo(expected);
                return result;
            }

            // A missing actual equals only a missing expected: null against null gives true, and
            // null against any value gives false.
            result = expected == null;
            return result;
        case EQUALS_IGNORE_CASE:
            if (actual != null) {
                result = actual.isEqualToNormalized(expected);
                return result;
            }

            result = expected == null;
            return result;
        case NOT_EQUALS:
            // Inverts EQUALS including its null rule, so null against null gives false and null
            // against a value gives true.
            result = !ComparisonOperator.EQUALS.test(actual, expected);
            return result;
        case NOT_EQUALS_IGNORE_CASE:
            result = !ComparisonOperator.EQUALS_IGNORE_CASE.test(actual, expected);
            return result;
        case GREATER_THAN:
            if (actual != null) {
                result = actual.isGreaterThan(expected);
                return result;
            }

            // Ordering comparisons are false whenever the form has no value, in both the strict
            // and the inclusive forms.
            result = false;
            return result;
        case LESS_THAN:
            if (actual != null) {
                result = actual.isLessThan(expected);
                return result;
            }

            result = false;
            return result;
        case GREATER_THAN_OR_EQUAL:
            if (actual != null) {
                result = actual.isEqualOrGreater(expected);
                return result;
            }

            result = false;
            return result;
        case LESS_THAN_OR_EQUAL:
            if (actual != null) {
                result = actual.isEqualOrLess(expected);
                return result;
            }

            result = false;
            return result;
        case STARTS_WITH:
            if (actual != null) {
                result = actual.startsWith(expected);
                return result;
            }

            // A missing actual never starts with anything.
            result = false;
            return result;
        case STARTS_WITH_IGNORE_CASE:
            if (actual != null) {
                result = actual.startsWithNormalized(expected);
                return result;
            }

            result = false;
            return result;
        case CONTAINS:
            result = actual != null ? actual.isTextEqualTo(expected) : false;
            return result;
        case CONTAINS_IGNORE_CASE:
            result = actual != null ? actual.isTextEqualToNormalized(expected) : false;
            return result;
        case NOT_CONTAINS:
            result = actual != null ? actual.isTextEqualTo(expected) : false;
            // With no actual value the positive test is false, so the negated result is true: an
            // absent field counts as not containing the expected value.
            return !result;
        case NOT_CONTAINS_IGNORE_CASE:
            result = actual != null ? actual.isTextEqualToNormalized(expected) : false;
            return !result;
        case MATCHES_REGEX:
            result = actual != null ? actual.matchesPattern(expected) : false;
            return result;
        case NOT_MATCHES_REGEX:
            result = actual != null ? actual.matchesPattern(expected) : false;
            // Same inversion as NOT_CONTAINS: a missing actual value counts as not matching the
            // pattern, so this returns true.
            return !result;
        default:
            // Reached only by a constant without a case above, which then throws NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }
}
