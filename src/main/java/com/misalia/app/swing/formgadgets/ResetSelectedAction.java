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
		this.formModel = null;
		this.access = null;
	}
	
	/** The document form model of the column width menu; null for a form gadget model's action. */
	private final com.misalia.app.uimodel.formgadgets.DocumentFormModel formModel;
	
	/** The action of the column width menu, over the document that a document form model has selected. */
	public ResetSelectedAction(final com.misalia.app.uimodel.formgadgets.DocumentFormModel model)
	{
		this.model = null;
		this.formModel = model;
		this.access = null;
	}
	
	/** The form gadget of the column width menu; null for the other models' actions. */
	private final com.misalia.app.uimodel.formgadgets.FormGadgetsAccess access;
	
	/** The action of the column width menu, over the document that the form gadget shows. */
	public ResetSelectedAction(final com.misalia.app.uimodel.formgadgets.FormGadgetsAccess access)
	{
		this.model = null;
		this.formModel = null;
		this.access = access;
	}
	
	@Override
	public boolean isEnabled()
	{
		if(access != null)
			// Enabled only while the gadget is idle and shows a document.
			return !access.isBusy() && access.getDocument() != null;
		if(formModel != null)
			// Enabled only while a document is selected and the model is not busy.
			return !formModel.removeFactory() && formModel.getDocument() != null;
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
		if(access != null)
		{
			// The document can change between the enabled check and the call; with none there is
			// nothing to clear. Only the widths of the form's document shown are cleared.
			if(access.getDocument() == null)
				return;
			new ColumnWidthCache(new com.misalia.app.common.data.SourceDescriptor(access.getName(),
					access.getDocumentName())).flush();
			return;
		}
		if(formModel != null)
		{
			final com.misalia.app.common.document.DocumentInfo doc = formModel.getDocument();
			// Checked again because the selection can change between the enabled check and the
			// call; with no document there is nothing to clear.
			if(doc == null)
				return;
			// Only that document's widths are cleared.
			new com.misalia.app.swing.document.DocumentWidthCache(doc.getDocumentKey()).clearWidths();
			return;
		}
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
