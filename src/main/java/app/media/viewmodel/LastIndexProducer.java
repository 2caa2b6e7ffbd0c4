/*
 * Computes the pager's last valid index as the row id count minus one, so 4 ids give 3 and none
 * give -1. ImagePagerViewModel wraps it in a lazy value.
 */
package app.media.viewmodel;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class LastIndexProducer extends Lambda<Integer> implements Producer<Integer> {

    final ImagePagerViewModel viewModel;

    LastIndexProducer(ImagePagerViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Integer create() {
        long[] rowIds = ImagePagerViewModel.getImageRowIds(viewModel);
        return Integer.valueOf(rowIds.length - 1);
    }
}
