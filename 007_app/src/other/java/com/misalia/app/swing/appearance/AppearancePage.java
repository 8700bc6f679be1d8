/*
 * Builds the Appearance settings page. getItems hands out three sections: fonts, themes, and tree
 * and scroll-bar tweaks. Each section holds this page and calls back into it to fill a container.
 * The font options fill combo boxes from the installed font families or a fixed size list and
 * preselect the value FontManager reports. On a change they update FontManager, refresh the look
 * and feel, then write the choice to the UI preferences under the key the caller passes. Injected
 * collaborators sit in package-visible fields so the section classes in this package can read them
 * directly.
 */
package com.misalia.app.swing.appearance;

import com.formdev.flatlaf.FlatClientProperties;
import com.misalia.app.common.ui.CaptionBinder;
import com.misalia.app.swing.common.ActionGroup;
import com.misalia.app.swing.common.ActionItem;
import com.misalia.app.swing.inject.UiPreferencesQualifier;
import com.misalia.app.swing.font.FontManager;
import com.misalia.app.swing.theme.ThemeManager;
import com.misalia.app.swing.theme.ThemeRegistry;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.framework.api.i18n.CaptionBundle;
import com.misalia.framework.api.theme.Theme;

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

public class AppearancePage implements ActionGroup {
    @Inject
    AppearancePage(Set<Theme> themes,
                   @Named("app.theme_default") Theme defaultTheme,
                   ThemeManager themeManager,
                   ThemeRegistry themeRegistry,
                   FontManager fontSettings,
                   @UiPreferencesQualifier Preferences preferences,
                   @TranslatorQualifier CaptionBundle translator) {
        this.themes = themes;
        this.defaultTheme = defaultTheme;
        this.themeManager = themeManager;
        this.themeRegistry = themeRegistry;
        this.fontSettings = fontSettings;
        this.preferences = preferences;
        this.translator = translator;
    }

    /**
     * Themes offered as radio buttons by ThemesSection, in this set's iteration order.
     */
    final Set<Theme> themes;

    final Theme defaultTheme;

    final ThemeManager themeManager;

    final ThemeRegistry themeRegistry;

    private final FontManager fontSettings;

    /**
     * Each option change is written here under a key supplied by the section that builds the
     * option, e.g. font.ui.family.
     */
    final Preferences preferences;

    private final CaptionBundle translator;

    @Override
    public String getName() {
        return "title.appearance";
    }

    @Override
    public CaptionBundle getCaptions() {
        return translator;
    }

    /**
     * Adds a vertical panel to configPanel holding a heading label and a combo of every installed
     * font family, with a [default] entry whose value is empty.
     */
    final void addFontFamilyOption(JComponent configPanel, String caption, String fontFamilyKey) {
        // option label
        var fontFampanel = new JPanel();
        fontFampanel.setLayout(new BoxLayout(fontFampanel, BoxLayout.Y_AXIS));
        fontFampanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        configPanel.add(fontFampanel);

        var fontFamilyLabel = new JLabel(caption);
        // make font size bigger
        fontFamilyLabel.putClientProperty(FlatClientProperties.STYLE_CLASS, "h4");
        var fontFamilyLabelBox = new JPanel();
        fontFamilyLabelBox.setLayout(new FlowLayout(FlowLayout.LEFT));
        fontFamilyLabelBox.add(fontFamilyLabel);
        fontFampanel.add(fontFamilyLabelBox);

        // The same caption string is the label's initial text and the key handed to CaptionBinder
        // with the translator.
        CaptionBinder.bind(translator, fontFamilyLabel, caption);

        // option value
        final var fontFamilyCombo = new JComboBox<ComboOption>();
        // Added before the sorted families, so the empty-value entry always stays first.
        fontFamilyCombo.addItem(new ComboOption("", "[default]"));

        // Names are requested in English, so the stored values and the comparison with
        // FontManager's family do not depend on the default locale.
        var allFontFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames(Locale.ENGLISH);

        Arrays.sort(allFontFamilies);

        for (var fontFamily : allFontFamilies) {
            fontFamilyCombo.addItem(new ComboOption(fontFamily));

            // The entry equal to FontManager's current family is selected; if no family is set or
            // it is not installed, [default] stays selected as the first item added.
            fontSettings.getFontFamily().ifPresent(current -> {
                if (fontFamily.equals(current)) {
                    fontFamilyCombo.setSelectedItem(new ComboOption(fontFamily));
                }
            });
        }

        // Attached after the preselection, so building the page fires no font change and writes no
        // preference.
        fontFamilyCombo.addActionListener(e -> {
            var comboBox = (JComboBox<ComboOption>) e.getSource();
            var selected = (ComboOption) comboBox.getSelectedItem();

            // An empty value means [default] was picked; the preference is stored as an empty
            // string rather than removed.
            if (selected.getValue().isEmpty()) {
                fontSettings.clearFontSize();
                fontSettings.refreshLookAndFeel();
                preferences.put(fontFamilyKey, "");
            } else {
                // Order is set font, refresh look and feel, then persist, so an exception in the
                // first two steps leaves the stored preference unchanged.
                fontSettings.setDefaultFont(selected.getValue(), true);
                fontSettings.refreshLookAndFeel();
                preferences.put(fontFamilyKey, selected.getValue());
            }
        });

        var fontFamilyComboBox = new JPanel();
        fontFamilyComboBox.setLayout(new FlowLayout(FlowLayout.LEFT));

        fontFamilyComboBox.add(fontFamilyCombo);
        fontFampanel.add(fontFamilyComboBox);
    }

