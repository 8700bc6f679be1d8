/*
 * Format holder that exposes the unit number format of the watermark spec and returns the spec
 * itself as its value.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.basis.format.NumberFormatSpec;

class WatermarkSourceAdapter implements FormatHolder {

    final WatermarkSettingsModel  owner;

    private WatermarkSpec      source;

    WatermarkSourceAdapter(WatermarkSettingsModel parent) {
        owner = parent;
        // Copies the spec reference once, so the owner's source must already be set when this is
        // built.
        source = owner.source;
    }

    @Override
    public Object getValue() {
        return source;
    }

    @Override
    public NumberFormatSpec getFormat() {
        return source.getUnitFormat();
    }

    @Override
    public void setFormat(NumberFormatSpec format) {
        source.setUnitFormat(format);
    }
}
