package com.misalia.app.uimodel.permission;

import com.misalia.app.common.ui.ItemSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ModelHolder;
import com.misalia.app.common.model.ModelSettings;
import com.misalia.app.common.ui.Refresher;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.domain.entity.design.Definition;
import com.misalia.app.domain.entity.design.Permission;
import com.misalia.app.service.command.design.PermissionsQuery;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.client.session.TaskFactory;
import com.misalia.basis.model.item.Item;

import java.util.Collections;
import java.util.List;

/**
 * Lists the permissions of the current definition. The list is loaded on first access and replaced
 * as a whole by the refresher.
 */
public final class PermissionModel extends SettingsModel {
	private final ModelFactory modelFactory = new PermissionModelFactory(this);

	final ViewManager state;

	private final ModelHolder holder = new ModelHolder();

	private final PermissionRefresher refresher = new PermissionRefresher(this);

	private Definition definition;

	List<Item<Permission>> items;

	public PermissionModel(ViewManager state, ModelContext context, ModelSettings settings) {
		super(state, context, settings);

		this.state = state;

		register(holder);
	}

	public ItemSource getModel() {
		return (ItemSource) holder.get(modelFactory);
	}

	public PermissionEditor createEditor(Permission item) {
		// Uses the definition stored by the last loadItems. The editor is loaded before it is
		// returned, so its fields already have data to read.
		final PermissionEditor result = new PermissionEditor(getTasks(), this, definition, item);
		result.load();
		return result;
	}

	public Refresher getRefresher() {
		return refresher;
	}

	/**
	 * Stores the source as the current definition before querying. A view that is not loadable
	 * gets an empty list rather than null, so getItems does not try to load it again.
	 */
	protected void loadItems(Object source) {
		definition = (Definition) source;

		if (state.isLoadable()) {
			final PermissionsQuery query = getTasks().execute(new PermissionsQuery(definition));
			items = query.getItems();
		} else {
			items = Collections.emptyList();
		}
	}

	final List<Item<Permission>> getItems() {
		// loaded lazily on first access
		if (items == null) {
			loadItems(getDefinition());
		}
		return items;
	}

	/**
	 * Prepares the model that its factory has just made (the manager model calls it): nothing, as its
	 * list is read when first asked for.
	 */
	public void initialize() {
	}

	/** The session's command bus, which the page's requests go through. */
	TaskFactory getTasks() {
		return getTaskFactory();
	}

	/** The application whose permission types are listed: the one the scope gives now. */
	Object getDefinition() {
		return getSubject();
	}

	/** Reads the list anew when it is next asked for, and tells the views. */
	void refreshView() {
		items = null;
		fireChanged();
	}
}
