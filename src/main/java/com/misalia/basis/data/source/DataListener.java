package com.misalia.basis.data.source;

import com.misalia.basis.localization.source.ChangeListener2;

/**
 * Told when the data of a {@link DataSource} changes (the locale that a document is shown in), for
 * as long as what it updates lives.
 */
public interface DataListener extends ChangeListener2 {

    void onDataChanged();

    @Override
    boolean isAlive();

    @Override
    default void notifyChanged() {
        onDataChanged();
    }
}
