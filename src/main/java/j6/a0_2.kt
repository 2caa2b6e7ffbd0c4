package j6

/**
 * Helpers that keep empty and single-entry maps in compact forms and copy everything else.
 */
internal open class a0_2 : z_2() {
    companion object {
        // Shared empty read-only map instance.
        @JvmStatic
        fun <K, V> d(): Map<K, V> {
            @Suppress("UNCHECKED_CAST")
            return u_2.m as Map<K, V>
        }

        // Replaces an empty or single-entry map by its compact form.
        @JvmStatic
        fun <K, V> Map<K, V>.e(): Map<K, V> = when (size) {
            0 -> x_2.d()
            1 -> z_2.c(this)
            else -> this
        }

        // Puts every pair into this map.
        @JvmStatic
        fun <K, V> MutableMap<in K, in V>.f(pairs: Iterable<Pair<K, V>>) {
            // Later pairs overwrite earlier ones with the same key, so the last value wins.
            for ((k, v) in pairs) {
                put(k, v)
            }
        }

        // Builds a read-only map from pairs.
        @JvmStatic
        fun <K, V> Iterable<Pair<K, V>>.g(): Map<K, V> {
            // A Collection's size is known up front, so empty and single-pair inputs skip the
            // LinkedHashMap. Other iterables are always built first and then compacted.
            return when (this) {
                is Collection -> when (size) {
                    0 -> x_2.d()
                    // A List is indexed directly, and any other collection uses its first iterated
                    // pair.
                    1 -> z_2.b(if (this is List) this[0] else iterator().next())
                    else -> h(LinkedHashMap(x_2.a(size)))
                }

                else -> h(LinkedHashMap()).e()
            }
        }

        // Puts every pair into the destination and returns it.
        @JvmStatic
        fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.h(destination: M): M =
            destination.apply { f(this@h) }

        // Read-only copy of this map.
        @JvmStatic
        fun <K, V> Map<K, V>.i(): Map<K, V> = when (size) {
            // Unlike e(), this returns a new LinkedHashMap for two or more entries, so later
            // changes to the source do not show through.
            0 -> x_2.d()
            1 -> z_2.c(this)
            else -> j()
        }

        // Insertion-ordered mutable copy of this map.
        @JvmStatic
        fun <K, V> Map<K, V>.j(): Map<K, V> = LinkedHashMap(this)
    }
}
