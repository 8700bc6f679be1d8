package com.misalia.basis.text.value;

import com.misalia.basis.model.data.KeyIndex;

/**
 * The key that an option of the contributor's status list is looked up by: a label, which
 * {@link com.misalia.basis.label.Label} implements.
 */
public interface ValueKey extends KeyIndex {
}
