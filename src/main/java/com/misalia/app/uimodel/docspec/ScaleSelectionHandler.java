/*
 * Writes the paper size chosen in a list into the watermark presenter's settings as its scale,
 * then fires the presenter's change notification. The index is ignored.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.print.PaperSize;

class ScaleSelectionHandler implements SelectionListener<PaperSize> {
    final WatermarkOptionsPresenter presenter;

    ScaleSelectionHandler(WatermarkOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    public void applyScale(int index, PaperSize s) {
        presenter.options.setScale(s);

        presenter.fireChanged();
    }

    @Override
    public void selected(int index, PaperSize item) {
        applyScale(index, item);
    }
}
