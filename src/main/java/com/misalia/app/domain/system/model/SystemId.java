package com.misalia.app.domain.system.model;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * The ID of the system record (FusionPlaceId is the stored one).
 */
public abstract class SystemId extends UuidValue {

    protected SystemId(final UUID id) {
        super(id);
    }

    protected SystemId(final InputStream in) {
        super(in);
    }
}
