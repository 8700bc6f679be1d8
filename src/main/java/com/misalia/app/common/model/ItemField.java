package com.misalia.app.common.model;

import com.misalia.app.common.dimension.MemberListDefinition;
import com.misalia.app.common.model.attributes.AttributeSet;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;

/**
 * A member list of a dimension as a row of the dimension's member-list table: its label and the
 * definition whose rule lists its members. A reserved member list is locked.
 */
public final class ItemField implements TreeEntry {

    private final MemberListDefinition definition;

    private AttributeSet attributes = new AttributeSet();

    public ItemField(MemberListDefinition definition) {
        this.definition = definition;
    }

    public MemberListDefinition getDefinition() {
        return definition;
    }

    /** The member list's label. */
    public Label getName() {
        return definition.label();
    }

    public void setName(Identifier name) {
        definition.setLabel(Label.of(name));
    }

    /** Gives the member list the name. */
    public void setDataType(com.misalia.core.data.value.DataType name) {
        definition.setName(name.getName());
    }

    public boolean isLocked() {
        return definition.isReserved();
    }

    @Override
    public AttributeSet getAttributes() {
        return attributes;
    }

    @Override
    public void setAttributes(AttributeSet attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean isEditable() {
        return !isLocked();
    }
}
