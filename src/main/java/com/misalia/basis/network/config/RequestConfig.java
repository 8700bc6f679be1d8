package com.misalia.basis.network.config;

/**
 * Settings that a request carries to the task that sends it.
 */
public interface RequestConfig {
}
