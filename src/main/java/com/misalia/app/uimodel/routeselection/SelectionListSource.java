package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.values.Entry;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.common.ui.ListProvider;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.ui.ObservableListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;

/**
 * Source that lists the submittee candidates for the participant selected in
 * the participant table.
 */
class SelectionListSource implements ListProvider {


	/** The owner key of the current source. */
	final SelectionListFactory owner;

	/**
	 * Instantiates a new selection list source.
	 *
	 * @param owner the owner
	 */
	SelectionListSource(SelectionListFactory owner) {
		this.owner = owner;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public Object getValue() {

		// Nothing selected
		if (owner.owner.route == null || owner.owner.getParticipants().getSelectedItem() == null) {
			return null;
		}

		// The value pairs the route with the selected participant, so a change to either yields a
		// different value.
		List<Object> list = new ArrayList<Object>(2);
		Entry<ServerUrlWindow> selectedParticipant = owner.owner.getParticipants()
				.getSelectedItem();
		list.add(owner.owner.route);
		list.add(selectedParticipant);
		return list;
	}

	/**
	 * Gets the list model.
	 *
	 * @return the list model
	 */
	public ListModel getListModel() {

		if (owner.owner.route == null || owner.owner.getParticipants().getSelectedItem() == null) {
			// With no route or no selected participant, the list is empty and has no preselected
			// target.
			return new ObservableListModel(owner.owner, Collections.emptyList(),
					null);
		}

		Entry<ServerUrlWindow> participant = owner.owner.getParticipants()
				.getSelectedItem();
		// The participant's current submittee becomes the preselected entry.
		Entry selectedTarget = owner.owner.route.getSubmittee(participant);
		// The candidates come from the route's getRoutes() and are the same for every participant.
		// Only the preselection depends on the participant.
		return new ObservableListModel(
				owner.owner, owner.owner.route.getRoutes(), selectedTarget);
	}

}
