package com.misalia.app.core.model.config;

import com.misalia.app.model.design.access.RecordRepository;

/**
 * The application whose notices a screen shows, as 009's notice action is configured with it: a
 * {@link RecordRepository} under that name.
 */
public interface AppId extends RecordRepository {
}
