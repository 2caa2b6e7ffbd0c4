package app.mainthread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Dispatcher for the main thread, backed by a main-looper [Handler];
 * null if it could not be created.
 */
object MainThreadDispatch {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any failure creating the handler, including the reflective lookup, leaves this null instead
     * of failing object initialisation.
     */
    val mainThreadExecutor: MainLooperDispatcher? =
        runCatching {
            HandlerExecutor(createHandler(Looper.getMainLooper(), true))
        }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Asynchronous handlers are obtained by reflection; a missing method throws, which the
        // caller above turns into null.
        if (async) {
            // Handler.createAsync is looked up reflectively
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        return Handler(looper)
    }
}
