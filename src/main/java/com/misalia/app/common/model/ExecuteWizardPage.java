package com.misalia.app.common.model;

/**
 * Makes the value model of a page for the page's current key; a {@link CachedValueModel} makes it
 * again when the key changes.
 */
public interface ExecuteWizardPage {

    /** The key that the value model is made for. */
    Object getKey();

    /** Makes the value model for the current key. */
    ValueModel create();
}
