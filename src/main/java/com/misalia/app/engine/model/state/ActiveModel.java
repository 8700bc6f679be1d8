package com.misalia.app.engine.model.state;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application model that a browser works on now: the {@link RecordRepository} that the
 * notices and documents come from.
 */
public interface ActiveModel extends RecordRepository {
}