    /**
     * Preset sizes listed after [default]; each is parsed with Float.parseFloat when compared with
     * FontManager's current size.
     */
    private final static String[] FONT_SIZES = {
            "6",
            "8",
            "9",
            "10",
            "11",
            "12",
            "14",
            "16",
            "18",
            "20",
            "22",
            "24",
            "26",
            "28",
            "36",
            "48",
            "72"
    };

    /**
     * Anchored at both ends, so only a whole string of digits with an optional dot and fraction
     * matches: 14, 13.5 and 12. pass, while 12pt, -3 and .5 do not.
     */
    private final static Pattern numberPattern = Pattern.compile("^([0-9]+([.][0-9]*)?)$");

    final void addFontSizeOption(JComponent configPanel, String caption, String fontSizeKey) {
        // option label
        var fontFampanel = new JPanel();
        fontFampanel.setLayout(new BoxLayout(fontFampanel, BoxLayout.Y_AXIS));
        fontFampanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        configPanel.add(fontFampanel);

        var fontSizeLabel = new JLabel(caption);
        // make font size bigger
        fontSizeLabel.putClientProperty(FlatClientProperties.STYLE_CLASS, "h4");
        var fontSizeLabelBox = new JPanel();
        fontSizeLabelBox.setLayout(new FlowLayout(FlowLayout.LEFT));
        fontSizeLabelBox.add(fontSizeLabel);
        fontFampanel.add(fontSizeLabelBox);

        CaptionBinder.bind(translator, fontSizeLabel, caption);

        // option value
        final var fontSizeCombo = new JComboBox<ComboOption>();
        // Editable so any number can be typed as well as picked from FONT_SIZES.
        fontSizeCombo.setEditable(true);
        fontSizeCombo.addItem(new ComboOption("", "[default]"));

        // A current size that is not a preset is added right after [default] and selected, e.g. 13
        // appears as 13.0 above 6.
        fontSettings.getFontSize().ifPresent(current -> {
            if (Arrays.stream(FONT_SIZES).noneMatch(m -> Float.parseFloat(m) == current) ) {
                var curr = new ComboOption(Float.toString(current));
                fontSizeCombo.addItem(curr);
                fontSizeCombo.setSelectedItem(curr);
            }
        });

        for (var fontSize : FONT_SIZES) {
            var option = new ComboOption(fontSize);
            fontSizeCombo.addItem(option);

            // A preset equal to the current size, e.g. 14 against 14.0, is selected; with no
            // stored size [default] stays selected.
            fontSettings.getFontSize().ifPresent(current -> {
                if (Float.parseFloat(fontSize) == current) {
                    fontSizeCombo.setSelectedItem(option);
                }
            });
        }

        fontSizeCombo.addActionListener(e -> {
            var comboBox = (JComboBox<ComboOption>) e.getSource();
            ComboOption selected;

            // Text typed into the editable combo arrives as a String rather than a ComboOption, so
            // it is trimmed and wrapped, e.g. " 15 " becomes 15.
            if (comboBox.getSelectedItem() instanceof String) {
                var entered = ((String) comboBox.getSelectedItem()).trim();
                selected = new ComboOption(entered);
            } else {
                selected = (ComboOption) comboBox.getSelectedItem();
            }

            if (selected.getValue().isEmpty()) {
                fontSettings.clearFontFamily();
                fontSettings.refreshLookAndFeel();
                preferences.put(fontSizeKey, "");
            } else {
                var matcher = numberPattern.matcher(selected.getValue());
                // Because the pattern is anchored, find succeeds at most once; input that does not
                // match is ignored and leaves font and preference as they were.
                while (matcher.find()) {
                    var text = matcher.group(1);
                    var font = Float.parseFloat(text);
                    fontSettings.setFontSize(font, true);
                    fontSettings.refreshLookAndFeel();
                    // Stored through Float.toString, so picking 14 saves 14.0 and typing 12. saves
                    // 12.0.
                    preferences.put(fontSizeKey, Float.toString(font));
                }
            }
        });

        var fontSizeComboBox = new JPanel();
        fontSizeComboBox.setLayout(new FlowLayout(FlowLayout.LEFT));

        fontSizeComboBox.add(fontSizeCombo);
        fontFampanel.add(fontSizeComboBox);
    }

