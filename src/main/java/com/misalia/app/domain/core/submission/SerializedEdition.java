package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Edition id backed by UuidValue, built either from a UUID or from a stream; the superclass
 * does the reading.
 */
public final class SerializedEdition extends UuidValue implements ExecutionRulesId
{

    public SerializedEdition (
            UUID id)
    {
        super(id);
    }

  public SerializedEdition (
            InputStream contents)
    {
        super(contents);
    }
}
