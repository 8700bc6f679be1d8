/*
 * Binds the owner dimension's filter and value kind to the selection controls and reports which of
 * them may be used. Both setters do nothing without a dimension. Otherwise they write the value,
 * mark the owner dirty and fire a change so views redraw.
 */
package com.misalia.app.uimodel.transfer;

import com.misalia.basis.model.choice.AppFilter;
import com.misalia.base.meta.item.DimensionBinding;
import com.misalia.app.common.dimension.model.ValueKind;

import java.util.Locale;

final class SelectionBinding extends DimensionBinding {

    final DimensionUiModel owner;

    SelectionBinding(DimensionUiModel owner) {
        this.owner = owner;
    }

    @Override
    public AppFilter getSelection() {
        return AppFilter.of(owner.getDimension());
    }

    @Override
    public void setSelection(AppFilter filter) {
        if (owner.getDimension() == null) {
            return;
        }
        owner.getDimension().setFilter(filter);
        owner.setDirty(true);
        owner.fireChanged();
    }

    /**
     * The filter control is offered only when the owner may edit, a dimension is loaded and that
     * dimension supports filters.
     */
    @Override
    public boolean hasSelection() {
        if (!owner.canEdit()) {
            return false;
        } else if (owner.getDimension() == null) {
            return false;
        } else {
            return owner.getDimension().supportsFilter();
        }
    }

    @Override
    public ValueKind getLeafSelection() {
        return ValueKind.of(owner.getDimension());
    }

    /**
     * Example: with no dimension loaded, nothing changes and the owner stays clean.
     */
    @Override
    public void setLeafSelection(ValueKind leafKind) {
        if (owner.getDimension() == null) {
            return;
        }
        owner.getDimension().setValueKind(leafKind);
        owner.setDirty(true);
        owner.fireChanged();
    }

    @Override
    public boolean canEdit() {
        // Follows the owner's edit right and nothing else.
        if (!owner.canEdit()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when no dimension is loaded. Otherwise it reports whether the dimension's value kind is
     * locked.
     */
    @Override
    public boolean isEmpty() {
        if (owner.getDimension() == null) {
            return true;
        } else {
            return owner.getDimension().isValueKindLocked();
        }
    }

    @Override
    public Locale[] getLocales() {
        return owner.getLocales();
    }

}
