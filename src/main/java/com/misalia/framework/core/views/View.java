package com.misalia.framework.core.views;

import com.misalia.app.common.ui.Binding;

/**
 * A table or list view that a view factory of the account screens makes for its model: a
 * {@link Binding}.
 */
public interface View extends Binding {
}
