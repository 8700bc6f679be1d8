package com.misalia.app.domain.core.cache;

import com.misalia.app.api.domain.model.Place;
import com.misalia.basis.lifecycle.RemovalListener;

/**
 * {@link Place}の削除時に、そのキーに紐づく多要素認証レコードを削除するリスナ。
 *
 */
public final class FactorDeleteListener extends RemovalListener<Place> {

    /**
     * Runs on every place removal. The place must be non-null, since its key is read.
     */
    @Override
    public void onRemoved(final Place place) {

        FactorRecord.deleteByUserId(place.getKey());
    }
}
