package app.form.model

import app.form.FormController
import app.form.action.Element
import app.form.core.OptionsProvider
import app.form2.BaseFormField

/**
 * An element that can hold other elements.
 */
abstract class ContainerElement(
    elementId: Int,
    type: String?,
    inputContent: List<BaseElement>
) : BaseElement(elementId, type) {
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
     * The highest id of this container and every action target inside it.
     */
    fun maxContentId() =
        maxOf(id, targets.maxOfOrNull { it.id } ?: id)

    /**
     * Labels of all enclosing containers, outermost first, followed by
     * this container's own label if it has one.
     */
    open val inheritedContent: List<String>
        get() = (parent?.inheritedContent ?: emptyList()) + listOfNotNull(label)

    /**
     * Each nested container is listed before its own flattened children, giving a depth-first
     * pre-order list.
     */
    fun flattenedContent(): List<BaseElement> {
        val result = mutableListOf<BaseElement>()

        content.forEach {
            result.add(it)
            if (it is ContainerElement) {
                result.addAll(it.flattenedContent())
            }
        }

        return result
    }

    /**
     * Every element inside this container, followed in place by the options of choice inputs,
     * which actions can address by id as well.
     */
    val targets: List<Element>
        get() = flattenedContent().flatMap {
            listOf<Element>(it) + ((it as? OptionsProvider)?.provideOptions()?.filterIsInstance<Element>() ?: emptyList())
        }

    /**
     * Make sure the host's referred to by all contained elements are
     * updated, as well.
     */
    override fun setHost(v: FormController?) {
        // Children are updated after this element, so the whole subtree ends up pointing at
        // the same host.
        super.setHost(v)
        content.forEach { it.setHost(v) }
    }

    /**
     * When the visibility of this element is modified, make sure it's propagated
     * throughout to all of the child elements.
     */
    override fun setHidden(v: Boolean) {
        // Children are refreshed only when the effective hidden state of the tree changes, not
        // on every assignment.
        val wasHiddenInTree = isHiddenInTree
        super.setHidden(v)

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
        if (!isHidden) {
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
     * All repeatable elements which are descendants of this group,
     * directly or indirectly.
     */
    val repeatableElements: List<BaseElement>
        get() {
            val result = mutableListOf<BaseElement>()

            // A RepeatableElement is taken whole and its children are not searched further.
            content.forEach {
                result.addAll(
                    when (it) {
                        is RepeatableElement -> listOf(it)
                        is ContainerElement -> it.repeatableElements
                        else -> emptyList()
                    }
                )
            }

            return result
        }
}
