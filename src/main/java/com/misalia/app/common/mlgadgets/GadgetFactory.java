package com.misalia.app.common.mlgadgets;

/**
 * Makes the gadgets (form parts) that a settings dialog shows.
 */
public interface GadgetFactory {
}
