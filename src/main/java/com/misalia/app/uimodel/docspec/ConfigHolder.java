/*
 * Exposes the number format of a ContainerModel's AxisConfig through FormatHolder, so a
 * UnitFormatModel can read and replace it.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.config.AxisConfig;
import com.misalia.basis.format.NumberFormatSpec;

class ConfigHolder implements FormatHolder {
    
    final ContainerModel owner;
    private AxisConfig config;
    
    ConfigHolder(ContainerModel owner) {
        this.owner = owner;
        // The config is captured once here, so the owner's source must be assigned before this
        // holder is built.
        this.config = owner.source;
    }
    
    @Override
    public Object getValue() {
        return this.config;
    }
    
    @Override
    public NumberFormatSpec getFormat() {
        return this.config.getNumberFormat();
    }
    
    @Override
    public void setFormat(NumberFormatSpec cfg) {
        this.config.setNumberFormat(cfg);
    }
    
}
