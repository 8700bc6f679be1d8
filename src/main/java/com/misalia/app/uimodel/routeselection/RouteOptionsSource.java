package com.misalia.app.uimodel.routeselection;

import com.misalia.basis.kit.values.Entry;
import com.misalia.basis.util.codec.Pair;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;

import java.util.Collections;
import java.util.List;

/**
 * This source model offers the participant table of the current route.
 */
class RouteOptionsSource implements ValueSource {

	/** The owner of this source. */
	final RouteListFactory owner;

	/**
	 * Instantiates a new route options source.
	 *
	 * @param owner the owner
	 */
	RouteOptionsSource(RouteListFactory owner) {
		this.owner = owner;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public Object getValue() {

		// Pairs route with refreshCount. A clipboard import edits the same route object in place,
		// but still yields a different value.
		return new Pair(owner.owner.route, owner.owner.refreshCount);
	}

	/**
	 * Gets the data source.
	 *
	 * @return the data source
	 */
	public DataSource<Entry<ServerUrlWindow>> createDataSource() {
		// With no route the table is empty rather than null. The table model also checks for a
		// null route per cell.
		List<Entry<ServerUrlWindow>> participants = owner.owner.route == null ? Collections.emptyList() : owner.owner.route
				.getParticipants();
		return (DataSource) new TableDataSource(owner.owner, participants,
				new ParticipantTableModel(owner.owner), null);
	}
}
