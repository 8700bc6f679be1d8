package com.misalia.app.domain.entity.design;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application whose process definitions the process administration screens edit, as their
 * requests give it.
 */
public interface Definition extends RecordRepository {
}
