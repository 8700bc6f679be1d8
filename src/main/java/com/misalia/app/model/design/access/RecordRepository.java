package com.misalia.app.model.design.access;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.design.DesignContext;

/**
 * The ID of an application as the client screens hold it: the selected application that each
 * request to the server names. The domain's application ID (AuthorityFile) implements it. The
 * contributor's models take it as their application (Document, ApplicationInfo, DocumentRef).
 */
public interface RecordRepository extends ApplicationId, DesignContext, com.misalia.app.domain.model.core.AppId,
        com.misalia.app.domain.model.scope.Project, com.misalia.app.domain.model.core.Document,
        com.misalia.app.core.entity.ref.ApplicationInfo, com.misalia.app.api.entities.core.DocumentRef,
        com.misalia.app.domain.model.core.ApplicationPackage {
}
