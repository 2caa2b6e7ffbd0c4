/*
 * The listener type that SummaryAdapter's constructor requires from its owner.
 */
package app.uploadsummary;

public interface DateClickObserver
extends DateClickListener {
}
