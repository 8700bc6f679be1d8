package com.misalia.app.api.core.process;

import com.misalia.app.core.domain.model.ApplicationId;

/**
 * Gives the process configuration of an application.
 */
public interface ProcessConfigurationService {

    ProcessConfiguration getConfiguration(ApplicationId applicationId);
}
