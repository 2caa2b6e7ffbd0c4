/*
 * Supplies the ImagesViewModel scoped to the fragment.
 */
package app.images;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionViewModelProvider extends Lambda<ImagesViewModel> implements Function0<ImagesViewModel> {
    InspectionViewModelProvider(ImagesFragment imagesFragment) {
        super(0);
        this.this$0 = imagesFragment;
    }

    final ImagesFragment this$0;

    @Override // kotlin.jvm.functions.Function0
    public final ImagesViewModel invoke() {
        // ViewModelProvider returns the instance already held in the fragment's ViewModel store
        // when there is one. Repeated calls therefore share a single ViewModel.
        return (ImagesViewModel) new ViewModelProvider(this.this$0).get(ImagesViewModel.class);
    }
}
