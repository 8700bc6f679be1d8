package com.misalia.app.swing.common;

import com.formdev.flatlaf.FlatLaf;
import com.google.inject.Guice;
import com.misalia.app.swing.document.DocumentColors;
import com.misalia.app.swing.icon.SvgIconFactory;
import com.misalia.app.swing.laf.LookAndFeelType;
import com.misalia.app.swing.theme.laf.FpLightLaf;
import com.misalia.f.icon.IconFactory;
import com.misalia.f.inject.ToolkitModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The running client program: its name, and the look and feel of its windows.
 */
public final class Application {

    private static volatile String name;

    private Application() {
    }

    /**
     * Names the program; a program sets it before it builds its first window. The toolkit that
     * those windows use is made ready here: the toolkit's captions, key bindings and icons (SVG
     * images) are filled by static injection (see {@link ToolkitModule}).
     */
    public static void setName(String applicationName) {
        name = applicationName;
        Guice.createInjector(new ToolkitModule(),
                binder -> binder.bind(IconFactory.class).to(SvgIconFactory.class));
    }

    /**
     * Installs the look and feel for the windows built afterwards. Where this platform does not
     * offer it, the program's default theme is installed, whose defaults hold the colours that the
     * windows read (the status bar's {@code Fp.StatusBar.*}), as the Browser and Contributor start.
     * Another look and feel takes those colours from its theme file beside the themes' own
     * ({@code BasicLookAndFeel.properties}, for Swing's basic look and feels, which every offered
     * one extends), in the themes' syntax, once it is set; the document tables take their colours
     * for it ({@link DocumentColors}).
     */
    public static void setLookAndFeel(LookAndFeelType type) {
        if (type == null || !type.isAvailable()) {
            FlatLaf.registerCustomDefaultsSource("com.misalia.app.swing.theme.laf");
            FpLightLaf.install();
            return;
        }
        try {
            UIManager.setLookAndFeel(type.getClassName());
            DocumentColors.applyLookAndFeel(type);
            final Properties theme = new Properties();
            try (InputStream in = FpLightLaf.class.getResourceAsStream("BasicLookAndFeel.properties")) {
                theme.load(in);
            }
            for (final String key : theme.stringPropertyNames()) {
                UIManager.getLookAndFeelDefaults().put(key, FlatLaf.parseDefaultsValue(key, theme.getProperty(key), null));
            }
        } catch (ReflectiveOperationException | UnsupportedLookAndFeelException | IOException e) {
            throw new IllegalStateException(type.getClassName(), e);
        }
    }
}
