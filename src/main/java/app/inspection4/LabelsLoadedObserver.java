package app.inspection4;

import i6.v_2;

import java.util.ArrayList;

import app.photo.SpeechController;

import app.callbacks.l_2;

import app.collections.n_2;
import app.collections.o_2;

final class LabelsLoadedObserver extends o_2 implements l_2 {
    final LabelSelectionFragment fragment;

    LabelsLoadedObserver(LabelSelectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The adapter receives every label. Null entries are dropped only from the list given to the
     * speech controller.
     */
    public final void onLabelsLoaded(LabelsResult labelsResult) {
        LabelSelectionFragment.access$setLabelsAdapter(this.fragment, labelsResult);
        SpeechController speechController = LabelSelectionFragment.access$getLabelSpeechRecognizer$p(this.fragment);
        if (speechController == null) {
            n_2.o("labelSpeechRecognizer");
            speechController = null;
        }
        Iterable labels = labelsResult.getLabels();
        ArrayList nonNullLabels = new ArrayList();
        for (Object label : labels) {
            if (label != null) {
                nonNullLabels.add(label);
            }
        }
        speechController.setLabels(nonNullLabels);
    }

    @Override
    public Object h(Object o) {
        onLabelsLoaded((LabelsResult) o);
        return v_2.a;
    }
}
