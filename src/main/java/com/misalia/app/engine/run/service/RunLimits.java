package com.misalia.app.engine.run.service;

/**
 * Limits that a run is held to, handed to the script engine with each request.
 */
public interface RunLimits
{}
