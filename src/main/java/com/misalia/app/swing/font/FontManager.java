package com.misalia.app.swing.font;

import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.ui.FlatUIUtils;
import com.misalia.app.swing.inject.UiPreferencesQualifier;
import com.misalia.basis.util.prefs.Preferences;

import java.awt.Font;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.UIManager;
import javax.swing.text.StyleContext;

/**
 * Font manager that holds the current font and size.
 */
@Singleton
public class FontManager {
    /**
     * Defines valid font sizes.
     */
    public final static int[] FONT_SIZES = {
        6, 8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72,
    };

    /**
     * Preferences store for UI.
     */
    private final Preferences preferences;

    /**
     * Font family in use.
     */
    private String fontFamily;

    /**
     * Size of font in use.
     */
    private Float fontSize;

    /**
     * Constructor.
     *
     * @param preferences Preferences store for the UI.
     *     <p>This object holds the actual font family and size currently in use.
     */
    @Inject
    public FontManager(@UiPreferencesQualifier final Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Loads application font and size from preferences.
     */
    public void loadSavedFont() {
        // An empty family or size means nothing was saved, so the look-and-feel value is kept.
        final String family = preferences.get("font.ui.family", "");

        if (!family.isEmpty()) {
            setDefaultFont(family, true);
        }

        final String size = preferences.get("font.ui.size", "");

        if (!size.isEmpty()) {
            // A saved size that is not a number throws NumberFormatException here.
            setFontSize(Float.parseFloat(size), true);
        }

        refreshLookAndFeel();
    }

    /**
     * @param family Font family.
     * @param override True when the given font family should become the default value.
     *     Set a specific font to be used by default in this application.
     */
    public void setDefaultFont(final String family, final boolean override) {
        applyFontFamily("defaultFont", family);
        applyFontFamily("semibold.font", family);

        if (override) {
            fontFamily = family;
        }
    }

    /**
     * @param key UI manager key.
     * @param family Font family.
     *     <p>Applies the indicated family to the specified UI manager key.
     */
    private void applyFontFamily(final String key, final String family) {
        // The key must already hold a font; otherwise font.getStyle throws NullPointerException.
        final Font font = UIManager.getFont(key);
        // nonUIResource marks the font as an application value, so a look-and-feel update keeps
        // it. getFont takes a whole-number size, so 13.5 becomes 13.
        UIManager.put(
            key, FlatUIUtils.nonUIResource(StyleContext.getDefaultStyleContext()
                .getFont(family, font.getStyle(), font.getSize())));

        // This puts a fractional size such as 13.5 back after the whole-number lookup, without
        // changing the saved size.
        if (font.getSize2D() != font.getSize()) {
            setFontSize(font.getSize2D(), false);
        }
    }

    /**
     * @param size New font size.
     * @param override True when the given size should become the default value.
     *     Sets the font size to be used by default in this application.
     */
    public void setFontSize(final float size, final boolean override) {
        putFontSize("defaultFont", size);
        putFontSize("semibold.font", size);

        if (override) {
            fontSize = size;
        }
    }

    private void putFontSize(final String key, final float size) {
        // deriveFont keeps the family and style and changes only the size.
        UIManager.put(key, UIManager.getFont(key).deriveFont(size));
    }

    /**
     * Increases the app's font size.
     */
    public void increaseFontSize() {
        // The size moves one point at a time and is capped at 72. It is not snapped to FONT_SIZES,
        // so 12 becomes 13.
        setFontSize(Math.min(
            UIManager.getFont("defaultFont").getSize2D() + 1f, 72f), true);
    }

    /**
     * Decreases the app's font size.
     */
    public void decreaseFontSize() {
        // The size never goes below 6, so at 6 this leaves the size unchanged.
        setFontSize(Math.max(
            UIManager.getFont("defaultFont").getSize2D() - 1f, 6f), true);
    }

    /**
     * Restores application font size.
     */
    public void restoreSavedFontSize() {
        final String size = preferences.get("font.ui.size", "");

        // With no saved size, clearFontFamily returns to the look-and-feel size and keeps the
        // current family.
        if (size.isEmpty()) {
            clearFontFamily();
        } else {
            setFontSize(Float.parseFloat(size), true);
        }
    }

    /**
     * Resets the font family, keeping the current size.
     */
    public void clearFontSize() {
        final Font font = UIManager.getFont("defaultFont");
        // Setting the keys to null drops the application fonts, so the next lookup returns the
        // look-and-feel default.
        UIManager.put("defaultFont", (Object) null);
        UIManager.put("semibold.font", (Object) null);
        fontFamily = null;
        // Passing false keeps fontSize as it was while the old size is put back on the default
        // font.
        setFontSize(font.getSize2D(), false);
    }

    /**
     * Resets the font size, keeping the current family.
     */
    public void clearFontFamily() {
        final Font font = UIManager.getFont("defaultFont");
        // Setting the keys to null drops the application fonts, so the next lookup returns the
        // look-and-feel default.
        UIManager.put("defaultFont", (Object) null);
        UIManager.put("semibold.font", (Object) null);
        fontSize = null;
        // Passing false keeps fontFamily as it was while the old family is put back on the default
        // font.
        setDefaultFont(font.getFamily(), false);
    }

    /**
     * @return Gets font family in use if it's set.
     */
    public Optional<String> getFontFamily() {
        // Null means no family was chosen with override set, or it has since been cleared.
        if (fontFamily == null) {
            return Optional.empty();
        } else {
            return Optional.of(fontFamily);
        }
    }

    /**
     * @return Gets font size in use if it's set.
     */
    public Optional<Float> getFontSize() {
        if (fontSize == null) {
            return Optional.empty();
        } else {
            return Optional.of(fontSize);
        }
    }

    /**
     * Refreshes the look and feel.
     */
    public void refreshLookAndFeel() {
        FlatLaf.updateUILater();
    }

    /** Forgets the chosen font family, for the appearance page. */
    public void resetFontFamily() {
        clearFontSize();
    }

    /** Chooses the font family, for the appearance page. */
    public void setFontFamily(final String family, final boolean override) {
        setDefaultFont(family, override);
    }

    /** Forgets the chosen font size, for the appearance page. */
    public void resetFontSize() {
        clearFontFamily();
    }
}
