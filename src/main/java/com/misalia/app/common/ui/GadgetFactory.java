package com.misalia.app.common.ui;

import com.misalia.app.common.model.ModelFactory;
import com.misalia.framework.ui.model.MenuHost;

/**
 * Makes a sub-model of a form (a gadget) the first time a view asks for it; a {@link LazyHolder}
 * keeps what it made.
 */
public interface GadgetFactory extends ModelFactory<MenuHost> {

    @Override
    MenuHost create(Object key);
}
