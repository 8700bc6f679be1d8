package com.misalia.app.uimodel.routeselection;

import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.ui.ObservableListModel;

import javax.swing.ListModel;

/**
 * Produces the list of available routes.
 */
class ParticipantListSource implements ListProvider {

	final ParticipantListFactory owner;

	/**
	 * @param owner the owner
	 */
	ParticipantListSource(ParticipantListFactory owner) {
		this.owner = owner;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public Object getValue() {
		// Reads through getRoutes, so the first read loads the routes from the model's data.
		return owner.owner.getRoutes();
	}

	/**
	 * Gets the list model.
	 *
	 * @return the list model
	 */
	public ListModel getListModel() {
		// Each call wraps the route list current at that moment in a new list model.
		return new ObservableListModel(owner.owner.getRoutes());
	}

}
