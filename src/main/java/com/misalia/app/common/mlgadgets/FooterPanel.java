package com.misalia.app.common.mlgadgets;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The footer of an object editor panel whose class adds no buttons of its own: the button bar of
 * the panel's model, empty until buttons are added.
 */
public class FooterPanel extends ButtonBar {

    public FooterPanel(final BindingNode model, final Object captions) {
        super(model, captions);
    }
}
