/*
 * Produces a LibraryComponent that describes libraries as name/version pairs. createComponent
 * registers a factory that takes every LibraryInfo in the Page and the ConnectionFactory instance.
 * The registered names are formatted once in the constructor, and the environment's libraries are
 * formatted again on each describe call.
 */
package app.version;

import components.ActionTarget;
import components.Page;
import components.SelectInputAdapter;

import java.util.Iterator;
import java.util.Set;

/**
 * Describes the registered libraries and their versions as space-separated "name/version" pairs.
 */
public class LibraryRegistrar implements LibraryComponent {
    private final String componentNames;
    private final ConnectionFactory environment;

    LibraryRegistrar(Set<LibraryInfo> libraries, ConnectionFactory environment) {
        this.componentNames = formatVersions(libraries);
        this.environment = environment;
    }

    public static ActionTarget createComponent() {
        return ActionTarget.builder(LibraryComponent.class)
            .add(SelectInputAdapter.setOf(LibraryInfo.class))
            .factory(LibraryRegistrar::instantiate)
            .build();
    }

    private static LibraryComponent instantiate(Page context) {
        return new LibraryRegistrar(context.getAll(LibraryInfo.class), ConnectionFactory.getInstance());
    }

    private static String formatVersions(Set<LibraryInfo> libraries) {
        StringBuilder builder = new StringBuilder();
        // A space goes only between entries, never at the end; a/1 and b/2 give a/1 b/2 in set
        // iteration order.
        for (Iterator<LibraryInfo> iterator = libraries.iterator();
             iterator.hasNext(); ) {
            LibraryInfo entry = iterator.next();
            builder.append(entry.getLibraryName()).append('/').append(entry.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String describe() {
        // Checked first so that no trailing space is added when the environment has no libraries.
        if (environment.getLibraries().isEmpty()) {
            return componentNames;
        }

        return componentNames + " " + formatVersions(environment.getLibraries());
    }
}
