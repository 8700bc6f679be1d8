/*
 * Editor model for a participant sheet. It loads the sheet through the command bus and shows its
 * entries in a four-column table. For the selected row it offers two combo lists, one of
 * participant choices and one of account choices, and it can copy or paste the sheet through the
 * clipboard. Helper classes read the package-private fields participant and revision and the two
 * list bindings directly. Until update runs, participant is null, so the table and lists are built
 * from null sources.
 */
package com.misalia.app.uimodel.editors;

import com.misalia.framework.ui.action.ActionSource;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.binding.ListSelectionHolder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.data.model.entity.ParticipantEntry;
import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.tasks.editing.sheets.ParticipantChangeCommand;
import com.misalia.app.tasks.editing.sheets.ParticipantLoader;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.client.command.CommandBus;

public final class ParticipantEditor extends ItemEditorModel {

	public static final String ROLE_PARTICIPANT= "Participant";

	public static final String ROLE_USER_ACCOUNT= "User Account";

	public static final String ROLE_IN_CHARGE= "In Charge";

	public static final String ROLE_TO_BE_NOTIFIED= "To Be Notified";

	/**
	 * Column headers in index order: 0 participant, 1 user account, 2 in charge, 3 to be notified.
	 * COLUMN_TYPES below must keep the same order.
	 */
	static final String[] ROLE_NAMES= {
		ROLE_PARTICIPANT, ROLE_USER_ACCOUNT, ROLE_IN_CHARGE, ROLE_TO_BE_NOTIFIED
	};

	static final Class<?>[] COLUMN_TYPES= {
		EntityRef.class, UserAccount.class, Boolean.class, Boolean.class
	};

	private final SourceBinding participants;

	/**
	 * ParticipantTableModel reads both list bindings and ignores cell writes while either of them
	 * is adjusting.
	 */
	final ListBinding inChargeList;

	final ListBinding notifyList;

	private final CommandBus service;

	private final RecordRepository factory;

	private final SelectionHolder<EntityRef> inChargeSelection;

	private final SelectionHolder<UserAccount> notifySelection;

	private final ParticipantCopyAction copier;

	private final ParticipantPasteAction paster;

	/**
	 * The loaded sheet, null until update runs; update and applyChange replace it with the
	 * command's result.
	 */
	ParticipantSheet participant;
	/**
	 * Bumped by each paste so that ParticipantSourceFactory's state pair differs, even when the
	 * sheet object stays the same.
	 */
	int revision;

	public ParticipantEditor(CommandBus service, RecordRepository factory,
			ModelContext context, Configuration configuration) {
		super(context);

		this.service= service;
		this.factory= factory;
		reset();

		// Three bindings are registered: the table first, then the two combo lists. The selection
		// holders built below wrap the lists and are not registered themselves.
		participants= new SourceBinding(new ParticipantSourceFactory(this));
		register(participants);

		inChargeList= new ListBinding(new InChargeListSource(this));
		register(inChargeList);

		notifyList= new ListBinding(new NotifyListSource(this));
		register(notifyList);

		// The in-charge holder wraps the participant-choice list and the notify holder wraps the
		// account-choice list. getParticipantSource and getUserAccountSource return these same
		// holders.
		inChargeSelection= new ListSelectionHolder(this, inChargeList);
		notifySelection= new ListSelectionHolder(this, notifyList);

		copier= new ParticipantCopyAction(this, configuration);
		paster= new ParticipantPasteAction(this, configuration);
	}

	public void selectRow(int row) {
		participants.setSelectedIndex(row);
	}

	public DataSource getParticipants() {
		return participants;
	}

	public SelectionHolder<EntityRef> getInChargeSelection() {
		return inChargeSelection;
	}

	public SelectionHolder<UserAccount> getNotifySelection() {
		return notifySelection;
	}

	final ParticipantEntry getSelectedParticipant() {
		// The table's selected value cast to an entry; every caller here checks it for null before
		// using it.
		return (ParticipantEntry) getParticipants().getSelectedValue();
	}

	public ActionSource getCopyAction() {
		return copier;
	}

	public ActionSource getPasteAction() {
		return paster;
	}

	@Override
	public void update() {
		// The loader needs only the repository. Its result replaces the sheet, and dirty is
		// cleared before listeners are told of the change.
		participant= service.execute(new ParticipantLoader(factory)).getResult();
		reset();
		setDirty(false);
		fireChanged();
	}

	@Override
	public void applyChange(boolean undo) {
		// The change command takes the current sheet and the undo flag, and its result becomes the
		// sheet. As with update, the model then counts as unmodified.
		participant= service.execute(new ParticipantChangeCommand(participant, undo)).getResult();
		reset();
		setDirty(false);
		fireChanged();
	}

	private void reset() {
	}


	/** The locales whose names a copy of the sheet writes: this model's. */
	final java.util.List<java.util.Locale> getExportContext() {
		return java.util.Arrays.asList(getLocales());
	}

	/** Loads the participants, as the participant panel loads its model. */
	@Override
	public void load() {
		update();
	}

	/** Applies the changes, as the participant panel applies its model. */
	@Override
	public void applyEnabled(boolean undo) {
		applyChange(undo);
	}

	@Override
	public CommandBus getBus() {
		return service;
	}

	/** The participants' rows, for the participant panel. */
	public DataSource getTableModel() {
		return getParticipants();
	}

	/** The participant column's choices, for the participant panel. */
	public SelectionHolder<EntityRef> getParticipantSource() {
		return getInChargeSelection();
	}

	/** The user account column's choices, for the participant panel. */
	public SelectionHolder<UserAccount> getUserAccountSource() {
		return getNotifySelection();
	}

	/** Takes the row's new choice, for the participant panel. */
	public void updateRow(int row) {
		selectRow(row);
	}
}
