package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelScope;

/**
 * What a settings model shows: the scope that gives its document.
 */
public interface ModelOptions<T> extends ModelScope<T> {
}
