package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.data.Document;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.swing.document.ColumnWidthCache;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

/**
 * Resets column widths only for the table of the model's current document.
 */
class ResetSelectedAction extends AbstractCommand
{
	private final FormGadgetModel model;
	
	public ResetSelectedAction(final FormGadgetModel model)
	{
		this.model = model;
	}
	
	@Override
	public boolean isEnabled()
	{
		if(model.isBusy())
			return false;
		
		final Document document =
				model.getDocument();
		
		// Disabled when no document is open.
		return document != null;
	}
	
	@Override
	public void execute()
	{
		final Document document =
				model.getDocument();
		
		// Checked again because the document can change between the enablement check and
		// execution.
		if(document == null)
			return;
		
		// A new cache is built around the document's table on every run. It is flushed at once.
		final ColumnWidthCache cache =
				new ColumnWidthCache(model.getSourceDescriptor());
		
		cache.flush();
	}
}
