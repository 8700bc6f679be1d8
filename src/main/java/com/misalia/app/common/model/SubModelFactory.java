package com.misalia.app.common.model;

import com.misalia.framework.ui.model.SubModel;

/**
 * Makes one sub-model of a screen model; the factory is also the sub-model's key in the screen
 * model's store ({@link com.misalia.app.common.ui.LazyHolder}).
 */
public interface SubModelFactory extends ModelFactory<SubModel> {

    @Override
    SubModel create(Object key);
}
