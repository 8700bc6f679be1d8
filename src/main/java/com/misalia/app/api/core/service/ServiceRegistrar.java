package com.misalia.app.api.core.service;

/**
 * Registers a module's handlers with the service locator when the server starts.
 */
public interface ServiceRegistrar {

    void registerServices();
}
