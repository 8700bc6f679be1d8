/*
 * Lays out the themes section: apply builds one radio button per theme in a single ButtonGroup, so
 * at most one is selected, and preselects the theme ThemeManager reports as current.
 */
package com.misalia.app.swing.appearance;

import com.misalia.app.swing.common.ActionItem;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UnsupportedLookAndFeelException;

class ThemesSection implements ActionItem {
	final AppearancePage page;

	ThemesSection(AppearancePage page) {
		this.page = page;
	}

	@Override
	public String getName() {
		return "title.appearance.themes";
	}

	@Override
	public String getDescription() {
		return "info.appearance.need_to_restart";
	}

	@Override
	public void apply(final JComponent component, Object... option) {
		component.setLayout(new GridLayout(1, 1));
		var themeOptions = new JPanel();
		themeOptions.setLayout(new BoxLayout(themeOptions, BoxLayout.Y_AXIS));
		themeOptions.setAlignmentX(Component.LEFT_ALIGNMENT);
		component.add(themeOptions);
		var group = new ButtonGroup();
		// Each radio's component name holds the theme id, and the click handler reads it back from
		// there, so the [default] suffix added to the text does not affect the lookup.
		page.themes.forEach(t -> {
			var radio = new JRadioButton(t.getDisplayName());
			radio.setAlignmentX(Component.LEFT_ALIGNMENT);
			radio.setName(t.getId());
			radio.addActionListener(e -> {
				var selectedTheme = (JRadioButton) e.getSource();
				var themeId = selectedTheme.getName();
				var theme = page.themeLookup.findTheme(themeId);
				// The theme is applied to the container's root pane, and a look-and-feel failure
				// is rethrown unchecked. The UI is then refreshed and the id saved under the theme
				// key.
				try {
					page.themeManager.applyTheme(theme, component.getRootPane());
				} catch (UnsupportedLookAndFeelException ulfe) {
					throw new RuntimeException(ulfe);
				}
				page.themeManager.refreshUi();
				page.settings.put("theme", theme.getId());
			});
			if (page.defaultTheme.getId().equals(t.getId())) {
				radio.setText(radio.getText() + " [default]");
			}
			// If ThemeManager reports no current theme, no radio starts selected.
			page.themeManager.getCurrentTheme().ifPresent(theme -> {
				if (t.getId().equals(theme.getId())) {
					radio.setSelected(true);
				}
			});
			group.add(radio);
			themeOptions.add(radio);
		});
	}
}
