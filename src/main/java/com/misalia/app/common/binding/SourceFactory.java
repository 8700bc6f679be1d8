package com.misalia.app.common.binding;

import com.misalia.app.common.ui.BindingFactory;

/**
 * Makes the table source that a model's {@link BindingRegistry} keeps (the patterns or labels
 * shown): a {@link BindingFactory}.
 */
public interface SourceFactory extends BindingFactory {
}
