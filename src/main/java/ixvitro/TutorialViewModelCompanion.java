package ixvitro;

public final class TutorialViewModelCompanion {

    private TutorialViewModelCompanion() {}

    public TutorialViewModelCompanion(u6.i_2 marker) {
        this();
    }
}
