/*
 * Checkbox binding for the secondary-enabled flag of the watermark presenter's settings. The
 * checked state is read from, and written straight to, that settings object, and the given
 * PropertyOwner goes to BooleanProperty.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class FlagToggleBinding extends BooleanProperty {
    final WatermarkOptionsPresenter presenter;

    FlagToggleBinding(WatermarkOptionsPresenter presenter, PropertyOwner v) {
        super(v);
        this.presenter = presenter;
    }

    @Override
    public boolean isChecked() {
        return presenter.options.isSecondaryEnabled();
    }

    @Override
    public void setChecked(boolean primary) {
        presenter.options.setSecondaryEnabled(primary);
    }
}
