package com.misalia.app.swing.laf;

import javax.swing.LookAndFeel;

/**
 * The look and feels that the clients offer, each with the class that implements it. A type whose
 * class is not on the class path, or that this platform does not support, is not available.
 */
public enum LookAndFeelType {
    METAL("Metal", "javax.swing.plaf.metal.MetalLookAndFeel"),
    NIMBUS("Nimbus", "javax.swing.plaf.nimbus.NimbusLookAndFeel"),
    MOTIF("Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel"),
    WIN("Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel"),
    WIN_CLASSIC("Windows Classic", "com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel"),
    PLASTIC("Plastic", "com.jgoodies.looks.plastic.PlasticLookAndFeel"),
    PLASTIC3D("Plastic 3D", "com.jgoodies.looks.plastic.Plastic3DLookAndFeel");

    private final String displayName;
    private final String className;

    private LookAndFeelType(final String displayName, final String className) {
        this.displayName = displayName;
        this.className = className;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getClassName() {
        return className;
    }

    public boolean isAvailable() {
        try {
            return ((LookAndFeel) Class.forName(className).getDeclaredConstructor().newInstance())
                    .isSupportedLookAndFeel();
        } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
            return false;
        }
    }

    /**
     * The type of that name (as toString gives it), or null for null or an unknown name.
     */
    public static LookAndFeelType parse(final String text) {
        for (final LookAndFeelType type : values()) {
            if (type.name().equals(text)) {
                return type;
            }
        }
        return null;
    }
}
