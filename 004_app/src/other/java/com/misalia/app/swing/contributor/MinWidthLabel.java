/*
 * Label whose preferred width is never below minWidth and whose preferred height always equals the
 * adjacent button's, so it lines up with that button in a row.
 */
package com.misalia.app.swing.contributor;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;

class MinWidthLabel extends JLabel {
    int minWidth = 60;
    final JButton heightSource;
    final ContributorPanel owner;

    MinWidthLabel(ContributorPanel owner, final JButton adjacent) {
        this.owner = owner;
        this.heightSource = adjacent;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dimension = super.getPreferredSize();
        // E.g. a text width of 42 gives a preferred width of 60, while 95 stays 95.
        dimension.setSize(Math.max(minWidth, dimension.width), heightSource.getPreferredSize().height);
        return dimension;
    }
}
