package com.misalia.basis.model.data;

/**
 * The base of a {@link LabelAdapter} that a page binds to the item it edits.
 */
public abstract class LabelAdapterBase implements LabelAdapter {

    protected LabelAdapterBase() {
    }
}
