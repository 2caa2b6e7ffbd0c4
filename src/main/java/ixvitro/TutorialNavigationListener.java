/*
 * Receives button clicks from TutorialViewWrapper; IxviTroFragment implements it to change pages
 * or leave.
 */
package ixvitro;

public interface TutorialNavigationListener {

    void onNextClicked();

    void onDoneClicked();

    void onPreviousClicked();

    void onSkipClicked();
}
