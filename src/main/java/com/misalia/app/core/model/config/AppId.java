package com.misalia.app.core.model.config;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application whose notices a screen shows, as the notice action is configured with it: a
 * {@link RecordRepository}.
 */
public interface AppId extends RecordRepository {
}
