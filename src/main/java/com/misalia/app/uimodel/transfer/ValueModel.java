package com.misalia.app.uimodel.transfer;

/**
 * The value of the dimension panel: the dimension that the editor holds, read through its model.
 */
class ValueModel {

    final DimensionUiModel model;

    ValueModel(DimensionUiModel model) {
        this.model = model;
    }
}
