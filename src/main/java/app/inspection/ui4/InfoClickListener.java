/*
 * Callback that receives the InfoItem of an InfoCell row that was tapped.
 */
package app.inspection.ui4;

public interface InfoClickListener {
    void onInfoClicked(InfoItem infoItem);
}
