/*
 * A RecyclerView that shows one form page and helps the user move between unanswered items.
 * setFormPage installs a FormPageAdapter, and the constructor sets up a grid layout manager whose
 * span sizes come from getSpanSize. updateNavigation reads the visible range, stores the nearest
 * unanswered items outside it in previousItem and nextItem, and reports to delegate which of the
 * two exist. scrollToDirection then scrolls to one of these, or to the first unanswered item. Any
 * touch-down clears focus and hides the keyboard. Most methods do nothing when the adapter is not
 * a FormPageAdapter; updateNavigation, scrollToItem and scrollToDirection's casts assume one is
 * set.
 */
package com.galsabex.formlib.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.form.model.FormPage

class FormPageView constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context,
    attrs) {
    /**
     * When this is null, notifyScrollState returns without reporting.
     */
    var delegate: FormPageListener? = null
    private var previousItem: Int? = null
    private var nextItem: Int? = null
    /**
     * Counts scroll retries still owed to scheduleScroll; while it is above zero, no new retry is
     * posted.
     */
    private var pendingScrolls = 0
    private val touchListener = FormPageScrollListener(this)
    /**
     * Returns false so the touch still goes on to normal handling; clearing focus is only a side
     * effect of each touch-down.
     */
    private val focusTouchListener = OnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            clearFocusAndHideKeyboard()
        }
        false
    }

    init {
        init()
    }

    private fun init() {
        val layoutManager = FormPageLayoutManager(context)
        layoutManager.setSpanSizeLookup(PageSpanSizeLookup(this))
        setLayoutManager(layoutManager)
        // With focus taken before descendants, and the list itself focusable in touch mode, the
        // list can take focus ahead of its children.
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        isFocusable = true
        isFocusableInTouchMode = true
        isClickable = true
        attachListeners()
    }

    private fun attachListeners() {
        addOnScrollListener(touchListener)
        setOnTouchListener(focusTouchListener)
    }

    private fun getItemHeight(index: Int): Int? {
        val holder = findViewHolderForAdapterPosition(index)
        return (holder?.itemView?.getHeight())
    }

    /**
     * Gives 0 when the layout manager is not a FormPageLayoutManager, so getSpanSize then asks for
     * a span of 0 for full-width items.
     */
    private fun getSpanCount(): Int {
        val lm = layoutManager as? FormPageLayoutManager
        if (lm == null) {
            return 0
        }
        return lm.spanCount
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun notifyScrollState() {
        val delegate = delegate ?: return
        var neighbor = PageEdge.NEITHER
        // Previous only maps to TOP, next only to BOTTOM, both to BOTH and none to NEITHER.
        if (previousItem != null) {
            neighbor = PageEdge.TOP
        }
        if (nextItem != null) {
            neighbor = if (neighbor == PageEdge.TOP) PageEdge.BOTH else PageEdge.BOTTOM
        }
        delegate.onEdgeReached(neighbor)
    }

    // Retries a scroll later, once the item has been laid out and its height is known.
    private fun scheduleScroll(index: Int, alignment: ContentAlignment, eta: Int) {
        if (pendingScrolls > 0) {
            return
        }
        // Adds two, while the delayed scrollToItem takes off one, so the counter stays above zero
        // after the retry runs, and any further scheduling is refused until another scrollToItem
        // call brings it back to zero.
        pendingScrolls += 2
        postDelayed({
            scrollToItem(index, alignment)
        }, eta.toLong())
    }

    private fun scrollToItem(index: Int, alignment: ContentAlignment) {
        // Every scroll, direct or delayed, uses up one pending retry.
        if (pendingScrolls > 0) {
            pendingScrolls--
        }
        val offset = when (alignment) {
            ContentAlignment.TOP -> {
                OFFSET
            }

            ContentAlignment.CENTER -> {
                height / 2
            }

            ContentAlignment.BOTTOM -> {
                val height = getItemHeight(index)
                var offset: Int?
                if (height == null) {
                    offset = this.height - OFFSET
                    scheduleScroll(index, alignment, 1)
                } else {
                    offset = this.height - height - OFFSET
                }
                // Keeps the item at least OFFSET from the top. With a view 1000 px high, a 300 px
                // item gets 1000-300-20 = 680, but a 990 px item would get -10, which is raised to
                // 20.
                if (offset < OFFSET) {
                    offset = OFFSET
                }
                offset
            }
            else -> {
                0
            }
        }
        val layoutManager = layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(index, offset)
    }

    fun updateNavigation() {
        val adapter = adapter as FormPageAdapter
        val layoutManager = layoutManager as FormPageLayoutManager
        // If no item is fully visible, the item after the first partly visible one counts as the
        // first, so an item cut off at the top still counts as above the view.
        var firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) {
            firstVisible = layoutManager.findFirstVisibleItemPosition() + 1
        }
        var lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) {
            lastVisible = layoutManager.findLastVisibleItemPosition()
        }
        previousItem = null
        nextItem = null
        // Keeps the last index below firstVisible and stops at the first index beyond lastVisible,
        // so with ascending indices these are the nearest unanswered items above and below the
        // view.
        for (i in adapter.getUnansweredIndices()) {
            if (i < firstVisible) {
                previousItem = i
            }
            if (i > lastVisible) {
                nextItem = i
                break
            }
        }
        notifyScrollState()
    }

    fun getSpanSize(index: Int): Int {
        val adapter = adapter as? FormPageAdapter
        // View type 0 takes the whole row, for example all 3 spans of a 3-column grid, and every
        // other type takes one span.
        return if (adapter != null && adapter.getItemViewType(index) == 0) {
            getSpanCount()
        } else {
            1
        }
    }

    fun reload(clearFocus: Boolean, clearSubmitted: Boolean) {
        val adapter = adapter as? FormPageAdapter ?: return
        // Only a focus clear also hides the keyboard and rebuilds the adapter's items before the
        // holders are released and navigation is worked out again.
        if (clearFocus) {
            hideKeyboard()
            adapter.rebuildItems()
        }
        refreshPage()
        updateNavigation()
    }

    fun invalidateAdapter() {
        adapter?.notifyDataSetChanged()
    }

    fun refreshPage() {
        val adapter = adapter as? FormPageAdapter ?: return
        adapter.releaseHolders()
    }

    fun clearFocusAndHideKeyboard() {
        val parent = context
        // The current focus can only be cleared when the context is an Activity; the keyboard is
        // hidden either way.
        if (parent is Activity) {
            parent.currentFocus?.clearFocus()
        }
        hideKeyboard()
    }

    fun scrollToDirection(direction: NavigationDirection, alignment: ContentAlignment) {
        val adapter = adapter as? FormPageAdapter

        val index = when (direction) {
            NavigationDirection.FIRST -> {
                adapter?.findFirstUnansweredIndex()
            }

            // These are the values from the last updateNavigation, so they are stale until it runs
            // again after scrolling.
            NavigationDirection.PREVIOUS -> {
                previousItem
            }

            NavigationDirection.NEXT -> {
                nextItem
            }
        }

        if (index != null) {
            scrollToItem(index, alignment)
        }
    }

    @JvmOverloads
    fun setFormPage(formPage: FormPage, imageProvider: ImageProvider? = null) {
        val colorProvider = ResourceColorProvider(context)
        // Each call builds a new adapter and color provider, and previousItem and nextItem keep
        // their old values until updateNavigation runs.
        val adapter = FormPageAdapter(context, formPage, colorProvider, imageProvider)
        this.adapter = adapter
    }

    companion object {
        // Distance in pixels kept between a scrolled-to item and the edge of the view.
        private const val OFFSET = 20
    }
}
