package app.form.model

import app.form.FormController
import app.form2.BaseFormField
import com.galsabex.formlib.models.noninputelements.Element
import java.util.Collections

/**
 * An element that can hold other elements.
 */
abstract class ContainerElement(
    elementId: Int,
    type: String?,
    inputContent: List<BaseElement>
) : BaseElement(elementId, type), Element {
    /**
     * Copied into a mutable list so the container owns its own ordering, independent of the list
     * the caller passed.
     */
    protected val content = inputContent.toMutableList()

    /**
     * Every child gets this container as parent, which inheritedContent and visibility checks walk
     * upward through.
     */
    init {
        content.forEach {
            it.parent = this
        }
    }

    /**
     * Collections.max throws NoSuchElementException when content is empty, so this requires at
     * least one child.
     */
    fun maxContentId() =
        maxOf(id, Collections.max(content.map { it.id }))

    /**
     * Labels of all enclosing containers, outermost first, followed by
     * this container's own label if it has one.
     */
    fun inheritedContent(): List<String> =
        (parent?.inheritedContent() ?: emptyList()) + listOfNotNull(label)

    /**
     * Each nested Element is listed before its own flattened children, giving a depth-first
     * pre-order list.
     */
    override fun flattenedContent(): List<BaseElement> {
        val result = mutableListOf<BaseElement>()

        content.forEach {
            if (it is Element) {
                result.add(it)
                result.addAll(it.flattenedContent())
            } else {
                result.add(it)
            }
        }

        return result
    }

    /**
     * Make sure the host's referred to by all contained elements are
     * updated, as well.
     */
    override var host: FormController?
        get() = super.host
        set(v) {
            // Children are updated after this element, so the whole subtree ends up pointing at
            // the same host.
            super.host = v
            content.forEach { it.host = v }
        }

    /**
     * When the visibility of this element is modified, make sure it's propagated
     * throughout to all of the child elements.
     */
    override var hidden: Boolean
        get() = super.hidden
        set(v) {
            // Children are refreshed only when the effective hidden state of the tree changes, not
            // on every assignment.
            val wasHiddenInTree = isHiddenInTree
            super.hidden = v

            if (wasHiddenInTree != isHiddenInTree) {
                content.forEach { it.refreshVisibility() }
            }
        }

    /**
     * Also refresh visibilities for all child elements.
     */
    override fun refreshVisibility() {
        super.refreshVisibility()

        // Children of a hidden container are not refreshed here; the hidden setter refreshes them
        // once the tree state changes.
        if (!hidden) {
            content.forEach { it.refreshVisibility() }
        }
    }

    /**
     * All descendants of this group element, directly or indirectly.
     */
    val allDescendants: List<BaseElement>
        get() {
            val result = mutableListOf<BaseElement>()

            // A nested container is listed before its own descendants, so parents always precede
            // their children.
            content.forEach {
                result.addAll(
                    when (it) {
                        is ContainerElement -> listOf(it) + it.allDescendants
                        else -> listOf(it)
                    }
                )
            }

            return result
        }

    /**
     * All input elements which are descendants of this group,
     * directly or indirectly.
     */
    val inputElements: List<BaseElement>
        get() {
            val result = mutableListOf<BaseElement>()

            // Only BaseFormField leaves count; containers contribute their inputs but never
            // themselves.
            content.forEach {
                result.addAll(
                    when (it) {
                        is BaseFormField -> listOf(it)
                        is ContainerElement -> it.inputElements
                        else -> emptyList()
                    }
                )
            }

            return result
        }

    /**
     * All selection elements which are descendants of this group,
     * directly or indirectly.
     */
    val selectionElements: List<BaseElement>
        get() {
            val result = mutableListOf<BaseElement>()

            // A RepeatableElement is taken whole and its children are not searched further.
            content.forEach {
                result.addAll(
                    when (it) {
                        is RepeatableElement -> listOf(it)
                        is ContainerElement -> it.selectionElements
                        else -> emptyList()
                    }
                )
            }

            return result
        }
}
