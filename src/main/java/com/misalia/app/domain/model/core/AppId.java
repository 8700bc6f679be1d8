package com.misalia.app.domain.model.core;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * The application that a browser or contributor screen works on, as its requests give it.
 */
public interface AppId extends ApplicationId {
}
