package com.misalia.app.api.core.system;

import com.misalia.app.api.core.service.ServiceRegistrar;

/**
 * A module's registrar of services, as the domain's modules name it.
 */
public interface ModuleInitializer extends ServiceRegistrar {
}
