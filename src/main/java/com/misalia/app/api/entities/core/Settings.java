package com.misalia.app.api.entities.core;

/**
 * The settings that a request reads a store's forms under (the target they are read for).
 */
public interface Settings {
}
