/*
 * Data-free base type for login outcome states. Subclasses reach the private constructor through
 * the marker constructor, passing null.
 */
package login;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoginState {

    private LoginState() {
    }

    public /* synthetic */ LoginState(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
