/*
 * Selection toggle for one SpecKind. It reads as selected while the owner's specKind equals its
 * kind, and selecting it writes that kind and refreshes the view.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.list.SelectableValue;

final class SpecSelector implements SelectableValue {

    public SpecSelector(SpecEditorModel owner, SpecKind kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private final SpecEditorModel owner;
    private final SpecKind kind;

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return this.owner.specKind == this.kind;
    }

    @Override
    public void setSelected(boolean selected) {
        // Deselecting is ignored; a kind is left only by selecting another kind or through
        // clearSpecSelection.
        if (!selected) {
            return;
        } else {
            this.owner.specKind = this.kind;
            this.owner.refreshView();
        }
    }

}
