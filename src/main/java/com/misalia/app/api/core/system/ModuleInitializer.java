package com.misalia.app.api.core.system;

import com.misalia.app.api.core.service.ServiceRegistrar;

/**
 * The registrar of services that the domain's modules use.
 */
public interface ModuleInitializer extends ServiceRegistrar {
}
