/*
 * Presentation model for a document's actions. It holds the document, the action definitions and a
 * ModelCache child, and two selection models are obtained from that cache, one per factory. The
 * row source is built in the constructor from the model that selectedNumber returns.
 * selectedDocumentAction maps the selected index of selectedAction onto the document's action
 * list.
 */
package com.misalia.app.uimodel.documentform;

import java.util.List;

import com.misalia.app.common.action.ActionDefinition;
import com.misalia.app.common.document.ActionDocument;
import com.misalia.app.common.document.DocumentAction;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.common.model.ListRowSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.PresentationModel;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.TableSelectionModel;

public final class ActionPanel extends PresentationModel {

	public static final String ACTION_NUMBER = "Action Number";

	public static final String ACTION = "Action";

	public static final String ACTION_TYPE = "Action Type";

	/**
	 * Column headers in display order; COLUMN_CLASSES gives the matching type for each of the
	 * three columns, and all three are Object.
	 */
	static final String[] COLUMN_NAMES = { ACTION_NUMBER, ACTION, ACTION_TYPE };

	static final Class<?>[] COLUMN_CLASSES = { Object.class, Object.class, Object.class };

	private final ModelFactory numberListener = new ActionFactory(this);
	
	private final ModelFactory actionListener = new ItemModelFactory(this);

	final ActionDocument document;

	final List<ActionDefinition> actions;

	private final ModelCache selection = new ModelCache();

	private final RowSource table;

	public ActionPanel(final ActionDocument document, final List<ActionDefinition> actions,
			final ModelContext settings) {
		super(settings);
		this.document = document;
		this.actions = actions;
		// The selection field is already initialized here, so selectedNumber can query it; the
		// cache is added as a child only afterwards.
		table = new ListRowSource(this, selectedNumber());
		addChild(selection);
	}
	
	private SelectionListModel selectedNumber() {
		return (SelectionListModel) selection.get(actionListener);
	}

	public final TableSelectionModel selectedAction() {
		return (TableSelectionModel) selection.get(numberListener);
	}

	public RowSource getTable() {
		return table;
	}

	final DocumentAction selectedDocumentAction() {
		// A negative index means nothing is selected, so null is returned. Otherwise the same
		// index is used on the document's action list, so index 2 yields the third action.
		if (selectedAction().getSelectedIndex() < 0) {
			return null;
		} else {
			return document.getActionList().getActions().get(selectedAction().getSelectedIndex());
		}
	}

}
