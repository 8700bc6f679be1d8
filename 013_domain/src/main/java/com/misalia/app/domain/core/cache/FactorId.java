package com.misalia.app.domain.core.cache;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * {@link ApplicationId}の実装。
 *
 */
public final class FactorId extends UuidValue implements ApplicationId {

    /**
     * Both constructors only delegate to UuidValue; the type adds the ApplicationId role without
     * extra state.
     */
    public FactorId(final UUID i) {

        super(i);
    }

    public FactorId(final InputStream in) {

        super(in);
    }
}
