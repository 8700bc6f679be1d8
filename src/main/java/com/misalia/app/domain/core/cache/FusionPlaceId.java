package com.misalia.app.domain.core.cache;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * FusionPlaceシステムのID実装。
 *
 */
public final class FusionPlaceId extends com.misalia.app.domain.system.model.SystemId {

    /**
     *
     * @param i ID値
     */
    public FusionPlaceId(final UUID i) {

        super(i);
    }

    /**
     * Both constructors only delegate to UuidValue; this type adds no state.
     */
    public FusionPlaceId(final InputStream in) {

        super(in);
    }
}
