package com.galsabex.android.screens.inspectionimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;

import java.util.List;

import app.media.viewmodel.ImagePagerViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.galsabex.android.activities.FunctionObserver;

/**
 * Full screen pager over an inspection's photos: previous and next (buttons or a fling), rotation
 * by quarter turns (written back to the file when the photo is left or the screen closes), and
 * pinch zoom.
 */
public final class InspectionImageActivity extends AppCompatActivity implements View.OnClickListener, InspectionImageView.SwipeListener {
    public static final Intents Companion = new Intents();

    public static final class Intents {
        private Intents() {
        }

        public final Intent newIntent(Context context, List<InspectionImageW> images, int index, int[] missingLabelIds) {
            long[] imageIds = new long[images.size()];
            for (int i = 0; i < imageIds.length; i++) {
                imageIds[i] = images.get(i).getRecordId();
            }
            return new Intent(context, InspectionImageActivity.class)
                    .putExtra("image_ids", imageIds)
                    .putExtra("index", index)
                    .putExtra("missing_label_ids", missingLabelIds);
        }
    }

    private final Lazy viewModel = LazyKt.lazy(new InspectionImageViewModelFactory(this));

    private ImagePagerViewModel getViewModel() {
        return (ImagePagerViewModel) this.viewModel.getValue();
    }

    private InspectionImageView getImageView() {
        return findViewById(R.id.imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inspection_image_activity);
        getImageView().setSwipeListener(this);
        for (int id : new int[]{R.id.previousButton, R.id.nextButton, R.id.rotateLeftButton, R.id.rotateRightButton}) {
            findViewById(id).setOnClickListener(this);
        }
        long[] imageIds = getIntent().getLongArrayExtra("image_ids");
        getViewModel().init(getApplication(), imageIds != null ? imageIds : new long[0], getIntent().getIntExtra("index", 0));
        getViewModel().getBitmapData().observe(this, new FunctionObserver((Function1<Bitmap, Unit>) bitmap -> {
            getImageView().resetZoom();
            getImageView().setImageBitmap(bitmap);
            return Unit.INSTANCE;
        }));
        getViewModel().getImageData().observe(this, new FunctionObserver((Function1<InspectionImageW, Unit>) image -> {
            ImageLabelW label = image != null ? image.getImageLabel() : null;
            ((TextView) findViewById(R.id.labelText)).setText(label != null ? label.getLabel() : getString(R.string.no_label));
            return Unit.INSTANCE;
        }));
        getViewModel().getLoadErrorData().observe(this, new FunctionObserver((Function1<Boolean, Unit>) failed -> {
            findViewById(R.id.loadErrorText).setVisibility(Boolean.TRUE.equals(failed) ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previousButton) {
            getViewModel().previous();
        } else if (id == R.id.nextButton) {
            getViewModel().next();
        } else if (id == R.id.rotateLeftButton) {
            getViewModel().rotate(-90);
        } else if (id == R.id.rotateRightButton) {
            getViewModel().rotate(90);
        }
    }

    @Override
    public void onSwipe(boolean toNext) {
        if (toNext) {
            getViewModel().next();
        } else {
            getViewModel().previous();
        }
    }
}
