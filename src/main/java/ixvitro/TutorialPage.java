/*
 * One tutorial page. getHighlight returns the int passed first to the constructor (the title
 * string), getMessageRes returns the message string, and getTitleRes returns the HighlightArea,
 * which may be null. equals is not overridden, so pages compare by reference.
 */
package ixvitro;

public final class TutorialPage {
    private final int messageRes;
    private final ixvitro.HighlightArea titleRes;
    private final int highlight;

    public TutorialPage(int titleRes,
                        int messageRes,
                        ixvitro.HighlightArea highlight) {
        this.messageRes = messageRes;
        this.titleRes = highlight;
        this.highlight = titleRes;
    }

    public ixvitro.HighlightArea getTitleRes() {
        return this.titleRes;
    }

    public int getMessageRes() {
        return this.messageRes;
    }

    public int getHighlight() {
        return this.highlight;
    }
}
