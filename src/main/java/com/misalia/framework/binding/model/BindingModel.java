package com.misalia.framework.binding.model;

import com.misalia.app.common.ui.Binding;

/**
 * What a source factory makes for its model's key (the pattern and label tables): a
 * {@link Binding}.
 */
public interface BindingModel extends Binding {
}
