package app.images;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer callback that passes each InspectionImagesModel value to the fragment's view wrapper via
 * setModel.
 */
final class ItemHandler extends Lambda<Unit> implements Function1<InspectionImagesModel, Unit> {
    ItemHandler(ImagesFragment imagesFragment) {
        super(1);
        this.this$0 = imagesFragment;
    }

    final ImagesFragment this$0;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(InspectionImagesModel clickListener) {
        handleItem(clickListener);
        return Unit.INSTANCE;
    }

    public final void handleItem(InspectionImagesModel clickListener) {
        ImagesFragment.getViewWrapper(this.this$0).setModel(clickListener);
    }
}
