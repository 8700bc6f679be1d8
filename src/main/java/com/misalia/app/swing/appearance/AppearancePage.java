/*
 * Builds the appearance settings page: it reports its title caption, hands out sub-pages for
 * fonts, themes and theme customization, and supplies the controls those sub-pages put into their
 * containers. Each control applies a change at once through the font or theme manager, refreshes
 * the look and feel or UI, and writes the chosen value to the settings store under the key the
 * sub-page passes in. The injected themes, default theme, managers, resolver and settings store
 * sit in package-visible fields that the sub-pages and item listeners read directly.
 */
package com.misalia.app.swing.appearance;

import static com.misalia.app.swing.appearance.Captions.SHOW_ARROW_BUTTONS_KEY;
import static com.misalia.app.swing.appearance.Captions.SHOW_ICONS_KEY;
import static com.misalia.app.swing.appearance.Captions.TITLE_KEY;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.swing.common.SettingsPage;
import com.misalia.app.swing.common.SwingCommand;
import com.misalia.app.swing.font.FontManager;
import com.misalia.app.swing.qualifier.Settings;
import com.misalia.app.swing.theme.ThemeManager;
import com.misalia.app.swing.theme.ThemeResolver;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.prefs.PreferenceStore2;
import com.misalia.framework.laf.theme.Theme;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class AppearancePage implements SettingsPage {

    /**
     * Accepts digits with an optional dot and fraction, so 12, 12. and 12.5 match while -3, .5 and
     * 12pt do not; anchored at both ends, it can match a value only once.
     */
    private static final Pattern DECIMAL_PATTERN = Pattern.compile("^([0-9]+([.][0-9]*)?)$");
    /**
     * Preset sizes listed after the default entry; each must parse as a float, since both the
     * preset check and the selection check parse them.
     */
    private static final String[] FONT_SIZES = new String[] {
            "6", "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72",
    };

    final Set<Theme> themes;
    final Theme defaultTheme;
    final ThemeManager themeManager;
    final ThemeResolver themeLookup;
    /**
     * Reads and applies the current font family and size; the chosen values are persisted
     * separately through settings.
     */
    private final FontManager settingsStore;
    final PreferenceStore2 settings;
    private final CaptionBundle messages;

    @Inject
    AppearancePage(
            Set<Theme> themes,
            @Named("app.theme_default") Theme defaultTheme,
            ThemeManager themeManager,
            ThemeResolver themeLookup,
            FontManager settingsStore,
            @Settings PreferenceStore2 settings,
            @Messages CaptionBundle messages) {
        this.themes = themes;
        this.defaultTheme = defaultTheme;
        this.themeManager = themeManager;
        this.themeLookup = themeLookup;
        this.settingsStore = settingsStore;
        this.settings = settings;
        this.messages = messages;
    }

    @Override
    public String getKey() {
        return TITLE_KEY;
    }

    @Override
    public CaptionBundle getBundle() {
        return this.messages;
    }

    /**
     * Appends a heading label and a combo box of the installed font families, topped by a
     * [default] entry with an empty value; labelText is the caption key bound to the label, and
     * key is the settings entry written on each pick.
     */
    final void addFontFamilyChooser(JComponent container, String labelText, String key) {
        final var wrapper = new JPanel();
        wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
        wrapper.setAlignmentX(Component.LEFT_ALIGNMENT);
        container.add(wrapper);
        final var label = new JLabel(labelText);
        label.putClientProperty("FlatLaf.styleClass", "h4");
        final var labelWrapper = new JPanel();
        labelWrapper.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelWrapper.add(label);
        wrapper.add(labelWrapper);
        CaptionBinder.bind(this.messages, label, labelText);

        final var choices = new JComboBox<FontOption>();
        choices.addItem(new FontOption("", "[default]"));
        // Names come in their English form and are sorted in natural String order.
        final String[] fonts = GraphicsEnvironment
                .getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames(Locale.ENGLISH);
        Arrays.sort(fonts);
        for (final String font : fonts) {
            choices.addItem(new FontOption(font));
            // The current family is queried once per font; if it is not installed, nothing matches
            // and the [default] entry, added first and so selected first, stays selected.
            settingsStore.getFontFamily().ifPresent(current -> {
                if (font.equals(current)) {
                    choices.setSelectedItem(new FontOption(font));
                }
            });
        }
        choices.addActionListener(e -> {
            @SuppressWarnings("unchecked")
            final var source = (JComboBox<FontOption>) e.getSource();
            final var selected = (FontOption) source.getSelectedItem();
            // The empty value marks the [default] entry: the family override is dropped and an
            // empty string is stored rather than the key being removed.
            if (selected.getValue().isEmpty()) {
                settingsStore.resetFontFamily();
                settingsStore.refreshLookAndFeel();
                settings.put(key, "");
            } else {
                settingsStore.setFontFamily(selected.getValue(), true);
                settingsStore.refreshLookAndFeel();
                settings.put(key, selected.getValue());
            }
        });
        final var inputWrapper = new JPanel();
        inputWrapper.setLayout(new FlowLayout(FlowLayout.LEFT));
        inputWrapper.add(choices);
        wrapper.add(inputWrapper);
    }

    final void addFontSizeChooser(JComponent container, String labelText, String key) {
        final var wrapper = new JPanel();
        wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
        wrapper.setAlignmentX(Component.LEFT_ALIGNMENT);
        container.add(wrapper);
        final var label = new JLabel(labelText);
        label.putClientProperty("FlatLaf.styleClass", "h4");
        final var labelWrapper = new JPanel();
        labelWrapper.setLayout(new FlowLayout(FlowLayout.LEFT));
        labelWrapper.add(label);
        wrapper.add(labelWrapper);
        CaptionBinder.bind(this.messages, label, labelText);

        final var choices = new JComboBox<Object>();
        // Editable so the user can type a size not in the list; the item type is Object because
        // typed text and listed FontOption entries both reach the selection.
        choices.setEditable(true);
        choices.addItem(new FontOption("", "[default]"));
        // A saved size outside the preset list gets its own entry
        this.settingsStore.getFontSize().ifPresent(size -> {
            // Presets are compared as floats, so a stored 12.0 matches preset 12, while 13.5
            // matches none and gets its own entry 13.5 directly after [default].
            final boolean found =
                    Arrays.stream(FONT_SIZES).anyMatch(base -> Float.parseFloat(base) == size.floatValue());
            if (!found) {
                final var item = new FontOption(Float.toString(size));
                choices.addItem(item);
                choices.setSelectedItem(item);
            }
        });
        // Whichever preset equals the current size in float value becomes selected; with no match
        // the custom entry added above stays selected, and with no stored size the [default] entry
        // does.
        for (final String size : FONT_SIZES) {
            choices.addItem(new FontOption(size));
            this.settingsStore.getFontSize().ifPresent(current -> {
                if (Float.parseFloat(size) == current.floatValue()) {
                    choices.setSelectedItem(new FontOption(size));
                }
            });
        }
        choices.addActionListener(e -> {
            @SuppressWarnings("unchecked")
            final var source = (JComboBox<Object>) e.getSource();
            final FontOption selected;
            // Typed text arrives as a plain String from the editable combo box
            if (source.getSelectedItem() instanceof String text) {
                selected = new FontOption(text.trim());
            } else {
                selected = (FontOption) source.getSelectedItem();
            }
            // Reached both by picking [default] and by typing only spaces, since typed text is
            // trimmed first; either resets the size override.
            if (selected.getValue().isEmpty()) {
                this.settingsStore.resetFontSize();
                this.settingsStore.refreshLookAndFeel();
                this.settings.put(key, "");
            } else {
                // Text that is not an unsigned decimal, such as 12pt or -4, matches nothing and
                // the event changes nothing; a match runs the body once, and typed 14 is stored as
                // 14.0.
                final var matcher = DECIMAL_PATTERN.matcher(selected.getValue());
                while (matcher.find()) {
                    final Float newSize = Float.parseFloat(matcher.group(1));
                    this.settingsStore.setFontSize(newSize, true);
                    this.settingsStore.refreshLookAndFeel();
                    this.settings.put(key, Float.toString(newSize));
                }
            }
        });
        final var inputWrapper = new JPanel();
        inputWrapper.setLayout(new FlowLayout(FlowLayout.LEFT));
        inputWrapper.add(choices);
        wrapper.add(inputWrapper);
    }

    @Override
    public String getTitle(Locale language) {
        // The title comes from the injected bundle; the language argument is not consulted.
        return this.messages.getString(TITLE_KEY);
    }

    @Override
    public ArrayList<SwingCommand> getPages() {
        // The list order sets the sub-page order, fonts then themes then customization; each call
        // builds new page objects that share this page's fields.
        final var commands = new ArrayList<SwingCommand>();
        commands.add(this.createFontsPage());
        commands.add(this.createThemesPage());
        commands.add(this.createCustomizePage());
        return commands;
    }

    private SwingCommand createThemesPage() {
        return new ThemesPage(this);
    }

    private SwingCommand createFontsPage() {
        return new FontsPage(this);
    }

    private SwingCommand createCustomizePage() {
        return new CustomizeThemesPage(this);
    }

    /**
     * Adds a checkbox seeded from the look and feel's Tree.showDefaultIcons value, with its
     * caption bound to SHOW_ICONS_KEY and a listener that applies and persists each change under
     * key.
     */
    final void addTreeIconsCheckbox(JComponent container, String labelText, String key) {
        final var control = new JCheckBox();
        final Object current = UIManager.get("Tree.showDefaultIcons");
        // A null value means the key is unset; unboxing it would throw, so the box keeps its
        // unselected default.
        if (current != null) {
            control.setSelected((boolean) current);
        }
        control.addItemListener(new TreeIconsListener(this, key));
        CaptionBinder.bind(this.messages, control, SHOW_ICONS_KEY);
        container.add(control);
    }

    /**
     * Same pattern as the tree icons checkbox, seeded from ScrollBar.showButtons and captioned by
     * SHOW_ARROW_BUTTONS_KEY.
     */
    final void addScrollArrowsCheckbox(JComponent container, String labelText, String key) {
        final var control = new JCheckBox();
        final Object current = UIManager.get("ScrollBar.showButtons");
        if (current != null) {
            control.setSelected(((boolean) current));
        }
        control.addItemListener(new ScrollArrowsListener(this, key));
        CaptionBinder.bind(this.messages, control, SHOW_ARROW_BUTTONS_KEY);
        container.add(control);
    }
}
