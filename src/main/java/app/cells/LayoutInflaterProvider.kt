package app.cells

import android.content.Context
import android.view.LayoutInflater

/**
 * retrieves the LayoutInflater from the Context's system service.
 */
internal class LayoutInflaterProvider(private val context: Context): () -> LayoutInflater {

    /**
     * @return the LayoutInflater instance.
     */
    override fun invoke(): LayoutInflater {
        // The cast fails if the context returns no inflater service.
        return context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
