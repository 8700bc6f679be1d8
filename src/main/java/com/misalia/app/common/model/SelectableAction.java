package com.misalia.app.common.model;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * An action that shows a selected state, as a check box or a toggle button does: a
 * {@link BooleanBinding} of the catalog editors.
 */
public interface SelectableAction extends BooleanBinding {
}
