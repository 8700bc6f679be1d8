/*
 * Selection handler for the watermark type list: each pick casts the value to WatermarkType,
 * writes it to the spec given at construction and fires the settings model's change; the row index
 * is unused.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.app.common.spec.WatermarkType;
import com.misalia.app.common.ui.SelectionHandler;

class WatermarkTypeListener implements SelectionHandler<WatermarkType> {

    final WatermarkSpec      source;
    final WatermarkSettingsModel  owner;

    WatermarkTypeListener(WatermarkSettingsModel parent,
        WatermarkSpec s) {
        owner = parent;
        source = s;
    }

    public void applyType(int r, WatermarkType t) {
        source.setType(t);
        owner.fireChanged();
    }

    @Override
    public void selected(int r, Object o) {
        applyType(r, (WatermarkType) o);
    }
}
