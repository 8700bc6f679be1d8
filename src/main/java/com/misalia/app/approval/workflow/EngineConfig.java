package com.misalia.app.approval.workflow;

/**
 * Configures a process engine.
 */
public interface EngineConfig {
}
