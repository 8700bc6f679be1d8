/*
 * Singleton that changes the UI font family and size by rewriting the UIManager keys defaultFont
 * and semibold.font. It can remember the chosen values and keeps them in preferences under
 * font.ui.family and font.ui.size. loadSavedFonts applies the stored values at startup and then
 * schedules a FlatLaf UI update. The setters and resets do not refresh by themselves, so callers
 * must call refreshLookAndFeel. Both keys must already hold a font, or the lookups here throw
 * NullPointerException.
 */
package com.misalia.app.swing.font;

import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.ui.FlatUIUtils;
import com.misalia.app.swing.inject.InjectionBinding;
import com.misalia.basis.util.prefs.PreferenceStore;

import java.awt.Font;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.UIManager;
import javax.swing.text.StyleContext;

@Singleton
public class FontSettings {

    private final PreferenceStore preferences;

    private String fontFamily;
    private Float fontSize;

    @Inject
    public FontSettings(@InjectionBinding PreferenceStore pref) {
        preferences = pref;
    }

    public void loadSavedFonts() {
        // An empty string means nothing was saved. Family is applied before size because applying
        // a family re-derives the size from the current font.
        String family = preferences.getString("font.ui.family", "");
        if (!family.isEmpty()) {
            setFontFamily(family, false, true);
        }
        String sz = preferences.getString("font.ui.size", "");
        if (!sz.isEmpty()) {
            // A malformed stored size throws NumberFormatException here, which ends the load
            // before the look and feel is refreshed.
            setFontSize(Float.parseFloat(sz), false, true);
        }
        refreshLookAndFeel();
    }

    /**
     * repaint saves the family to preferences and perm records it in fontFamily; loadSavedFonts
     * passes only perm, because the value already came from preferences.
     */
    public void setFontFamily(String family, boolean repaint, boolean perm) {
        applyFontFamily("defaultFont", family);
        applyFontFamily("semibold.font", family);
        if (perm) {
            this.fontFamily = family;
        }
        if (repaint) {
            preferences.putString("font.ui.family", family);
        }
    }

    private void applyFontFamily(String key, String family) {
        Font font = UIManager.getFont(key);
        // StyleContext takes the size as an int, and Font rounds its float size, so a 13.5 pt font
        // yields a 14 pt face. The size check below then derives it back to 13.5. nonUIResource
        // keeps a look-and-feel update from replacing the font.
        UIManager.put(key, FlatUIUtils.nonUIResource(StyleContext.getDefaultStyleContext().getFont(family, font.getStyle(), font.getSize())));
        if (font.getSize2D() != font.getSize()) {
            // Both flags are false, so this only corrects the size and neither records nor saves
            // it.
            setFontSize(font.getSize2D(), false, false);
        }
    }

    public void setFontSize(float size, boolean repaint, boolean perm) {
        applyFontSize("defaultFont", size);
        applyFontSize("semibold.font", size);

        if (perm) {
            this.fontSize = size;
        }
        if (repaint) {
            preferences.putString("font.ui.size", Float.toString(size));
        }
    }

    public void applyFontSize(String key, float size) {
        // deriveFont(float) keeps the family and style and changes only the size.
        UIManager.put(key, UIManager.getFont(key).deriveFont(size));
    }

    /**
     * Reads the current font before the keys are cleared. Clearing both keys lets the
     * look-and-feel default family come back, and setFontSize then resizes that default to the
     * size in use, without recording or saving it.
     */
    public void resetFontFamily() {
        Font font = UIManager.getFont("defaultFont");
        UIManager.put("defaultFont", null);
        UIManager.put("semibold.font", null);
        this.fontFamily = null;
        preferences.putString("font.ui.family", "");

        setFontSize(font.getSize2D(), false, false);
    }

    /**
     * Mirrors resetFontFamily: it clears the keys and the saved size, then puts the family that
     * was in use back onto the default font.
     */
    public void resetFontSize() {
        Font font = UIManager.getFont("defaultFont");
        UIManager.put("defaultFont", null);
        UIManager.put("semibold.font", null);
        this.fontSize = null;
        preferences.putString("font.ui.size", "");

        setFontFamily(font.getFamily(), false, false);
    }

    /**
     * Empty until a family is applied with perm set, and again after resetFontFamily.
     */
    public Optional<String> getFontFamily() {
        if (fontFamily == null) {
            return Optional.empty();
        }
        return Optional.of(fontFamily);
    }

    public Optional<Float> getFontSize() {
        if (fontSize == null) {
            return Optional.empty();
        }
        return Optional.of(fontSize);
    }

    /**
     * FlatLaf performs the update of all windows later on the event dispatch thread, not during
     * this call.
     */
    public void refreshLookAndFeel() {
        FlatLaf.updateUILater();
    }

}
