/*
 * Receives each new entry list from the view model and passes it to the fragment, which builds a
 * new list adapter from it.
 */
package app.home;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EntriesObserver extends Lambda implements Function1 {
    final HomeFragment owner;

    EntriesObserver(HomeFragment owner) {
        super(1);
        this.owner = owner;
    }

    public final void onEntries(List it) {
        HomeFragment homeFragment = this.owner;
        // A null list fails here with an exception and never reaches the fragment.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        HomeFragment.access$applyEntries(homeFragment, it);
    }

    /**
     * FunctionObserver calls this for each emitted value, and it returns Unit because the callback
     * produces no result.
     */
    @Override
    public Object invoke(Object obj) {
        onEntries((List) obj);
        return Unit.INSTANCE;
    }
}
