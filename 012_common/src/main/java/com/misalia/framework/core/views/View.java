package com.misalia.framework.core.views;

import com.misalia.app.common.ui.Binding;

/**
 * A table or list view that a view factory makes for its model: a {@link Binding} under the name
 * that the account screens give it.
 */
public interface View extends Binding {
}
