package com.misalia.app.domain.core.cache;

import com.misalia.app.model.security.mfa.MultiFactorAuthId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * {@link MultiFactorAuthId}の実装。
 *
 */
public final class FactorId extends UuidValue implements MultiFactorAuthId {

    /**
     * Both constructors only delegate to UuidValue; the type adds the MultiFactorAuthId role without
     * extra state.
     */
    public FactorId(final UUID i) {

        super(i);
    }

    public FactorId(final InputStream in) {

        super(in);
    }
}
