package com.misalia.app.uimodel.dimension;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.uimodel.editor2.PropertyOwner;
import com.misalia.basis.document.Document;
import com.misalia.basis.document.Entry;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.value.Key;
import com.misalia.core.model.value.Attribute;
import com.misalia.core.model.value.Value;

/**
 * Backs the property sidebar with the selected member's property values: the rows are the
 * dimension's properties, each value is the member's value of that property, and its choices are
 * the values that the dimension allows the member there.
 */
final class SidebarCallbacks implements PropertyOwner {

    final SidebarProvider owner;

    SidebarCallbacks(final SidebarProvider owner) {
        this.owner = owner;
    }

    /** The selected member, or null while no member is selected. */
    private DimensionMember member() {
        final Object selected = this.owner.owner.getSelectedNode();
        return this.owner.owner.getDocument() == null || !(selected instanceof DimensionMember) ? null
                : (DimensionMember) selected;
    }

    /** The rows follow the selected member. */
    @Override
    public Object getRowState() {
        return this.owner.owner.getSelectedNode();
    }

    /** The values follow each change that makes the views rebuild their content. */
    @Override
    public Object getColumnState() {
        return this.owner.owner.refreshToken;
    }

    @Override
    public Document getDocument() {
        return this.owner.owner.getDocument() == null ? null : this.owner.owner.getDocument().getItems();
    }

    @Override
    public boolean isValueEditable(final Key key) {
        final DimensionMember member = member();
        return member != null && this.owner.owner.canEditSelectedNode()
                && this.owner.owner.getDocument().getDimension().isPropertyAllowed(member, key.label(), false);
    }

    @Override
    public boolean isEditable(final Entry item) {
        return item != null && !item.isFixed() && member() != null && this.owner.owner.canEditSelectedNode();
    }

    @Override
    public List<Attribute> getPropertiesOf(final Entry item) {
        final List<Attribute> choices = new ArrayList<Attribute>();
        final DimensionMember member = member();
        if (member == null || item == null) {
            return choices;
        }
        for (final com.misalia.basis.model.core.Item choice : this.owner.owner.getDocument().getDimension()
                .candidatesFor(member, item.getKey().label())) {
            choices.add(() -> Label.of(choice));
        }
        return choices;
    }

    @Override
    public Value getValueOf(final Key key) {
        final DimensionMember member = member();
        final Label value = member == null ? null : member.resolveLabel(key.label());
        return value == null ? null : () -> value;
    }

    @Override
    public void setValueOf(final Key item, final Value value) {
        final DimensionMember member = member();
        this.owner.owner.getDocument().getDimension().setSubstitution(member, item.label(),
                value == null || value.getKey() == null ? null : value.getKey().label());
        this.owner.owner.setDirty(true);
        this.owner.owner.fireChanged();
    }
}
