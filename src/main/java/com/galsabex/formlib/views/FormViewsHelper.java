/*
 * Has no fields or methods; its public constructor only delegates to the private one.
 */
package com.galsabex.formlib.views;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FormViewsHelper {

    private FormViewsHelper() {
    }

    public FormViewsHelper(DefaultConstructorMarker marker) {
        this();
    }

}
