/*
 * Shows the loaded dimension's property definitions as a two-column Swing table, reading them
 * afresh from the controller on each call.
 */
package com.misalia.app.uimodel.design;

import java.util.Locale;

import javax.swing.table.AbstractTableModel;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.property.Property;

/**
 * The properties that the edited dimension defines for its members: each one's label and name.
 */
final class PropertyDefinitionTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    final TreeEditorController owner;

    PropertyDefinitionTableModel( TreeEditorController owner ) {
        this.owner = owner;
    }

    @Override
    public int getRowCount() {
        // No rows until the controller has loaded an editor state, so the table can be shown
        // before the first load.
        return owner.editorState == null ? 0 : owner.getDimension().getPropertyList().getProperties().size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt( int row, int column ) {
        // The controller's load fires a data change, so the row indexes stay in step with the
        // current property list.
        Property property = owner.getDimension().getPropertyList().getProperties().get( row );
        if( column == 0 ) {
            return String.valueOf( property.label() );
        }
        // Column 1 holds the name in the default locale.
        return LocalizedString.textOf( property.getName(), Locale.getDefault() );
    }
}
