package com.misalia.app.remote.dto.app;

/**
 * Where the spec editor saves a document: the target that the save dialog chose (a {@link
 * com.misalia.app.service.api.types.TargetId} is one).
 */
public interface PageRef {
}
