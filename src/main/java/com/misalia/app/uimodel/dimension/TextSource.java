package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.ui.ObservableValue;

/**
 * The label typed for the selected member, which the rename gives it: the member's own label until
 * another is typed. A new selection drops what was typed.
 */
final class TextSource implements ObservableValue<String> {

    private final DocumentModel owner;

    private String text;

    /** The member that the text was typed for. */
    private Object typedFor;

    TextSource(final DocumentModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        final Object selected = this.owner.getSelectedNode();
        if (selected != this.typedFor) {
            this.text = null;
            this.typedFor = selected;
        }
        if (this.text != null) {
            return this.text;
        }
        return selected == null || ((DimensionMember) selected).label() == null ? null
                : ((DimensionMember) selected).label().toString();
    }

    @Override
    public void setValue(final String value) {
        this.text = value;
        this.typedFor = this.owner.getSelectedNode();
        this.owner.fireChanged();
    }

    @Override
    public boolean isEditable() {
        return this.owner.canEditSelectedNode();
    }
}
