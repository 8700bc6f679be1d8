package com.misalia.app.common.config;

/**
 * Options of an editor session.
 */
public interface SessionOptions {
}
