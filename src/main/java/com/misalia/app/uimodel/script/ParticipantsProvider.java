/*
 * Exposes a run panel's participant list as a bindable value and builds table data sources over it
 * with the panel's column names and classes. Both methods read the panel's field on each call, so
 * they follow its latest update.
 */
package com.misalia.app.uimodel.script;

import com.misalia.app.core.domain.model.Script;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;

class ParticipantsProvider implements ValueSource {
	final ParticipantsFactory factory;

	ParticipantsProvider(ParticipantsFactory factory) {
		this.factory = factory;
	}

	public Object getValue() {
		return factory.panel.participants;
	}

	public DataSource<Script> createDataSource() {
		return new TableDataSource(factory.panel, factory.panel.participants, new ParticipantTableModel(factory.panel, ScriptRunPanel.COLUMN_NAMES, ScriptRunPanel.COLUMN_CLASSES), null);
	}
}
