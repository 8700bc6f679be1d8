package com.misalia.app.domain.access.model;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application whose participants and access rights the access editors edit, as their
 * requests give it.
 */
public interface AccountSession extends RecordRepository {
}
