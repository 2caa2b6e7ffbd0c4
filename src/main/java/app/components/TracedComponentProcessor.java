/*
 * Walks the components of a Firebase ComponentRegistrar and returns them in their original order.
 * A component whose g() is non-null is replaced through r by one whose creation runs between
 * m3.c_2.b(name) and m3.c_2.a(), while unnamed components pass through unchanged.
 */
package app.components;

import a3.f_2;
import a3.g_2;
import a3.o_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentProcessor implements o_2 {
    private static Object createTraced(String name, f_2 component, g_2 container) {
        try {
            m3.c_2.b(name);
            return component.f().a(container);
        } finally {
            m3.c_2.a();
        }
    }

    @Override // a3.o_2
    public List a(ComponentRegistrar registrar) {
        ArrayList arrayList = new ArrayList();
        for (f_2 component : (List<f_2>) registrar.getComponents()) {
            String name = component.g();
            if (name != null) {
                // A final copy is needed because component is reassigned, and a lambda may only
                // capture effectively final locals.
                final f_2 original = component;
                component = original.r(container -> createTraced(name, original, container));
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
