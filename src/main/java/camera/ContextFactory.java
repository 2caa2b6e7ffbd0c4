/*
 * Function object that casts its single argument to Context and returns whatever
 * RatingPrompter.Companion.getInstance gives for it; create rejects a null context through
 * checkNotNullParameter before that call.
 */
package camera;

import android.content.Context;

import app.photo.RatingPrompter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ContextFactory extends FunctionReferenceImpl implements t6.l_2 {
    /**
     * The one instance that ContextFactoryLazy wraps.
     */
    public static final ContextFactory instance = new ContextFactory();

    ContextFactory() {
        super(1, RatingPrompter.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object h(Object value) {
        return this.create((Context)value);
    }

    public final RatingPrompter create(Context context) {
        Intrinsics.checkNotNullParameter(context, "p0");
        return RatingPrompter.Companion.getInstance(context);
    }
}
