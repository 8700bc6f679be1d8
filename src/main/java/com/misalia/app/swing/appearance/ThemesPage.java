/*
 * Builds the themes sub-page as a column of radio buttons, one per injected theme, grouped so that
 * only one stays selected. Each button carries its theme id as its component name; a click
 * resolves that id back to a theme, applies it to the container's root pane, refreshes the UI and
 * stores the id under the theme setting. The default theme is marked in its button text, and the
 * current theme, when the manager reports one, starts selected.
 */
package com.misalia.app.swing.appearance;

import static com.misalia.app.swing.appearance.Captions.RESTART_INFO_KEY;
import static com.misalia.app.swing.appearance.Captions.THEMES_TITLE_KEY;

import com.misalia.app.swing.common.SwingCommand;
import com.misalia.framework.laf.theme.Theme;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UnsupportedLookAndFeelException;

class ThemesPage implements SwingCommand {

    final AppearancePage page;

    ThemesPage(AppearancePage parent) {
        this.page = parent;
    }

    @Override
    public String getLabel() {
        return THEMES_TITLE_KEY;
    }

    @Override
    public String getTooltip() {
        return RESTART_INFO_KEY;
    }

    @Override
    public void perform(JComponent container, Object... args) {
        container.setLayout(new GridLayout(1, 1));
        final var wrapper = new JPanel();
        wrapper.setLayout(new BoxLayout(wrapper, BoxLayout.Y_AXIS));
        wrapper.setAlignmentX(Component.LEFT_ALIGNMENT);
        container.add(wrapper);
        final var buttons = new ButtonGroup();
        // Button order follows the iteration order of the injected set.
        for (final Theme option : this.page.themes) {
            final var control = new JRadioButton(option.getDisplayName());
            control.setAlignmentX(Component.LEFT_ALIGNMENT);
            control.setName(option.getId());
            control.addActionListener(e -> {
                final var current = (JRadioButton) (e.getSource());
                // The handler resolves the id stored on the button through the resolver instead of
                // reusing the option object the button was built from.
                final var selected = this.page.themeLookup.findTheme(current.getName());
                try {
                    this.page.themeManager.applyTheme(selected, container.getRootPane());
                } catch (UnsupportedLookAndFeelException error) {
                    // A look and feel that cannot be installed ends the handler with an unchecked
                    // exception, so the refresh and the saved setting are skipped.
                    throw new RuntimeException(error);
                }
                this.page.themeManager.refreshUi();
                this.page.settings.put("theme", selected.getId());
            });
            if (this.page.defaultTheme.getId().equals(option.getId())) {
                control.setText(control.getText() + " [default]");
            }
            // With no current theme reported, every button starts unselected.
            this.page.themeManager.getCurrentTheme().ifPresent(current -> {
                if (option.getId().equals(current.getId())) {
                    control.setSelected(true);
                }
            });
            buttons.add(control);
            wrapper.add(control);
        }
    }
}
