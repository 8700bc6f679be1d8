package com.misalia.app.ledger.model;

/**
 * Local toggle interface for on/off switches.
 *
 */
public interface Toggle {

    boolean isEnabled();

    /**
     * The setter paired with isEnabled.
     */
    void setEnabled(boolean flag);
}
