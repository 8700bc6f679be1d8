/*
 * Mouse handler for a command icon: a click runs the command only while it is enabled, and
 * entering the label shows the hand cursor only while it is enabled.
 */
package com.misalia.app.swing.document;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class ToggleMouseListener extends MouseAdapter
{
    final com.misalia.app.common.ui.Command item;
    final JLabel label;
    final Cursor handCursor;
    final TablePanel owner;

    ToggleMouseListener(TablePanel owner, com.misalia.app.common.ui.Command item, JLabel label,
        Cursor handCursor)
    {
        this.owner = owner;
        this.item = item;
        this.label = label;
        this.handCursor = handCursor;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (item.isEnabled())
            item.execute();
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        // Enablement is checked once on entry, so the cursor is not updated if the state changes
        // while the pointer stays over the label.
        if (item.isEnabled())
            label.setCursor(handCursor);
        else
            label.setCursor(null);
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        label.setCursor(null);
    }
}
