package com.misalia.basis.ui.property;

/**
 * The base of a {@link Property} that a page binds to the item it edits.
 */
public abstract class AbstractProperty implements Property {

    protected AbstractProperty() {
    }
}
