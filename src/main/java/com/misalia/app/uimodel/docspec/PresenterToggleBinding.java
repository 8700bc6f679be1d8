/*
 * Checkbox binding for the primary-enabled flag of the watermark presenter's settings. The checked
 * state is read from, and written straight to, that settings object.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class PresenterToggleBinding extends BooleanProperty {
    final WatermarkOptionsPresenter presenter;

    PresenterToggleBinding(WatermarkOptionsPresenter presenter, PropertyOwner v) {
        super(v);
        this.presenter = presenter;
    }

    @Override
    public boolean isChecked() {
        return presenter.options.isPrimaryEnabled();
    }

    @Override
    public void setChecked(boolean primary) {
        presenter.options.setPrimaryEnabled(primary);
    }
}
