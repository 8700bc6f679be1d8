package com.misalia.app.domain.design.model;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application whose definition a design screen edits, as its requests give it.
 */
public interface DesignDocument extends RecordRepository {
}
