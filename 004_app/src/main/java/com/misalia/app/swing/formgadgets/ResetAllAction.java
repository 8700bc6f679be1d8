package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.swing.document.ColumnWidthCache;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

/**
 * Clears every cached column width, not only those of the current document.
 */
class ResetAllAction extends AbstractCommand
{
	private final FormGadgetModel data;
	
	public ResetAllAction(final FormGadgetModel data)
	{
		this.data = data;
	}
	
	@Override
	public boolean isEnabled()
	{
		// Disabled while the model is busy.
		if(data.isBusy())
			return false;
		else
			return true;
	}
	
	@Override
	public void execute()
	{
		ColumnWidthCache.clearCache();
	}
}
