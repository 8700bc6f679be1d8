package com.misalia.app.swing.common;

import com.misalia.app.swing.laf.LookAndFeelType;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The running client program: its name, and the look and feel of its windows.
 */
public final class Application {

    private static volatile String name;

    private Application() {
    }

    /** Names the program; a program sets it before it builds its first window. */
    public static void setName(String applicationName) {
        name = applicationName;
    }

    /**
     * Installs the look and feel for the windows built afterwards. Where this platform does not
     * offer it, the current look and feel stays.
     */
    public static void setLookAndFeel(LookAndFeelType type) {
        if (type == null || !type.isAvailable()) {
            return;
        }
        try {
            UIManager.setLookAndFeel(type.getClassName());
        } catch (ReflectiveOperationException | UnsupportedLookAndFeelException e) {
            throw new IllegalStateException(type.getClassName(), e);
        }
    }
}
