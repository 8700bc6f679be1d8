/*
 * Writes the page orientation chosen in a list into the watermark presenter's settings as its
 * rotation, then fires the presenter's change notification. The index is ignored.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.print.PageOrientation;

class RotationSelectionHandler implements SelectionListener<PageOrientation> {
    final WatermarkOptionsPresenter presenter;

    RotationSelectionHandler(WatermarkOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    public void applyRotation(int index, PageOrientation s) {
        presenter.options.setRotation(s);

        presenter.fireChanged();
    }

    @Override
    public void selected(int index, PageOrientation item) {
        applyRotation(index, item);
    }
}
