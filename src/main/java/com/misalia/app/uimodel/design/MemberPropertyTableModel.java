package com.misalia.app.uimodel.design;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.table.AbstractTableModel;

import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.model.tree.EditableNode;
import com.misalia.app.common.model.tree.MemberNode;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.property.Property;

/**
 * The property values of the member selected in the tree: one row for each property of the
 * dimension that the member may have, with its name and the member's value. A value is changed
 * while the member is not locked; an empty value removes it.
 */
final class MemberPropertyTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    final TreeEditorController owner;

    MemberPropertyTableModel( TreeEditorController owner ) {
        this.owner = owner;
    }

    /** The selected member, or {@code null}. */
    DimensionMember getMember() {
        EditableNode node = owner.getSelectedNode();
        return node instanceof MemberNode ? ((MemberNode)node).getMember() : null;
    }

    private List<Property> getProperties() {
        List<Property> properties = new ArrayList<Property>();
        DimensionMember member = getMember();
        if( member == null ) {
            return properties;
        }
        Dimension2 dimension = owner.getDimension();
        for( Property property : dimension.getPropertyList().getProperties() ) {
            if( dimension.isPropertyAllowed( member, property.label(), false ) ) {
                properties.add( property );
            }
        }
        return properties;
    }

    @Override
    public int getRowCount() {
        return getProperties().size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt( int row, int column ) {
        Property property = getProperties().get( row );
        if( column == 0 ) {
            String name = LocalizedString.textOf( property.getName(), Locale.getDefault() );
            return name == null ? String.valueOf( property.label() ) : name;
        }
        Label value = getMember().resolveLabel( property.label() );
        return value == null ? null : value.toString();
    }

    @Override
    public boolean isCellEditable( int row, int column ) {
        return column == 1 && !getMember().isLocked();
    }

    @Override
    public void setValueAt( Object value, int row, int column ) {
        setValue( getProperties().get( row ).label(), value == null ? "" : value.toString() );
        fireTableRowsUpdated( row, row );
    }

    private void setValue( Label property, String text ) {
        String value = text.trim();
        owner.getDimension().setSubstitution( getMember(), property, value.isEmpty() ? null : Label.of( value ) );
        owner.setDirty( true );
    }

    /** The member's values as lines of a property's label and its value, apart by a tab. */
    String toText() {
        StringBuilder text = new StringBuilder();
        DimensionMember member = getMember();
        for( Property property : getProperties() ) {
            Label value = member.resolveLabel( property.label() );
            text.append( property.label() ).append( '\t' ).append( value == null ? "" : value.toString() ).append( '\n' );
        }
        return text.toString();
    }

    /** Sets the values that lines as {@link #toText()} writes give for the member's properties. */
    void fromText( String text ) {
        List<Property> properties = getProperties();
        for( String line : text.split( "\r?\n" ) ) {
            int tab = line.indexOf( '\t' );
            if( tab < 0 ) {
                continue;
            }
            Label label = Label.of( line.substring( 0, tab ).trim() );
            for( Property property : properties ) {
                if( label.equals( property.label() ) ) {
                    setValue( label, line.substring( tab + 1 ) );
                }
            }
        }
        fireTableDataChanged();
    }
}
