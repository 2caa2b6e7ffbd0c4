/*
 * getInstance uses double-checked locking: the volatile cachedValue is read without a lock, and
 * only while it is null does the call lock on this and read it again, so a thread that waited on
 * the lock reuses a value stored meanwhile.
 */
package camera;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// Creates its value once from the first argument it is given, and then releases the creator
public class LazyFunction<A, T>
{
    private volatile Object cachedValue;

    private Function1 creator;

    public LazyFunction(Function1 creator) {
        Intrinsics.checkNotNullParameter(creator,"creator");
        this.creator = creator;
    }

    public final T getInstance(A argument)
    {
        Object value = this.cachedValue;

        if (value != null) {
            return (T) value;
        } else {
            Object lock = this;
            LazyFunction holder = this;
            synchronized (lock){
                value = holder.cachedValue;
                if (value == null) {
                    Function1 pendingCreator = holder.creator;
                    Intrinsics.checkNotNull(pendingCreator);

                    value = pendingCreator.invoke(argument);
                    holder.cachedValue=value;
                    // If the creator returned null, nothing is cached and the cleared creator
                    // makes the next call fail checkNotNull; if it threw, the creator is kept and
                    // a later call tries again.
                    holder.creator = null;
                }

                return (T) value;
            }
        }
    }

}
