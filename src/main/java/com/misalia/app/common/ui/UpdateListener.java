package com.misalia.app.common.ui;

import com.misalia.app.common.views.CacheObserver;

/**
 * Hears that its source changed, e.g. that the remembered column widths were dropped (a
 * {@link CacheObserver} reset).
 */
public interface UpdateListener extends CacheObserver {

    void updated(UpdateEvent event);

    @Override
    default void reset(Object source) {
        updated(new UpdateEvent(source));
    }
}
