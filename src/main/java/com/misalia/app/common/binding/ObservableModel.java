package com.misalia.app.common.binding;

import com.misalia.app.common.ui.PropertyOwner;

/**
 * A screen model without a parent model, which its views observe: what it registers hears of
 * its changes, which it reports with fireChanged.
 */
public abstract class ObservableModel extends PropertyOwner {

    protected ObservableModel() {
        super();
    }
}
