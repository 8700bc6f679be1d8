/*
 * UUID value used as the id of stored Excel content, constructed from a UUID or read from a
 * stream.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

public final class ProcessSettings extends UuidValue {

    public ProcessSettings(UUID id) {
        super(id);
    }

    public ProcessSettings(InputStream in) {
        super(in);
    }
}
