package app.version;

import components.ActionTarget;
import components.Page;
import components.SelectInputAdapter;

import android.content.Context;

public class LibraryComponents {
    /**
     * Factory for creating a {@link LibraryInfo} definition with given library coordinates
     *
     * @param libraryName The human-readable name of the library.
     * @param version     The version string of the library.
     */
    public static ActionTarget ofVersion(String libraryName, String version) {
        // Each call contributes one entry to the shared LibraryInfo set.
        return ActionTarget.intoSet(LibraryInfo.create(libraryName, version), LibraryInfo.class);
    }

    /**
     * Factory for extracting a version string from a {@link Context} using the {@link
     * ValueFormatter}, and making it available with a given library name.
     *
     * @param libraryName The human-readable name of the library.
     * @param formatter   {@link ValueFormatter} that knows how the version is stored on the
     *                    {@link Context}
     */
    public static ActionTarget ofContext(String libraryName, ValueFormatter formatter) {
        // The version is read lazily from the Context when the set is assembled, not when this is
        // called.
        return ActionTarget.intoSetBuilder(LibraryInfo.class)
            .add(SelectInputAdapter.required(Context.class))
            .factory(context -> resolveVersion(libraryName, formatter, context))
            .build();
    }

    /**
     * The formatter's result becomes the version; whatever it returns is passed to
     * LibraryInfo.create unchanged.
     */
    private static LibraryInfo resolveVersion(String libraryName, ValueFormatter formatter, Page context) {
        return LibraryInfo.create(libraryName, formatter.format((Context) context.get(Context.class)));
    }
}
