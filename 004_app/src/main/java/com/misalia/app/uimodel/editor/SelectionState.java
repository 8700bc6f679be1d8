package com.misalia.app.uimodel.editor;

import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.base.core.entity.EntityType;

import java.util.List;
import java.util.Set;

/**
 * Selection state read from an entity selection. isSelectionValid checks the selected refs against
 * the given items and checksums.
 */
public interface SelectionState {
    EntityKey getKey();
    EntityRef<? extends Entity> getSelectedItem();
    Object getValue();

    EntityType getFilter();

    boolean isSelectionValid(List items, Set checksums, List<EntityRef<? extends Entity>> selected);
}
