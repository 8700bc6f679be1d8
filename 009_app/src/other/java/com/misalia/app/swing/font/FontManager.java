/*
 * Tracks the user's UI font family and size and applies them to the "defaultFont" and
 * "semibold.font" UIManager entries. loadSavedFonts reads the stored choices, applies the family
 * before the size, then schedules a UI refresh. The two fields hold only choices made with persist
 * set to true, and the getters return them as empty Optionals until then or after a reset. Only
 * loadSavedFonts refreshes the UI itself; after the other setters and resets a caller must invoke
 * refreshLookAndFeel.
 */
package com.misalia.app.swing.font;

import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.ui.FlatUIUtils;
import com.misalia.core.util.prefs.PreferenceStore2;
import com.misalia.app.swing.bindings.SettingsQualifier;

import java.awt.Font;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.UIManager;
import javax.swing.text.StyleContext;

@Singleton
public class FontManager {

    private final PreferenceStore2 settings;
    private String fontFamily;
    private Float fontSize;

    @Inject
    public FontManager(@SettingsQualifier PreferenceStore2 settings) {
        this.settings = settings;
    }

    public void loadSavedFonts() {
        String family = settings.getString("font.ui.family", "");
        if (!family.isEmpty()) setFontFamily(family, true);
        String size = settings.getString("font.ui.size", "");
        // Float.parseFloat throws NumberFormatException if the stored size is not a number.
        // Applying the size after the family keeps it from being replaced by the family's integer
        // size.
        if (!size.isEmpty()) setFontSize(Float.parseFloat(size), true);
        refreshLookAndFeel();
    }

    /**
     * Applies the family to the default and semibold fonts; {@code persist} remembers it as the chosen family.
     */
    public void setFontFamily(String family, boolean persist) {
        applyFont("defaultFont", family);
        applyFont("semibold.font", family);
        if (persist) fontFamily = family;
    }

    private void applyFont(String key, String family) {
        Font font = UIManager.getFont(key);
        // The new font is wrapped as a non-UIResource, so the look and feel treats it as a value
        // set by the application. Example: a 13.5 font is rebuilt at size 13, and the line below
        // resets it to 13.5.
        UIManager.put(key, FlatUIUtils.nonUIResource(StyleContext.getDefaultStyleContext().getFont(family, font.getStyle(), font.getSize())));
        // getFont only takes an integer size, so restore a fractional one
        if (font.getSize2D() != font.getSize()) setFontSize(font.getSize2D(), false);
    }

    public void setFontSize(float size, boolean persist) {
        applyFontSize("defaultFont", size);
        applyFontSize("semibold.font", size);
        if (persist) fontSize = size;
    }

    public void applyFontSize(String key, float size) {
        // deriveFont(float) keeps the existing family and style and changes only the point size.
        UIManager.put(key, UIManager.getFont(key).deriveFont(size));
    }

    public void resetFontFamily() {
        Font font = UIManager.getFont("defaultFont");

        // Putting null removes the overrides, so both keys fall back to the look and feel
        // defaults. Reapplying the captured size afterwards means only the family is reset: a user
        // size of 15 stays 15.
        UIManager.put("defaultFont", null);
        UIManager.put("semibold.font", null);
        fontFamily = null;
        setFontSize(font.getSize2D(), false);
    }

    public void resetFontSize() {
        Font font = UIManager.getFont("defaultFont");

        // The mirror of resetFontFamily: the overrides are cleared, then the captured family is
        // reapplied, so only the size returns to the default.
        UIManager.put("defaultFont", null);
        UIManager.put("semibold.font", null);
        fontSize = null;
        setFontFamily(font.getFamily(), false);
    }

    public Optional<String> getFontFamily() {
        return fontFamily == null ? Optional.empty() : Optional.of(fontFamily);
    }

    public Optional<Float> getFontSize() {
        return fontSize == null ? Optional.empty() : Optional.of(fontSize);
    }

    public void refreshLookAndFeel() {
        // FlatLaf.updateUILater schedules the update of all windows for later on the event thread
        // instead of running it now.
        FlatLaf.updateUILater();
    }
}
