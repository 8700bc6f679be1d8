/*
 * Presentation model for editing participant rows, each linking an account and a participant with
 * in-charge and to-be-notified flags. It loads ParticipantData through the task factory and
 * exposes it as a row table, two selection lists driven by the selected row, and clipboard copy
 * and import commands. Helper classes read participantData, refreshCount and both list holders
 * directly. Unlike the label model, it keeps no selected-row field and reads the selection back
 * from the row holder on each call.
 */
package com.misalia.app.uimodel.access;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.domain.access.model.AccountSession;
import com.misalia.app.domain.access.model.ParticipantData;
import com.misalia.app.domain.access.model.ParticipantRow;
import com.misalia.app.model.Participant;
import com.misalia.app.common.rows.ListHolder;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.rows.RowHolder;
import com.misalia.app.common.rows.RowSet;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.service.access.tasks.ParticipantFilterTask;
import com.misalia.app.service.access.tasks.ParticipantLoad;
import com.misalia.app.uimodel.editor.EditorModel;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.model.data.Account;
import com.misalia.framework.ui.command.Command;

/**
	ParticipantModel is a live editing model for participants.
 */
public final class ParticipantModel extends EditorModel
{
	public ParticipantModel(TaskFactory accountService, AccountSession accountSession,
		                    ModelContext context, TaskService taskService) {
		super(context);
		this.accountService = accountService;
		this.accountSession = accountSession;
		initState();
		// Rows come from ParticipantDataSource, which passes no row listener, so the selection
		// lives only in this row holder.
		this.participants = new RowHolder(new ParticipantDataSource(this));
		addComponent(this.participants);
		inChargeList = new ListHolder(new InChargeListProvider(this));
		addComponent(this.inChargeList);
		notifyList = new ListHolder(new NotifyListProvider(this));
		addComponent(notifyList);
		// Both list holders must be assigned before these providers wrap them; read any earlier,
		// the final fields would still be null.
		inChargeProvider = new ListRowSource(this, inChargeList);
		notifyProvider = new ListRowSource(this, notifyList);
		// The gadgets are not registered with addComponent; they are reached only through
		// getCopyGadget and getImportGadget.
		copyGadget = new ParticipantCopyGadget(this, taskService);
		importGadget = new ParticipantImportGadget(this, taskService);
	}

	/** Column name for Participant. */
	public static final String PARTICIPANT = "Participant";

	/** Column name for User Account. */
	public static final String USER_ACCOUNT = "User Account";

	/** Column name for In Charge. */
	public static final String IN_CHARGE = "In Charge";

	/** Column name for To Be Notified. */
	public static final String TO_BE_NOTIFIED = "To Be Notified";
	
	/**
	 * This order fixes the indexes ParticipantTableModel switches on: 0 account, 1 participant, 2
	 * in-charge flag, 3 to-be-notified flag.
	 */
	static final String[] COLUMN_NAMES = {
	    PARTICIPANT,
	    USER_ACCOUNT,
	    IN_CHARGE,
	    TO_BE_NOTIFIED
	};
	
	/**
	 * Matches COLUMN_NAMES by index and the value getValueAt returns for each column: an Account,
	 * a Participant, then two Booleans.
	 */
	static final Class<?>[] COLUMN_TYPES = {
	    Account.class,
	    Participant.class,
	    Boolean.class,
	    Boolean.class
	};

    /**
     * Incremented by ParticipantImportGadget and combined with participantData in
     * ParticipantDataSource's state key.
     */
    int refreshCount;
	final ListHolder inChargeList;
	final ListHolder notifyList;
	/**
	 * Null until load() has run; the data source and both list providers then hand null to their
	 * holders.
	 */
	ParticipantData participantData;
    
    private final RowHolder participants;
    private final TaskFactory accountService;
    private final AccountSession accountSession;
    private final RowSource<Account> inChargeProvider;
    private final RowSource<Participant> notifyProvider;
    
    private final ParticipantCopyGadget copyGadget;
    private final ParticipantImportGadget importGadget;
    
    private void initState() {
    }
    
    /**
     * Sets the the row that will be considered as selected and which will be
     * represented in the detail area.
     * @param row The index of the selected row.
     */
    public void setSelectedRow(int row) {
        participants.select(row);
    }
    
    public RowSet getParticipants() {
        return participants;
    }
    
    public RowSource<Account> getInChargeList() {
        return inChargeProvider;
    }
    
    public RowSource<Participant> getNotifyList() {
        return notifyProvider;
    }
    
    final ParticipantRow getSelectedParticipant() {
        // The cast relies on the row holder holding ParticipantRow items, as its RowSupplier type
        // declares; with no selection the result is null.
        return (ParticipantRow) getParticipants().getSelected();
    }
    
    public Command getCopyGadget() {
        return copyGadget;
    }
    
    public Command getImportGadget() {
        return importGadget;
    }
    
	/*-------------------------------------------------
					 Edit Lifecycle
	-------------------------------------------------*/

    @Override
    public void load() {
		// Runs through accountService. The whole participantData is replaced, and the dirty flag
		// is cleared before listeners are told.
		ParticipantLoad loadResult = accountService.execute(new ParticipantLoad(accountSession));

		participantData = loadResult.getResult();
		initState();
		setDirty(false);
		fireChanged();
    }

    @Override
    public void changeFilter(boolean dimensionSelect) {
		// The filter task works on the current data and its result replaces it. The dirty flag is
		// cleared as it is after a load.
		ParticipantFilterTask changeFilterResult = accountService.execute(new ParticipantFilterTask(participantData, dimensionSelect));
		
		participantData = changeFilterResult.getResult();
		initState();
		setDirty(false);
		fireChanged();
	}

	/** Loads the model anew, as the Manager model ({@code ViewManager}) asks. */
	public void refreshState() {
		// A refresh is a full reload, so any unsaved row edits are replaced by freshly loaded
		// data.
		load();
	}
}
