/*
 * Provides the Appearance preferences group, and getItems returns a theme page and a font page
 * that are each given this object. Through this object the pages reach the injected themes, theme
 * applier, theme registry, font settings and preference store. FontPage calls addFamilyPicker and
 * addSizePicker, which build combo boxes filled from the system fonts, the preset sizes and the
 * saved font settings. The listeners on those boxes save the choice to FontSettings and refresh
 * the look and feel. ThemePage reads the theme fields directly.
 */
package com.misalia.app.swing.appearance;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.prefs.PreferenceStore;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.swing.font.FontSettings;
import com.misalia.app.swing.inject.InjectionBinding;
import com.misalia.app.swing.common.MenuGroup;
import com.misalia.app.swing.common.MenuItem;
import com.misalia.app.swing.theme.Theme;
import com.misalia.app.swing.theme.ThemeApplier;
import com.misalia.app.swing.theme.ThemeRegistry;

import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Collects controls that configure the Swing UI in this "Preferences" window.
 * 
 */
public class AppearancePanel
	implements MenuGroup
{
	/**
	 * Size pattern format is: 8 or 8.5
	 */
	private static final Pattern SIZE_PATTERN = Pattern.compile ("^([0-9]+([.][0-9]*)?)$");

	/**
	 * Preset font sizes, from small to large.
	 */
	private static final String[] FONT_SIZES =
	{
		"6", "8",
		"9", "10", "11", "12",
		"14", "16", "18",
		"20", "22",	"24",
		"26", "28", "36",
		"48", "72"
	};

	/**
	 * Iterated by ThemePage, which creates one radio button per theme in the set's iteration
	 * order.
	 */
	final Set<Theme> themes;
 	final Theme defaultTheme;
 	final ThemeApplier themeManager;
	/**
	 * Used by ThemePage to resolve a theme from the id stored as a radio button's name.
	 */
	final ThemeRegistry fontSettings;
	private final FontSettings preferences;
	final PreferenceStore preferenceStore;
	private final CaptionBundle captions;



	@Inject
	AppearancePanel (final Set<Theme> themes, @Named("app.theme_default") final Theme defaultTheme,
					 final ThemeApplier themeManager, final ThemeRegistry fontSettings,
					 final FontSettings preferences,
					 @InjectionBinding final PreferenceStore preferenceStore,
					 @PreferencesBinding final CaptionBundle captions)
	{
		this.themes = themes;
		this.defaultTheme = defaultTheme;
		this.themeManager = themeManager;
		this.fontSettings = fontSettings;
		this.preferences = preferences;
		this.preferenceStore = preferenceStore;
		this.captions = captions;

	}	// AppearancePanel



	/**
	 * @return Caption key of the main category title.
	 */
	@Override
	public String getTitle
		()
	{
		// Returns the caption key, not the text; getDisplayTitle resolves the text.
		return Captions.KEY_TITLE;

	}	// getTitle



	/**
	 * @return Caption bundle of this group.
	 */
	@Override
	public CaptionBundle getModel
		()
	{
		return this.captions;

	}	// getModel



	final void addFamilyPicker
				(final JComponent gridCell, final String titleKey, final String fontKey)
	{
		// Section title
		// -------------
		final JPanel outerPanel = new JPanel ();
		outerPanel.setLayout (new BoxLayout (outerPanel, BoxLayout.Y_AXIS));	// Simple vertical list.
		outerPanel.setAlignmentX (JComponent.LEFT_ALIGNMENT);
		gridCell.add (outerPanel);

		final JLabel header = new JLabel (titleKey);
		// FlatLaf reads this client property to style the label as an h4 heading; other
		// look-and-feels ignore it.
		header.putClientProperty ("FlatLaf.styleClass", "h4");

		final JPanel titlePanel = new JPanel ();
		titlePanel.setLayout (new FlowLayout (FlowLayout.LEFT));
		titlePanel.add (header);
		outerPanel.add (titlePanel);

		LabelBinder.bind (this.captions, header, titleKey);


		// Family list
		// -----------
		final JComboBox<FontOption> selectBox = new JComboBox<> ();

		// The empty name marks the default entry, and the listener below treats an empty name as a
		// reset.
		final FontOption axisOption = new FontOption ("", "[default]");

		selectBox.addItem (axisOption);		// Default family entry.


		// Asking for English names keeps the stored family names independent of the user's locale.
		final String[] familyNames
					= GraphicsEnvironment.getLocalGraphicsEnvironment ()
							.getAvailableFontFamilyNames (Locale.ENGLISH);

		// Uses natural String order, so names that start with capitals sort before lowercase ones.
		Arrays.sort (familyNames);

		for (final String familyName : familyNames)
		{
			final FontOption fontOption = new FontOption (familyName);

			selectBox.addItem (fontOption);

			// Pre-selected font family.
			this.preferences.getFontFamily ().ifPresent
							(str ->
							 {
								// The new option equals the listed one because equals compares
								// only names, so the saved family becomes the selection.
								if (familyName.equals (str))
									selectBox.setSelectedItem (new FontOption (familyName));
							});

		}	// for

		// Display/Save changes to the preferred font family.
		selectBox.addActionListener
			(e ->
			{
				// The listener is registered only after the list is filled and pre-selected, so
				// building the box saves nothing and does not refresh the look and feel.
				final JComboBox<?> source = (JComboBox<?>) e.getSource ();

				final FontOption selectedItem = (FontOption) source.getSelectedItem ();

				if (selectedItem.getName ().isEmpty ())
				{
					this.preferences.resetFontFamily ();
					this.preferences.refreshLookAndFeel ();
				}
				else
				{
					this.preferences.setFontFamily (selectedItem.getName (), true, true);
					this.preferences.refreshLookAndFeel ();
				}
			});


		final JPanel frameAdapter = new JPanel ();
		frameAdapter.setLayout (new FlowLayout (FlowLayout.LEFT));
		frameAdapter.add (selectBox);
		outerPanel.add (frameAdapter);

	}	// addFamilyPicker



	final void addSizePicker
				(final JComponent gridCell, final String titleKey, final String fontKey)
	{
		// Section title
		// -------------
		final JPanel outerPanel = new JPanel ();
		outerPanel.setLayout (new BoxLayout (outerPanel, BoxLayout.Y_AXIS));	// Simple vertical list.
		outerPanel.setAlignmentX (JComponent.LEFT_ALIGNMENT);
		gridCell.add (outerPanel);

		final JLabel header = new JLabel (titleKey);
		header.putClientProperty ("FlatLaf.styleClass", "h4");

		final JPanel titlePanel = new JPanel ();
		titlePanel.setLayout (new FlowLayout (FlowLayout.LEFT));
		titlePanel.add (header);
		outerPanel.add (titlePanel);

		LabelBinder.bind (this.captions, header, titleKey);


		final JComboBox<FontOption> selectBox = new JComboBox<> ();
		// Editable so a size can be typed; a typed value that matches no entry arrives from
		// getSelectedItem as a String, which the listener handles.
		selectBox.setEditable (true);

		// Font size default
		final FontOption axisOption = new FontOption ("", "[default]");
		selectBox.addItem (axisOption);


		// Custom size from the preferences, if it is not one of the presets
		preferences.getFontSize ().ifPresent
		(size ->
		 {
			// A saved size equal to no preset, such as 13.0, gets its own entry "13.0", which goes
			// right after the default entry and is selected. A saved 12.0 equals the preset "12",
			// so nothing is added here.
			if (Arrays.stream (FONT_SIZES)
					.noneMatch (sizeStr -> Float.parseFloat (sizeStr) == size.floatValue ()))
			{

				// Display the custom size as a candidate item.
				final FontOption customOption = new FontOption (Float.toString (size.floatValue ()));

				selectBox.addItem (customOption);

				selectBox.setSelectedItem (customOption);
			}
		});

		// Font size preset
		for (final String sizeStr : FONT_SIZES)
		{
			selectBox.addItem (new FontOption (sizeStr));

			// Pre-selected size.
			this.preferences.getFontSize ().ifPresent
							(savedVal ->
							 {
								// Float comparison matches a saved 12.0 with the preset "12", and
								// the selection is set to that preset text.
								if (Float.parseFloat (sizeStr) == savedVal.floatValue ())
									selectBox.setSelectedItem (sizeStr);
							 });
		}

		// Display/Save changes to the preferred font size.
		selectBox.addActionListener
			(e ->
			{
				final JComboBox<?> source = (JComboBox<?>) e.getSource ();

				final FontOption customOption;

				if (source.getSelectedItem () instanceof String)
				{
					// Trimming lets a typed " 9.5 " pass the anchored size pattern.
					final String s = ((String) source.getSelectedItem ()).trim ();

					customOption = new FontOption (s);

				}
				else
					customOption = (FontOption) source.getSelectedItem ();

				// The default entry, and typed text that is blank after trimming, have an empty
				// name and reset the saved size.
				if (customOption.getName ().isEmpty ())
				{
					this.preferences.resetFontSize ();
					this.preferences.refreshLookAndFeel ();
				}
				else
				{
					// The pattern is anchored, so the loop runs at most once. "8.5" saves 8.5 and
					// "8." saves 8.0, while text such as "8pt" or "-2" matches nothing and leaves
					// the settings unchanged.
					final Matcher m = SIZE_PATTERN.matcher (customOption.getName ());

					while (m.find ())
					{
						final String s = m.group (1);

						this.preferences.setFontSize (Float.parseFloat (s), true, true);
						this.preferences.refreshLookAndFeel ();
					}
				}
			});


		final JPanel frameAdapter = new JPanel ();
		frameAdapter.setLayout (new FlowLayout (FlowLayout.LEFT));
		frameAdapter.add (selectBox);
		outerPanel.add (frameAdapter);

	}	// addSizePicker



	/**
	 * @return Localized title of this group.
	 */
	@Override
	public String getDisplayTitle
				(final Locale locale)
	{
		return this.captions.getString (Captions.KEY_TITLE);

	}	// getDisplayTitle



	@Override
	public ArrayList<MenuItem> getItems
		()
	{
		final ArrayList<MenuItem> items = new ArrayList<> ();

		// The theme page comes first, then the font page; each call returns new page objects.
		items.add (createThemePage ());
		items.add (createFontPage ());

		return items;

	}	// getItems



	private MenuItem createThemePage
		()
	{
		return new ThemePage (this);
	}

	private MenuItem createFontPage
		()
	{
		return new FontPage (this);
	}



}	// AppearancePanel class
