package com.misalia.app.domain.core.cache;

import com.misalia.basis.model.value.UuidKey;

import java.io.InputStream;
import java.util.UUID;

/**
 * FusionPlaceシステムのID実装。
 *
 */
public final class FusionPlaceId extends UuidKey {

    /**
     *
     * @param i ID値
     */
    public FusionPlaceId(final UUID i) {

        super(i);
    }

    /**
     * Both constructors only delegate to UuidKey; this type adds no state.
     */
    public FusionPlaceId(final InputStream in) {

        super(in);
    }
}
