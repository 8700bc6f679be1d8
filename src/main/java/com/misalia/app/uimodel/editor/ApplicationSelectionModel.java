/*
 * Edits the license assignment of the application that the model scope gives. update reads the
 * scope and loads the assignment with a LicenseLoadRequest; every assignment stored is pushed to
 * the controller as its current application, so title, locales and enabled state follow it.
 * applyChange sends the assignment as a ScopeVariant and keeps the one returned. delete either
 * sends ScopeParams or runs an ApplicationRemoval. The three contexts passed in decide saving,
 * committing and switching application.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.command.server.application.LicenseLoadRequest;
import com.misalia.app.command.server.application.ScopeParams;
import com.misalia.app.command.server.application.ScopeVariant;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.data.model.application.LicenseAssignment;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.core.model.meta.MetaDescriptor;
import com.misalia.core.model.meta.MetaDimension;
import com.misalia.basis.util.logging.Logger;

public final class ApplicationSelectionModel extends AbstractEditorUiModel {

	private static final Class logClass = ApplicationSelectionModel.class;
	private static final Logger logger = new Logger(
			logClass);

	private final ApplicationModel controller;
	private final ModelContext canSave;
	private final ModelContext editable;
	final ModelContext applicationSwitchable;

	/**
	 * The handler reads and writes the assignment through getCurrentLicense, so it always sees the
	 * latest one stored.
	 */
	private final MetaDescriptor sessionSource = new ApplicationHandler(this);
	private final ListSelection<MetaDimension> selectionSource;

	LicenseAssignment currentLicense;
	private RecordRepository currentApplication;

	public ApplicationSelectionModel(
			ApplicationModel controller,
			ModelScope applicationState,
			ModelContext canSave,
			ModelContext editable,
			ModelContext notSelected) {
		super(
				controller,
				applicationState);
		this.controller = controller;
		this.editable = editable;
		this.applicationSwitchable = notSelected;
		this.canSave = canSave;

		// The holder takes its list model from ApplicationListSource, which is keyed on
		// currentLicense, so each new assignment rebuilds the license list.
		SelectionHolder
				selectionState = new SelectionHolder(
						new ApplicationListSource(this));

		this.addChild(selectionState);

		this.selectionSource = new ApplicationListModel(
				this,
				this,
				selectionState);
	}

	@Override
	public boolean isEditable() {
		return this.canSave.isActive();
	}

	@Override
	public boolean canCommit() {
		return this.editable.isActive();
	}

	public MetaDescriptor getSessionSource() {
		return this.sessionSource;
	}

	public ListSelection<MetaDimension> getSelectionSource() {
		return this.selectionSource;
	}

	@Override
	public void update() {
		Object viewModel = this.getModelScope().get();
		this.onModelLoaded(
				viewModel);
	}

	/**
	 * A null scope value skips the request and clears both the assignment and the controller's
	 * application. Either way the dirty flag is then cleared and a change is fired.
	 */
	protected void onModelLoaded(Object viewModel) {
		this.currentApplication = (RecordRepository) viewModel;
		if (this.currentApplication != null) {
			LicenseLoadRequest command = new LicenseLoadRequest(
					this.currentApplication);
			LicenseLoadRequest loaded = (LicenseLoadRequest) this.getCommandBus().execute(
					command);
			this.setCurrentLicense(
					loaded.getResult());
		} else {
			this.setCurrentLicense(
					(LicenseAssignment) null);
		}

		this.setDirty(false);
		this.refreshView();
		this.fireChanged();
	}

	@Override
	public void applyChange(
			boolean forMove) {
		// The server's returned assignment replaces the local one, so the controller's application
		// is set again from it.
		ScopeVariant command = new ScopeVariant(
				this.getCurrentLicense(),
				forMove);
		ScopeVariant applied = (ScopeVariant) this.getCommandBus().execute(
				command);
		this.setCurrentLicense(
				applied.getResult());

		this.setDirty(false);
		this.refreshView();
		this.fireChanged();
	}

	@Override
	public boolean isModified() {
		return true;
	}

	@Override
	public void delete(
			boolean isPreview) {
		// With isPreview false, ScopeParams is sent for the current application. With true, the
		// removal runs locally with the assignment and the controller's license store.
		if (!isPreview)
			this.getCommandBus().execute(
					new ScopeParams(
							this.currentApplication,
							isPreview));
		else
			new ApplicationRemoval(
					this,
					this,
					this.currentLicense,
					this.controller.getLicenseStore()).run();
	}

	@Override
	public void afterDeletion() {
	}

	private void refreshView() {
	}

	final LicenseAssignment getCurrentLicense() {
		return this.currentLicense;
	}

	/**
	 * Every call, null included, resets the controller's current application. The controller's
	 * setCurrentApplication is called directly, not through its veto chain, and a null assignment
	 * gives a null entry, which closes the application.
	 */
	private void setCurrentLicense(
			LicenseAssignment license) {
		logger.log("Application is set.");

		this.currentLicense = license;
		ApplicationEntry appInfo = license == null
				? null
				: license.getApplicationEntry();

		this.controller.setCurrentApplication(
				appInfo);
	}


	/** Loads the licence of the application that the scope gives now. */
	public void refreshState() {
		update();
	}
}
