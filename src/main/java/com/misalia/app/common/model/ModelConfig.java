package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelScope;

/**
 * What a form list model shows: the scope that gives the application whose forms it lists.
 */
public interface ModelConfig<T> extends ModelScope<T> {
}
