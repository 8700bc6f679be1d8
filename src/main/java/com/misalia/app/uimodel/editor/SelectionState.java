/*
 * Describes a selection by its text key, selected reference, value and localized filter.
 * Implementations decide whether the selection is still valid given items, checksums and selected
 * entity refs.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.model.text.Referable;
import com.misalia.basis.model.text.TextKey;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.model.types.Reference;

import java.util.List;
import java.util.Set;

public interface SelectionState {
    TextKey getKey();
    Reference<? extends Referable> getSelectedItem();
    Object getValue();

    LocalizedText getFilter();

    boolean isSelectionValid(List items, Set checksums, List<EntityRef<? extends Entity>> selected);
}
