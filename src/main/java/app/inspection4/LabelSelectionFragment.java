/*
 * Shows the labels of one inspection in a filterable list and reports the label the user picks, by
 * tap or by speech, to a LabelSelectionListener. onCreate builds the SpeechController.
 * onViewCreated asks the InspectionViewModel to load the inspection and observes two LiveData
 * streams. The summary stream's LabelsResult becomes a LabelSelectorAdapter and the labels given
 * to the SpeechController, and the label stream's string filters that adapter. Typing in the
 * filter box writes into the label stream, so every filter change passes through the view model
 * before it reaches the list. Picking an "other" label opens a CustomLabelDialog, whose text comes
 * back through onCustomLabelEntered.
 */
package app.inspection4;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galsabex.android.model.activerecord.ImageLabelW;

import app.cells.FilterableListAdapter;
import app.labels.LabelSelectorAdapter;
import app.labels.SeparatorItem;
import app.photo.SpeechCallback;
import app.photo.SpeechController;
import app.util2.ViewExtensionsKt;

import dialogs.CustomLabelDialog;
import dialogs.CustomLabelDialogListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class LabelSelectionFragment extends Fragment implements AdapterView.OnItemClickListener, TextWatcher, CustomLabelDialogListener, SpeechCallback {
    /**
     * Shared factory that creates instances with the arguments this fragment reads back; the null
     * marker only selects its public constructor.
     */
    public static final LabelSelectionFragmentFactory FACTORY = new LabelSelectionFragmentFactory(null);
    /**
     * Created in onCreate and read by onResume, onDestroy, the microphone toggle and
     * LabelsLoadedObserver. A read while it is still null throws through
     * throwUninitializedPropertyAccessException. The fragment lifecycle runs onCreate before
     * onViewCreated and onResume, so those paths see it set.
     */
    private SpeechController labelSpeechRecognizer;
    private LabelSelectionListener listener;
    /**
     * Resolved on the first getValue through LabelViewModelProvider, which asks a
     * ViewModelProvider owned by this fragment; the Lazy caches that instance, so later reads
     * reuse it.
     */
    private final Lazy viewModel = LazyKt.lazy(new LabelViewModelProvider(this));

    /**
     * Static bridges that let LabelsLoadedObserver and FilterChangedObserver reach this fragment's
     * private field and methods.
     */
    public static final SpeechController access$getLabelSpeechRecognizer$p(LabelSelectionFragment $this) {
        return $this.labelSpeechRecognizer;
    }

    public static final void access$setLabelsAdapter(LabelSelectionFragment $this, LabelsResult labelsResult) {
        $this.setLabelsAdapter(labelsResult);
    }

    public static final void access$filterAdapter(LabelSelectionFragment $this, String str) {
        $this.filterAdapter(str);
    }

    /**
     * Returns null whenever getView() returns null. Every caller of these view getters checks for null
     * before use.
     */
    private final ListView getListView() {
        View view = getView();
        if (view != null) {
            return (ListView) view.findViewById(com.galsabex.android.R.id.listView);
        }
        return null;
    }

    private final ImageView getMicrophoneIcon() {
        View view = getView();
        if (view != null) {
            return (ImageView) view.findViewById(com.galsabex.android.R.id.microphoneIcon);
        }
        return null;
    }

    private final EditText getFilterInput() {
        View view = getView();
        if (view != null) {
            return (EditText) view.findViewById(com.galsabex.android.R.id.filterInput);
        }
        return null;
    }

    private final InspectionViewModel getViewModel() {
        return (InspectionViewModel) this.viewModel.getValue();
    }

    private final Integer getInitialLabelId() {
        BaseBundle args = getArguments();
        if (args == null) {
            return null;
        }
        // -1 marks the id as absent. The factory writes labelId only for a non-null id, so both a
        // missing key and a stored -1 read back as null.
        int labelId = args.getInt("labelId", -1);
        if (labelId == -1) {
            return null;
        }
        return Integer.valueOf(labelId);
    }

    private final String getInitialFilter() {
        BaseBundle args = getArguments();
        if (args != null) {
            return args.getString("filter");
        }
        return null;
    }

    /**
     * An assigned listener takes priority; otherwise the host activity is used if it implements
     * LabelSelectionListener. A null result makes every reporting path skip the callback without
     * error.
     */
    public final LabelSelectionListener getListener() {
        if (this.listener != null) {
            return this.listener;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof LabelSelectionListener) {
            return (LabelSelectionListener) activity;
        }
        return null;
    }

    /**
     * Looks up the dialog under the same customLabelDialog tag that selectLabel uses to show it.
     * Returns null when the manager is unavailable or the tagged fragment is of another type.
     */
    private final CustomLabelDialog getCustomLabelDialog() {
        Object fragment;
        FragmentManager manager = getFragmentManagerOrNull();
        if (manager != null) {
            fragment = manager.findFragmentByTag("customLabelDialog");
        } else {
            fragment = null;
        }
        return fragment instanceof CustomLabelDialog ? (CustomLabelDialog) fragment : null;
    }

    private final FragmentManager getFragmentManagerOrNull() {
        // Turns IllegalStateException from getParentFragmentManager() into null, so callers skip the work instead of
        // crashing.
        try {
            return getParentFragmentManager();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(com.galsabex.android.R.layout.image_label_selection_fragment, container, false);
    }

    /**
     * All wiring depends on the arguments: without a bundle the view stays inert, with no
     * observers, listeners or initial filter. getLong returns 0 when inspectionId is missing. The
     * observers are bound to the view lifecycle owner, so they stop when the view is destroyed,
     * even while the fragment lives on.
     */
    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            long inspectionId = arguments.getLong("inspectionId");
            InspectionViewModel viewModel = getViewModel();
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            viewModel.loadInspection(requireContext, inspectionId);
            // The summary stream delivers LabelsResult values to LabelsLoadedObserver, and the
            // label stream delivers filter strings to FilterChangedObserver.
            viewModel.getSummaryLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new LabelsLoadedObserver(this)));
            viewModel.getLabelLiveData().observe(getViewLifecycleOwner(), new FunctionObserver(new FilterChangedObserver(this)));
            ListView listView = getListView();
            if (listView != null) {
                listView.setOnItemClickListener(this);
            }
            EditText filterInput = getFilterInput();
            if (filterInput != null) {
                // The watcher is registered before the initial filter is written further down, so
                // that setText passes through afterTextChanged into the view model just like typed
                // text.
                filterInput.addTextChangedListener(this);
            }
            ImageView microphoneIcon = getMicrophoneIcon();
            if (microphoneIcon != null) {
                microphoneIcon.setOnClickListener(clicked -> onMicrophoneClick(this, clicked));
            }
            ListView listView2 = getListView();
            if (listView2 != null) {
                // Posted to run later on the UI thread. If no LabelSelectorAdapter is set by then,
                // selectInitialLabel returns without selecting anything.
                listView2.post(() -> selectInitialLabel(this));
            }
            EditText keyInput = getFilterInput();
            if (keyInput != null) {
                keyInput.setOnKeyListener((keyView, keyCode, event) -> onFilterKey(this, keyView, keyCode, event));
            }
            EditText currentInput = getFilterInput();
            boolean hasText = false;
            if (currentInput != null) {
                Editable text = currentInput.getText();
                if (text != null) {
                    hasText = text.length() != 0;
                }
            }
            // The filter argument is applied only when the input is empty, so existing text is not
            // overwritten. Example: filter "door" with an empty box sets the text,
            // afterTextChanged stores "door" in the label stream, and FilterChangedObserver
            // filters the adapter with it.
            if (!hasText) {
                String filter = getInitialFilter();
                if (filter != null) {
                    EditText filterInput2 = getFilterInput();
                    if (filterInput2 != null) {
                        filterInput2.setText(filter);
                    }
                }
            }
        }
    }

    private static final void onMicrophoneClick(LabelSelectionFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.toggleSpeechRecognition();
    }

    /**
     * Scrolls the list to the label named by the labelId argument. Nothing happens when that
     * argument is missing, when no LabelSelectorAdapter is set yet, or when positionOfId returns
     * null because the id is not in the adapter.
     */
    private static final void selectInitialLabel(LabelSelectionFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Integer initialLabelId = this$0.getInitialLabelId();
        if (initialLabelId != null) {
            ListView listView = this$0.getListView();
            LabelSelectorAdapter labelSelectorAdapter = null;
            ListAdapter adapter = listView != null ? listView.getAdapter() : null;
            if (adapter instanceof LabelSelectorAdapter) {
                labelSelectorAdapter = (LabelSelectorAdapter) adapter;
            }
            if (labelSelectorAdapter == null) {
                return;
            }
            Integer pos = labelSelectorAdapter.positionOfId(initialLabelId.intValue());
            if (pos != null) {
                ListView listView2 = this$0.getListView();
                if (listView2 != null) {
                    listView2.setSelection(pos.intValue());
                }
            }
        }
    }

    /**
     * Returning true consumes only the Enter key-down. Every other key and action returns false,
     * so the EditText still handles normal typing.
     */
    private static final boolean onFilterKey(LabelSelectionFragment this$0, View view, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Key down (0) on Enter (66) hides the keyboard
        if (keyEvent.getAction() == 0 && keyCode == 66) {
            EditText filterInput = this$0.getFilterInput();
            if (filterInput != null) {
                ViewExtensionsKt.hideKeyboard(filterInput);
            }
            return true;
        }
        return false;
    }

    /**
     * A CustomLabelDialog the fragment manager already holds, such as one restored with the
     * activity, is first passed this new instance through setRef. The SpeechController is then
     * built with this fragment as its callback target.
     */
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomLabelDialog customLabelDialog = getCustomLabelDialog();
        if (customLabelDialog != null) {
            customLabelDialog.setRef(this);
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.labelSpeechRecognizer = new SpeechController(requireContext, this);
        SpeechController speechController = this.labelSpeechRecognizer;
        speechController.setCallback(this);
    }

    /**
     * Releases the SpeechController when the fragment itself is destroyed, not just its view.
     */
    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        SpeechController speechController = this.labelSpeechRecognizer;
        if (speechController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelSpeechRecognizer");
        }
        speechController.destroy();
    }

    /**
     * Reads the adapter from the list rather than from parent. Separator rows are ignored. Any
     * other position goes to selectLabel, and a null from getLabelAt reaches the listener as a
     * null label with null text.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        ListView listView = getListView();
        LabelSelectorAdapter labelSelectorAdapter = null;
        ListAdapter adapter = listView != null ? listView.getAdapter() : null;
        if (adapter instanceof LabelSelectorAdapter) {
            labelSelectorAdapter = (LabelSelectorAdapter) adapter;
        }
        if (labelSelectorAdapter == null) {
            return;
        }
        if (labelSelectorAdapter.getItem(position) instanceof SeparatorItem) {
            return;
        }
        selectLabel(labelSelectorAdapter.getLabelAt(position));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Typed text is not applied to the list here. It goes into the label stream, and the
     * FilterChangedObserver registered on that stream calls filterAdapter.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        getViewModel().getLabelLiveData().setValue(String.valueOf(editable));
    }

    /**
     * Skipped when the fragment has no context or the result is null. Each emission replaces the
     * whole adapter with a new LabelSelectorAdapter built from the labels and the missing label
     * ids.
     */
    private final void setLabelsAdapter(LabelsResult labelsResult) {
        Context context = getContext();
        if (context == null || labelsResult == null) {
            return;
        }
        ListView listView = getListView();
        if (listView != null) {
            listView.setAdapter(new LabelSelectorAdapter(context, labelsResult.getLabels(), labelsResult.getMissingLabelIds()));
        }
    }

    /**
     * Does nothing until the list holds a LabelSelectorAdapter, so filter values that arrive
     * before the labels load are not applied to any adapter.
     */
    private final void filterAdapter(String filter) {
        ListView listView = getListView();
        FilterableListAdapter filterableAdapter = null;
        ListAdapter adapter = listView != null ? listView.getAdapter() : null;
        if (adapter instanceof LabelSelectorAdapter) {
            filterableAdapter = (LabelSelectorAdapter) adapter;
        }
        if (filterableAdapter == null) {
            return;
        }
        filterableAdapter.getFilter().filter(filter);
    }

    /**
     * Second half of the custom-label flow. selectLabel stored the chosen "other" label in the
     * view model before showing the dialog, and that stored label is reported here together with
     * the entered text.
     */
    @Override // dialogs.CustomLabelDialogListener
    public void onCustomLabelEntered(String customLabelText) {
        Intrinsics.checkNotNullParameter(customLabelText, "customLabelText");
        LabelSelectionListener listener = getListener();
        if (listener != null) {
            listener.onLabelSelected(getViewModel().getImageLabel(), customLabelText);
        }
    }

    /**
     * The icon is red while listening and turns black again once listening stops.
     */
    @Override // app.photo.SpeechCallback
    public void onListeningStarted() {
        ImageView it = getMicrophoneIcon();
        if (it != null) {
            it.setImageResource(com.galsabex.android.R.drawable.microphone_icon_red);
        }
    }

    @Override // app.photo.SpeechCallback
    public void onListeningStopped() {
        ImageView it = getMicrophoneIcon();
        if (it != null) {
            it.setImageResource(com.galsabex.android.R.drawable.microphone_icon_black);
        }
    }

    /**
     * Unmatched speech becomes filter text, which the text watcher pushes through the label stream
     * to filter the list.
     */
    @Override // app.photo.SpeechCallback
    public void onNoMatch(String text) {
        Intrinsics.checkNotNullParameter(text, "filter");
        EditText filterInput = getFilterInput();
        if (filterInput != null) {
            filterInput.setText(text);
        }
    }

    @Override // app.photo.SpeechCallback
    public void onRecognitionError(int error) {
    }

    @Override // app.photo.SpeechCallback
    public void onLabelMatched(ImageLabelW label) {
        selectLabel(label);
    }

    /**
     * A label whose isOtherLabel is true needs extra text. It is kept in the view model, which
     * outlives a recreated fragment view, and a CustomLabelDialog is shown. Any other label, null
     * included, goes straight to the listener with null text.
     */
    private final void selectLabel(ImageLabelW label) {
        if (label != null && label.isOtherLabel()) {
            getViewModel().setImageLabel(label);
            CustomLabelDialog newInstance = new CustomLabelDialog();
            newInstance.setRef(this);
            FragmentManager fragmentManager = getFragmentManagerOrNull();
            // Without a fragment manager, the label stays stored but no dialog appears and the
            // listener is not called.
            if (fragmentManager == null) {
                return;
            }
            // Adding the transaction to the back stack lets Back dismiss the dialog; the tag is
            // the one getCustomLabelDialog searches for.
            FragmentTransaction transaction = fragmentManager.beginTransaction().addToBackStack(null);
            Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager\n        \u2026    .addToBackStack(null)");
            newInstance.show(transaction, "customLabelDialog");
            return;
        }
        LabelSelectionListener listener = getListener();
        if (listener != null) {
            listener.onLabelSelected(label, null);
        }
    }

    /**
     * Stops listening when the controller is already listening and starts it otherwise, so each
     * microphone tap flips the state.
     */
    private final void toggleSpeechRecognition() {
        SpeechController speechController = this.labelSpeechRecognizer;
        if (speechController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelSpeechRecognizer");
            speechController = null;
        }
        if (speechController.isListening()) {
            if (this.labelSpeechRecognizer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("labelSpeechRecognizer");
            }
            SpeechController speechController2 = this.labelSpeechRecognizer;
            speechController2.stopListening();
            return;
        }
        if (this.labelSpeechRecognizer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelSpeechRecognizer");
        }
        SpeechController speechController3 = this.labelSpeechRecognizer;
        speechController3.startListening();
    }

    /**
     * Runs on each resume, so a permission granted while the fragment was paused changes the icon
     * the next time the fragment returns.
     */
    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        SpeechController speechController = this.labelSpeechRecognizer;
        if (speechController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelSpeechRecognizer");
            speechController = null;
        }
        // Without recognition the icon is set INVISIBLE, which keeps its space. Otherwise it is
        // shown: black when ready, grey when not.
        if (!speechController.isRecognitionAvailable()) {
            ImageView it = getMicrophoneIcon();
            if (it != null) {
                it.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        if (this.labelSpeechRecognizer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelSpeechRecognizer");
        }
        SpeechController speechController2 = this.labelSpeechRecognizer;
        if (speechController2.hasAudioPermission()) {
            ImageView it2 = getMicrophoneIcon();
            if (it2 != null) {
                it2.setImageResource(com.galsabex.android.R.drawable.microphone_icon_black);
            }
        } else {
            ImageView it3 = getMicrophoneIcon();
            if (it3 != null) {
                it3.setImageResource(com.galsabex.android.R.drawable.microphone_icon_grey);
            }
        }
        ImageView it4 = getMicrophoneIcon();
        if (it4 != null) {
            it4.setVisibility(View.VISIBLE);
        }
    }
}
