/*
 * Same double-checked locking as LazyFunction, but the creator takes no argument: the unlocked
 * read of the volatile field serves calls once a value is stored, and the locked recheck keeps a
 * thread that waited from running the creator again.
 */
package camera;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

// Creates its value once, on first request, and then releases the creator
public class LazyProducer
{
    private volatile Object cachedValue;
    private Function0 creator;

    public LazyProducer(Function0 creator) {
        Intrinsics.checkNotNullParameter(creator,"creator");
        this.creator = creator;
    }

    public final Object getInstance()
    {
        Object value = this.cachedValue;

        if (value != null) {
            return value;
        } else {
            Object lock = this;
            LazyProducer holder = this;
            synchronized (lock){
                value = holder.cachedValue;
                if (value == null) {
                    Function0 pendingCreator = holder.creator;
                    Intrinsics.checkNotNull(pendingCreator);
                    value = pendingCreator.invoke();
                    holder.cachedValue= value;
                    // Clearing the creator releases what it holds; a null result leaves nothing
                    // cached, so the next call fails checkNotNull, while a creator that throws
                    // stays set.
                    holder.creator = null;
                }

                return value;
            }
        }
    }

}
