/*
 * Installs the look and feel at startup. apply registers the custom defaults sources, tries the
 * optional preferred theme, and falls back to the injected default when the preferred one is
 * absent or throws. applyTheme sets the Swing look and feel, schedules a UI refresh and colors the
 * title bar. It records the theme only as its final step, so getCurrentTheme returns the last
 * theme that installed fully, or empty if none has.
 */
package com.misalia.app.swing.theme;

import com.formdev.flatlaf.FlatLaf;

import java.io.File;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Represents a theme applier.
 */
@Singleton
public class ThemeApplier {

    private final Theme defaultTheme;
    private final Optional<Theme> preferredTheme;
    private Optional<Theme> currentTheme = Optional.empty();

    @Inject
    ThemeApplier(
        @Named("app.theme_default") Theme defaultTheme,
        @Named("app.theme_preferred") Optional<Theme> preferredTheme
    ) {
        this.defaultTheme = defaultTheme;
        this.preferredTheme = preferredTheme;
    }

    /**
     * Apply the theme to the root pane.
     *
     * @param defaultProperties the default theme properties
     * @param rootPane the root pane whose title bar is colored
     */
    public void apply(File defaultProperties, JRootPane rootPane) {
        // Registered before setLookAndFeel runs, so the defaults the new look and feel loads can
        // come from this package and from the given file.
        FlatLaf.registerCustomDefaultsSource("com.misalia.app.swing.theme.laf");
        FlatLaf.registerCustomDefaultsSource(defaultProperties);

        try {
            if (preferredTheme.isPresent()) {
                applyTheme(preferredTheme.get(), rootPane);
                return;
            }
        } catch (Exception e) {
            // Only an Exception is caught here; after logging, control falls through to the
            // default theme, while an Error from applyTheme propagates out of apply.
            System.err.println("Failed to apply the UI theme \""
                    + preferredTheme.get().getId() + "\", use \""
                    + defaultTheme.getId() + "\" instead.");
        }
        try {
            applyTheme(defaultTheme, rootPane);
        } catch (Exception e) {
            System.err.println("Failed to apply the default UI theme \""
                    + defaultTheme.getId() + "\".");
        }
    }

    public void applyTheme(Theme theme, JRootPane rootPane) throws UnsupportedLookAndFeelException {
        try {
            UIManager.setLookAndFeel(theme.createLookAndFeel());
            // FlatLaf.updateUILater defers updating the existing components to the new look and
            // feel until later on the event thread.
            FlatLaf.updateUILater();
            if (FlatLaf.supportsNativeWindowDecorations()) {
                applyTitleBarColors(rootPane);
            }
            currentTheme = Optional.of(theme);
        } catch (Throwable ex) {
            // sneakyThrow rethrows the original Throwable unchanged, checked or not, so callers
            // see the real cause rather than a wrapper.
            throw sneakyThrow(ex);
        }
    }

    public Optional<Theme> getCurrentTheme() {
        return currentTheme;
    }

    /**
     * UIManager.getColor returns null for an absent key, and putting a null client property value
     * removes it, so the title bar then keeps its default colors.
     */
    private void applyTitleBarColors(JRootPane rootPane) {
        // apply window title bar colors
        rootPane.putClientProperty(
                "JRootPane.titleBarBackground",
                UIManager.getColor("Fp.TitleBar.background"));
        rootPane.putClientProperty(
                "JRootPane.titleBarForeground",
                UIManager.getColor("Fp.TitleBar.foreground"));
    }

    /**
     * The cast to T is erased, so nothing is checked at runtime and ex is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(ex).
     */
    @SuppressWarnings({"unchecked", "SameReturnValue"})
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
