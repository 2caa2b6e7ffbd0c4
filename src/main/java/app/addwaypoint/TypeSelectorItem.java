/*
 * Enumerates the three ways a waypoint can be chosen, and gives each a display label through
 * toString.
 */
package app.addwaypoint;

import kotlin.NoWhenBranchMatchedException;

public enum TypeSelectorItem {
    ADDRESS, CURRENT_LOCATION, PIN_DROP;

    @Override
    public String toString() {
        String out = null;

        switch (this){
            case ADDRESS:
                out  = "Address";
                break;
            case PIN_DROP:
                out = "Pin Drop";
                break;
            case CURRENT_LOCATION:
                out = "Current Location";
                break;
            // Not reachable for the three declared constants.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return out;

    }
}
