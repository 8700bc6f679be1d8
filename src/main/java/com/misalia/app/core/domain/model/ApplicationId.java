package com.misalia.app.core.domain.model;

import com.misalia.basis.label.ByteKey;

/**
 * The ID of an application; equal keys name the same application. The domain's UUID keys
 * implement it.
 */
public interface ApplicationId extends ByteKey, com.misalia.app.data.model.project.Project,
        com.misalia.app.api.entities.core.DocumentRef, com.misalia.app.domain.model.node.ModelNode,
        com.misalia.app.domain.model.store.DataStore {
}
