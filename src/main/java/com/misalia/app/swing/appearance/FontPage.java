/*
 * Supplies the Fonts page of the appearance group, whose key and label are caption keys. attachTo
 * splits the cell into two rows, filled in call order by AppearancePanel's family picker and then
 * its size picker.
 */
package com.misalia.app.swing.appearance;

import com.misalia.app.swing.common.MenuItem;

import java.awt.GridLayout;

import javax.swing.JComponent;

class FontPage
	implements MenuItem
{
	final AppearancePanel panelOwner;



	FontPage
			(final AppearancePanel panelOwner)
	{
		this.panelOwner = panelOwner;

	}	// FontPage



	@Override
	public String getKey
		()
	{
		return Captions.KEY_FONTS_TITLE;

	}	// getKey



	@Override
	public String getLabel
		()
	{
		return Captions.KEY_FONTS_INFO;

	}	// getLabel



	@Override
	public void attachTo
				(final JComponent gridCell)
	{
		gridCell.setLayout (new GridLayout (2, 1));

		this.panelOwner.addFamilyPicker
			(gridCell, Captions.KEY_FAMILY_TITLE, "font.ui.family");
		this.panelOwner.addSizePicker
			(gridCell, Captions.KEY_SIZE_TITLE, "font.ui.size");

	}	// attachTo



}	// FontPage class
