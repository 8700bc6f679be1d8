/*
 * Label whose icon follows a command's enabled state: getIcon returns the full icon while the
 * command is enabled and the grayed one otherwise, checking anew each time the icon is read.
 */
package com.misalia.app.swing.document;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

class ToggleLabel extends JLabel
{
    final com.misalia.app.common.ui.Command item;
    final ImageIcon activeIcon;
    final Icon inactiveIcon;
    final TablePanel owner;

    ToggleLabel(TablePanel owner, com.misalia.app.common.ui.Command item,
        ImageIcon activeIcon, Icon inactiveIcon)
    {
        this.owner = owner;
        this.item = item;
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
    }

    @Override
    public Icon getIcon()
    {
        return item.isEnabled() ? activeIcon : inactiveIcon;
    }
}
