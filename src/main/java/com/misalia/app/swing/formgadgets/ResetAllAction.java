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
		this.formModel = null;
		this.access = null;
	}
	
	/** The document form model of the column width menu; null for a form gadget model's action. */
	private final com.misalia.app.uimodel.formgadgets.DocumentFormModel formModel;
	
	/** The action of the column width menu, over a document form model. */
	public ResetAllAction(final com.misalia.app.uimodel.formgadgets.DocumentFormModel model)
	{
		this.data = null;
		this.formModel = model;
		this.access = null;
	}
	
	/** The form gadget of the column width menu; null for the other models' actions. */
	private final com.misalia.app.uimodel.formgadgets.FormGadgetsAccess access;
	
	/** The action of the column width menu, over a form gadget. */
	public ResetAllAction(final com.misalia.app.uimodel.formgadgets.FormGadgetsAccess access)
	{
		this.data = null;
		this.formModel = null;
		this.access = access;
	}
	
	@Override
	public boolean isEnabled()
	{
		if(access != null)
			// Disabled while the gadget is busy.
			return !access.isBusy();
		if(formModel != null)
			return !formModel.isBusy();
		// Disabled while the model is busy.
		if(data.isBusy())
			return false;
		else
			return true;
	}
	
	@Override
	public void execute()
	{
		if(formModel != null)
		{
			// The widths that the document tables remember.
			com.misalia.app.swing.document.DocumentWidthCache.clearAllCaches();
			return;
		}
		ColumnWidthCache.clearCache();
	}
}
