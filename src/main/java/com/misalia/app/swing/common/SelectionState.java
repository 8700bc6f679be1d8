package com.misalia.app.swing.common;

import java.util.List;
import java.util.Set;

import com.misalia.basis.text.item.ItemKey;
import com.misalia.core.model.key.ItemPath;
import com.misalia.core.model.key.Value;
import com.misalia.core.model.key.ValueType;

/**
 * A choice of a key that the user makes in a dialog: whether it was made from the items, targets
 * and value types offered, and what was chosen.
 */
public interface SelectionState {

    /** Lets the user choose; true when a choice was made, which the getters then give. */
    boolean isSelectionValid(List items, Set allowedTargets, List<ValueType<? extends Value>> valueTypes);

    ItemKey getKey();

    ItemPath getFilter();

    ValueType<? extends Value> getSelectedItem();

    Object getValue();
}