    @Override
    public String getText(Locale uiLocale) {
        return translator.getText("title.appearance");
    }

    @Override
    public ArrayList<ActionItem> getItems() {
        // A fresh list with new section objects is built on each call, in the order fonts, themes,
        // customize themes.
        var res = new ArrayList<ActionItem>();

        res.add(createFontsSection());
        res.add(createThemesSection());
        res.add(createCustomizeThemesSection());

        return res;
    }

    private ActionItem createThemesSection() {
        return new ThemesSection(this);
    }

    private ActionItem createFontsSection() {
        return new FontsSection(this);
    }

    private ActionItem createCustomizeThemesSection() {
        return new CustomizeThemesSection(this);
    }

    /**
     * The checkbox starts from the look and feel's Tree.showDefaultIcons value and stays unchecked
     * when that key is unset; changes go to ShowTreeIconsListener with this page and the
     * preference key.
     */
    final void addTreeIconsOption(JComponent configPanel, String caption, String showIconsKey) {
        var showIconsCheck = new JCheckBox();
        var defaultShowIcons = UIManager.get("Tree.showDefaultIcons");
        if (defaultShowIcons != null) {
            showIconsCheck.setSelected((Boolean) defaultShowIcons);
        }

        showIconsCheck.addItemListener(new ShowTreeIconsListener(this, showIconsKey));

        CaptionBinder.bind(translator, showIconsCheck, "title.appearance.customize_themes.tree_view.show_icons");

        configPanel.add(showIconsCheck);
    }

    /**
     * Same pattern as the tree icons option, seeded from ScrollBar.showButtons and handled by
     * ShowScrollButtonsListener.
     */
    final void addScrollArrowsOption(JComponent configPanel, String caption, String scrollArrowsKey) {
        var showScrollArrowsCheck = new JCheckBox();
        var defaultShowScrollArrows = UIManager.get("ScrollBar.showButtons");
        if (defaultShowScrollArrows != null) {
            showScrollArrowsCheck.setSelected((Boolean) defaultShowScrollArrows);
        }

        showScrollArrowsCheck.addItemListener(new ShowScrollButtonsListener(this, scrollArrowsKey));

        CaptionBinder.bind(translator, showScrollArrowsCheck, "title.appearance.customize_themes.scroll_bar.show_arrow_buttons");

        configPanel.add(showScrollArrowsCheck);
    }
}
