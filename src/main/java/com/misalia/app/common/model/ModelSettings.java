package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelScope;

/**
 * What a design model shows (routes, permissions): the scope that gives the application whose
 * settings it reads.
 */
public interface ModelSettings<T> extends ModelScope<T> {
}
