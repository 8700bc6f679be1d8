package com.misalia.app.domain.model.entity;

import com.misalia.basis.label.Label;

/**
 * A dimension of an application's design as the manager's dimension pages select it: the key that
 * it goes by.
 */
public interface DimensionDialog extends DesignItem {

    Label getKey();
}
