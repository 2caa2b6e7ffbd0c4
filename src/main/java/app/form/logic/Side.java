/*
 * The two sides of a binary calculation. Each side derives the JSON keys CalculationParser reads
 * for it: "left" or "right" for a nested calculation, the same prefix plus "Value" for a literal,
 * and the prefix plus "ValueKey" for a key reference.
 */
package app.form.logic;

import kotlin.NoWhenBranchMatchedException;

enum Side {
    LEFT,
    RIGHT;

    public final String getValueKeyName() {
        return this.getPrefix() + "ValueKey";
    }

    public final String getPrefix() {
        String s;
        switch(this.ordinal()) {
            case 0: {
                s = "left";
                return s;
            }
            case 1: {
                s = "right";
                return s;
            }
            default: {
                // Cannot be reached with the two declared constants.
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final String getValueName() {
        return this.getPrefix() + "Value";
    }
}
