package com.misalia.app.api.model.process;

import com.misalia.app.api.model.form.DocumentRecord;
import com.misalia.app.core.domain.model.ApplicationId;

/**
 * Gives the context of an application by its id.
 */
public interface DocumentRepository {

    DocumentRecord getContext(ApplicationId app);
}

