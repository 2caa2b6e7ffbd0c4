package camera;

import t6.a_2;

import u6.n_2;

// Creates its value once, on first request, and then releases the creator
public class LazyProducer
{
    /**
     * Volatile so the unlocked first read sees a fully published value.
     */
    private volatile Object cachedValue;
    private a_2 creator;

    public LazyProducer(a_2 creator) {
        n_2.f(creator,"creator");
        this.creator = creator;
    }

    /**
     * Double-checked locking: the creator runs at most once while it returns non-null. If it
     * throws, nothing is cached and the creator is kept.
     */
    public final Object getValue()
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
                    a_2 pendingCreator = holder.creator;
                    n_2.c(pendingCreator);
                    value = pendingCreator.b();
                    holder.cachedValue= value;
                    // Dropping the creator lets whatever it captured be garbage collected.
                    holder.creator = null;
                }

                return value;
            }
        }
    }

}
