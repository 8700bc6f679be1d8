package com.misalia.app.common.binding;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.binding.value.ValueModel;

/**
 * Makes the value model that a holder keeps for a bean.
 */
public interface ValueModelFactory extends ModelFactory<ValueModel> {

    @Override
    ValueModel create(Object bean);
}
