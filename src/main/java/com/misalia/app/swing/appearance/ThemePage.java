/*
 * Supplies the Themes page: attachTo adds one radio button per injected theme to a single
 * ButtonGroup, marks the default theme and pre-selects the current one. Picking a button applies
 * that theme to the page's root pane and stores its id under "theme".
 */
package com.misalia.app.swing.appearance;

import com.misalia.app.swing.common.MenuItem;
import com.misalia.app.swing.theme.Theme;

import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UnsupportedLookAndFeelException;

class ThemePage
	implements MenuItem
{
	final AppearancePanel panelOwner;



	ThemePage
			(final AppearancePanel panelOwner)
	{
		this.panelOwner = panelOwner;

	}	// ThemePage



	@Override
	public String getKey
		()
	{
		return Captions.KEY_THEMES_TITLE;

	}	// getKey



	@Override
	public String getLabel
		()
	{
		return Captions.KEY_THEMES_INFO;

	}	// getLabel



	@Override
	public void attachTo
				(final JComponent gridCell)
	{
		gridCell.setLayout (new GridLayout (1, 1));

		// List of themes
		// --------------
		final JPanel outerPanel = new JPanel ();
		outerPanel.setLayout (new BoxLayout (outerPanel, BoxLayout.Y_AXIS));	// Simple vertical list.
		outerPanel.setAlignmentX (JComponent.LEFT_ALIGNMENT);
		gridCell.add (outerPanel);


		// Radio buttons
		// ---------------------
		final ButtonGroup group = new ButtonGroup ();

		for (final Theme thm : this.panelOwner.themes)
		{
			final JRadioButton r = new JRadioButton (thm.getDisplayName ());
			r.setAlignmentX (JComponent.LEFT_ALIGNMENT);

			// The listener recovers the theme from this name through the registry, so the name
			// must be the theme id.
			r.setName (thm.getId ());

			r.addActionListener
				(s ->
				 {
					 final JRadioButton source = (JRadioButton) s.getSource ();
					 final Theme newTheme = this.panelOwner.fontSettings.findTheme (source.getName ());

					 try
					 {
						 this.panelOwner.themeManager.applyTheme (newTheme, gridCell.getRootPane ());
					 }
					 catch (final UnsupportedLookAndFeelException e)
					 {
						 // ActionListener cannot throw checked exceptions, so a failure is
						 // rethrown unchecked, which also skips saving the preference below.
						 throw new RuntimeException (e);
					 }

					 this.panelOwner.preferenceStore.put ("theme", newTheme.getId ());
				 });


			// Disambiguate the [default] theme.
			if (this.panelOwner.defaultTheme.getId ().equals (thm.getId ()))
				r.setText (r.getText () + " [default]");


			// Pre-selected theme (current theme).
			this.panelOwner.themeManager.getCurrentTheme ().ifPresent
							(currentThm ->
							 {
								// setSelected fires no action event, so pre-selection neither
								// reapplies the theme nor rewrites the preference.
								if (thm.getId ().equals (currentThm.getId ()))
									r.setSelected (true);
							});


			// ButtonGroup keeps at most one selection; if a later added button is already
			// selected, add deselects it.
			group.add (r);
			outerPanel.add (r);

		}	// for

	}	// attachTo



}	// ThemePage class
