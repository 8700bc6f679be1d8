/*
 * Label whose preferred width is at least 60 pixels and whose preferred height always equals the
 * linked button's: text 25 pixels wide gives 60, while text 90 pixels wide keeps 90.
 */
package com.misalia.app.swing.contributor;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;

class MinWidthLabel extends JLabel
{
    int minWidth = 60;
    final JButton button;
    final ContributorPanel owner;

    MinWidthLabel(ContributorPanel panel, JButton button)
    {
        this.owner = panel;
        this.button = button;
    }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension prf = super.getPreferredSize();
        prf.setSize(Math.max(minWidth, prf.width),
            this.button.getPreferredSize().height);

        return prf;
    }
}
