/*
 * Holds the applications open to the current role, with a selection over them for the chooser.
 * reload runs a LoadAccessQuery on the owner's command bus, stores the result, increments version
 * and refreshes the selection, whose items source then rebuilds the list with the entry matching
 * the stored label preselected. applySelectedApplication passes the chosen entry to the owner,
 * which opens it only if its veto chain lets it through. Until the first reload the list is empty.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.command.server.application.LoadAccessQuery;
import com.misalia.app.common.ui.DefaultListSelection;
import com.misalia.app.common.ui.ListSelection;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.binding.SelectionHolder;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.client.command.CommandBus;
import com.misalia.basis.model.meta.EntityKey;

import java.util.Collections;
import java.util.List;

public final class ApplicationListState extends PropertyOwner {

	private final ApplicationModel owner;

	private final CommandBus services;
	List<ApplicationEntry> applications
			= Collections.emptyList();

	private final SelectionHolder<ApplicationEntry> selection;
	private ListSelection listSource;
	/**
	 * Serves as the state key of the items source, so each reload counts as a new state.
	 */
	int version = 0;

	ApplicationListState(
			ApplicationModel owner) {
		super(
				null,
				ModelContext.DEFAULT,
				null);
		this.owner = owner;
		this.services = owner.getCommandBus();
		// The selection must exist before listSource, which wraps it.
		this.selection = new SelectionHolder(
				new ApplicationListItemsSource(this));
		this.listSource = new DefaultListSelection(
				this,
				this.selection);
	}

	public ListSelection getListSource() {
		return this.listSource;
	}

	public List<ApplicationEntry> getApplications() {
		return this.applications;
	}

	/** The applications, as the Manager's application chooser reads them. */
	public List<ApplicationEntry> getItems() {
		return this.applications;
	}

	public ApplicationEntry getSelectedApplication() {
		return this.selection.getSelected();
	}

	public void applySelectedApplication() {
		this.owner.selectAppIfAllowed(
				this.getSelectedApplication());
	}

	public void reload() {
		this.loadApplications();
	}

	/**
	 * Returns the first entry whose key is the same as the stored label, or null when none
	 * matches.
	 */
	final ApplicationEntry findMatchingApplication() {
		EntityKey currentApp
				= this.owner.getApplicationLabel();

		for (ApplicationEntry appInfo: this.applications) {
			if (appInfo.getKey().sameAs(
					currentApp))
				return appInfo;
		}
		return null;
	}

	private void loadApplications() {
		LoadAccessQuery query = new LoadAccessQuery(
				this.owner.getCurrentRole());
		LoadAccessQuery loaded = this.services.execute(
				query);
		this.applications = loaded.getResult();

		// A new version makes the selection rebuild its list model.
		this.version++;

		// This runs after applications and version are updated, so the rebuilt model reads the new
		// list.
		this.selection.refresh();
	}
}
