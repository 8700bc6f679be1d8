package com.misalia.app.common.binding;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;

/**
 * Makes the holder that a model keeps for a key (see {@link BindingFactory}): an implementation
 * gives {@link #createHolder(Object)}.
 */
public interface HolderFactory extends BindingFactory {

    ValueHolder createHolder(Object key);

    @Override
    default Binding createSource(Object key) {
        return createHolder(key);
    }
}
