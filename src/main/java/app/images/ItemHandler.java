package app.images;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer callback that passes each ClickListener value to the fragment's view wrapper via
 * setModel.
 */
final class ItemHandler extends Lambda<Unit> implements Function1<ClickListener, Unit> {
    ItemHandler(ImagesFragment imagesFragment) {
        super(1);
        this.this$0 = imagesFragment;
    }

    final ImagesFragment this$0;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ClickListener clickListener) {
        handleItem(clickListener);
        return Unit.INSTANCE;
    }

    public final void handleItem(ClickListener clickListener) {
        ImagesFragment.getViewWrapper(this.this$0).setModel(clickListener);
    }
}
