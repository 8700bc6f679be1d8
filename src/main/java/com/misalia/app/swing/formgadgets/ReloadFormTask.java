package com.misalia.app.swing.formgadgets;

import com.misalia.app.uimodel.formgadgets.FormGadgets;

/**
 * Runnable passed along with the chosen form; running it saves its FormGadgets model's current
 * selection.
 */
class ReloadFormTask implements Runnable
{
	final FormGadgets model;
	
	ReloadFormTask(final FormGadgets model)
	{
		this.model = model;
	}
	
	@Override
	public void run()
	{
		this.model.saveSelection();
	}
}
