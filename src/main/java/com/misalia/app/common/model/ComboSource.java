package com.misalia.app.common.model;

import com.misalia.app.common.binding.ListSource;

/**
 * The items of a combo box that follow a key: the combo's binding makes its list model again
 * whenever the key changes (see {@link ListSource}).
 */
public interface ComboSource extends ListSource {
}
