/*
 * Describes a selectable look and feel by name, class name and instance.
 */
package com.misalia.f.laf;

import javax.swing.LookAndFeel;

public interface LookAndFeelEntry {

    String getName();

    String getClassName();

    LookAndFeel getLookAndFeel();
}
