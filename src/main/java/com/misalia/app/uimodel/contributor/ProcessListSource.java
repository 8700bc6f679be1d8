/*
 * Feeds ProcessListModel's visible processes to a table. It reaches the model through the
 * factory's owner. createView builds a TableDataSource with ProcessColumnModel and
 * ProcessRowRenderer, then selects the index the model finds for its current or stored process.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.entity.process.ProcessRecord;

class ProcessListSource implements ValueSource<ProcessRecord> {

	final ProcessPanelFactory owner;

	ProcessListSource(ProcessPanelFactory owner) {
		this.owner = owner;
	}

	public Object getSource() {
		return owner.owner.visibleProcesses;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public DataSource<ProcessRecord> createView() {

		// Computed before the view exists. It is -1 when no visible process matches either the
		// selection or the stored id.
		int selectedIndex = owner.owner.selectedIndex();

		DataSource processView = (DataSource) new TableDataSource(
				owner.owner,
				owner.owner.visibleProcesses,
				new ProcessColumnModel(),
				new ProcessRowRenderer(this));

		processView.select(selectedIndex);

		return processView;
	}
}
