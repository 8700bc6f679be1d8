package com.misalia.app.api.model.entity;

import com.misalia.basis.data.item.LabeledItem;

/**
 * A dimension of a view: when enabled, a value, its fallback and a count.
 */
public interface ViewDimensionModel {

    boolean isEnabled();

    LabeledItem<FiscalYear> getValue();

    LabeledItem getFallback();

    int getCount();
}
