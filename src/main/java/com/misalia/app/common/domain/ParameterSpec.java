package com.misalia.app.common.domain;

/**
 * A parameter of a document spec as the design panel's parameter page keeps the one it shows
 * ({@code settings.ParameterEntry} is one).
 */
public interface ParameterSpec {
}
