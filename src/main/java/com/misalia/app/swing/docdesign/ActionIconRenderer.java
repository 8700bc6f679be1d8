/*
 * Picks the list cell icon for an action spec from its type alone. FORM gets the form action icon
 * and SCRIPT the script action icon; any other type, or any value that is not a TypedAnnotation,
 * gets null.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.components.IconProvider;
import com.misalia.app.common.annotation.TypedAnnotation;

import javax.swing.Icon;
import javax.swing.JList;

class ActionIconRenderer implements IconProvider
{
    final TriggerPanel panel;
    
    ActionIconRenderer( TriggerPanel _panel )
    {
        this.panel = _panel;
    }

    public Icon getIcon( JList list , Object value , int index , boolean isSelected ,
            boolean cellHasFocus )
    {
        // Values that are not TypedAnnotation, null included, get no icon.
        if ( !( value instanceof TypedAnnotation ) )
        {
            return ( null );
        }

        TypedAnnotation actionSpec = ( TypedAnnotation ) value;

        // Selection and focus are not read, so a selected row keeps its icon.
        switch ( actionSpec.getType() )
        {
        case FORM:
            return ( DocDesignIcons.formActionIcon );
        case SCRIPT:
            return ( DocDesignIcons.scriptActionIcon );
        }

        return ( null );
    }
}
