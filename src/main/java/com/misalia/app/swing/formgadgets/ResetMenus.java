/*
 * Builds the column-width reset menu for a form gadget model. It has one item that flushes the
 * widths of the model's current document and one that clears the whole width cache. Each row of
 * the item table pairs a caption key with its action. createMenu loads this package's Captions and
 * hands the title key and rows to LabelBinder.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;

import javax.swing.JMenu;

public class ResetMenus
{
	public static JMenu createResetMenu(final FormGadgetModel data, final BundleLoader loader)
	{
		return createMenu(
				data,
				loader,
				Captions.RESET_COLUMN_WIDTHS_KEY,
				new Object[][]{
					{Captions.RESET_SELECTED_KEY, new ResetSelectedAction(data)},
					{Captions.RESET_ALL_KEY, new ResetAllAction(data)},
				}
		);
	}
	
	private static JMenu createMenu(
			final Binding binding,
			final BundleLoader loader,
			final String titleKey, final Object[][] props)
	{
		final CaptionBundle captions =
				loader.load(Captions.class);
		
		return LabelBinder.createMenu(
				binding,
				captions,
				titleKey,
				props);
	}
}
