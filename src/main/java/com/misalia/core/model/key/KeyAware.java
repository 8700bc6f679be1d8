package com.misalia.core.model.key;

import com.misalia.basis.text.item.ItemKey;

/**
 * Something that stands for an item of a list and knows the key under which the list selects it.
 */
public interface KeyAware {

	ItemKey toSelection();
}
