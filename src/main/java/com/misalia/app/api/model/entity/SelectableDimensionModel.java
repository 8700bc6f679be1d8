package com.misalia.app.api.model.entity;

import com.misalia.basis.data.item.LabeledItem;

/**
 * A dimension of a ledger that may be locked to a base.
 */
public interface SelectableDimensionModel {

    LabeledItem<RouteNode> getBaseDimension();

    boolean isLocked();
}
