package com.misalia.app.model.core.project;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application whose settings an editor of the Manager edits, as its requests give it.
 */
public interface Project extends RecordRepository {
}
