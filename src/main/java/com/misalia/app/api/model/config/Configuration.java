package com.misalia.app.api.model.config;

/**
 * The submission configuration that applies to a user account.
 */
public interface Configuration {
}
