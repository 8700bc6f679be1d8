/*
 * Presentation model for editing a label's entries. It loads a LabelData through the task factory
 * and exposes its entries as table rows, plus an access-type list and a dimension selector for the
 * selected entry, and clipboard copy and import commands. The helper classes read currentLabel,
 * currentLabelItem, refreshCount and labelEditor directly, so this model is the shared state they
 * all work on. load() and changeFilter() replace currentLabel and fire a change. Rebuilding rows
 * through LabelDataSource then clears the selected entry, and the list and selector follow it.
 */
package com.misalia.app.uimodel.access;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.domain.access.model.AccountSession;
import com.misalia.app.domain.access.model.LabelData;
import com.misalia.app.domain.access.model.LabelEntry;
import com.misalia.app.common.metadata.MetadataSummary;
import com.misalia.app.common.rows.ListHolder;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.rows.RowHolder;
import com.misalia.app.common.rows.RowSet;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.service.access.tasks.LabelFilterTask;
import com.misalia.app.service.access.tasks.LabelLoad;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.app.uimodel.editor.MemberTableModel;
import com.misalia.app.uimodel.editor.MetadataStore;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.logging.Logger;
import com.misalia.framework.ui.command.Command;

/**
 * LabelModel is the main presentation model for editing of
 * labels.
 */
public class LabelModel extends EditorModel {
	public static final String LABEL = "Label";
	public static final String NAME = "Name";
	public static final String ACCESS_PERMISSION_TYPE = "Access Permission Type";

	private static final Logger LOGGER =
		new Logger(LabelModel.class);

	public LabelModel(
			TaskFactory accountService,
			AccountSession accountSession,
			MetadataStore labelEditor,
			ModelContext context,
			TaskService taskService)
	{
		super(context);
		this.accountService = accountService;
		this.accountSession = accountSession;
		this.labelEditor = labelEditor;

		// Rows come from LabelDataSource, whose row listener is what stores the selected entry in
		// currentLabelItem.
		this.labels = new RowHolder(new LabelDataSource(this));
		addComponent(this.labels);

		labelList = new ListHolder(new LabelListProvider(this));
		addComponent(labelList);

		// labelList must already be assigned at this point; a final field read before its
		// assignment is still null, so ListRowSource would get a null holder.
		this.labelProvider = new ListRowSource(this, labelList);

		accessSelector = new MemberTableModel(new LabelAccessSelector(this));
		addComponent(accessSelector);

		// The gadgets are not registered with addComponent; they are reached only through
		// getCopyGadget and getImportGadget.
		copyGadget = new LabelCopyGadget(this, taskService);
		importGadget = new LabelImportGadget(this, taskService);
	}

	/**
	 * This order fixes the indexes LabelTableModel switches on: 0 label, 1 name, 2 access
	 * permission type.
	 */
	static final String[] COLUMN_NAMES = {
		LABEL,
		NAME,
		ACCESS_PERMISSION_TYPE
	};

    /**
     * Incremented by LabelImportGadget and combined with currentLabel in LabelDataSource's state
     * key.
     */
    int refreshCount = 0;
	final MetadataStore labelEditor;
    LabelData currentLabel;
    /**
     * Set only by the row listener in LabelDataSource and reset to null on each row rebuild; null
     * means no entry is selected.
     */
    LabelEntry currentLabelItem;
    
    private final RowHolder labels;
    final ListHolder labelList;
    private final MemberTableModel accessSelector;
    private final RowSource labelProvider;
    private final TaskFactory accountService;
    private final AccountSession accountSession;
    
    private final LabelCopyGadget copyGadget;
    private final LabelImportGadget importGadget;

    @Override
	public boolean hasChanges()
    {
		return super.hasChanges();
	}
    
    /**
     * Sets the the row that will be considered as selected and which will be
     * represented in the detail area.
     * @param row The index of the selected row.
     */
    public void setSelectedRow(int row) {
        labels.select(row);
    }
    
    public RowSet getLabels() {
        return labels;
    }
    
    /**
     * Returns the stored entry rather than asking the row holder, so it stays null after a rebuild
     * until a row is picked again.
     */
    final LabelEntry getSelectedLabel() {
        return currentLabelItem;
    }
    
	/**
     * Gets the provider for label values list.
     */
    public RowSource getLabelProvider() {
        return labelProvider;
    }
    
    public MemberTableModel getAccessSelector() {
		return accessSelector;
	}
    
    public Command getCopyGadget() {
        return copyGadget;
    }
    
    public Command getImportGadget() {
        return importGadget;
    }

	@Override
    public void load() {
        // Runs through accountService with the editor's current filter. The loaded metadata is
        // merged with what the editor already holds instead of replacing it.
        LabelLoad loadResult = accountService.execute(new LabelLoad(accountSession, labelEditor.getFilter()));
        currentLabel = loadResult.getResult();
		
		MetadataSummary summary =
			MetadataSummary.merge(labelEditor.getMetadata(), loadResult.getMetadata());

		labelEditor.setMetadata(summary);
        // After a load the model starts clean: the dirty flag is cleared before listeners are
        // told, so they see the new label as unedited.
        setDirty(false);
        fireChanged();

		LOGGER.debug("Loading ended.");
    }
    
	@Override
    public void changeFilter(boolean dimensionSelect) {
        // The filter task receives the current label, which is still null if load() has not run,
        // and its result replaces it. The dirty flag is then cleared as it is after a load.
        LabelFilterTask changeFilterResult = accountService.execute(new LabelFilterTask(currentLabel, dimensionSelect));
        currentLabel = changeFilterResult.getResult();
        setDirty(false);
        fireChanged();
    }
}
