package com.misalia.app.common.mvc;

import com.misalia.app.common.list.ItemBinding;

/**
 * The choices of a combo box and the chosen one (an {@link ItemBinding}).
 *
 * @param <T> the choices
 */
public interface ChoiceComboModel<T> extends ItemBinding<T> {
}
