package com.misalia.app.swing.document;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

/**
 * This links the first registered PRIMARY_TABLE panel with the first SECONDARY_TABLE panel; any
 * further panels are not linked.
 */
public class ScrollSyncManager extends DocumentSynchronizer {
	private final List<DocumentTablePanel> tables = new ArrayList<>();

	void register(DocumentTablePanel tablePanel) {
		this.tables.add(tablePanel);
		// Linking is tried on every register call and does nothing until both kinds are present.
		this.syncScrolling();
	}

	/** Links a document panel with the panel of the other role. */
	void addPanel(DocumentPanel panel) {
		register(panel);
	}

	void removePanel(DocumentPanel panel) {
		unregister(panel);
	}

	void unregister(DocumentTablePanel tablePanel) {
		// This only removes the panel from the list; models and listeners linked earlier stay in
		// place.
		this.tables.remove(tablePanel);
	}

	void syncScrolling() {
		var primary = findPrimary();
		var secondary = findSecondary();

		if (primary == null || secondary == null) {
			return;
		}

		// The secondary vertical bar takes over the primary's model, so both always share value
		// and range.
		secondary.scrollPane
				.getVerticalScrollBar()
				.setModel(primary.scrollPane
						.getVerticalScrollBar()
						.getModel());


		// The horizontal models stay separate; one listener copies the value in both directions.
		syncHorizontal(primary.scrollPane, secondary.scrollPane);

		// テーブルの上下方向のスクロール、ヘッダーの移動と連動する。
		secondary.table.syncWith(primary.table);
		secondary.table.syncRowHeader(primary.rowHeader);
	}

	private void syncHorizontal(final JScrollPane primary, final JScrollPane secondary) {
		var firstModel = primary.getHorizontalScrollBar().getModel();
		var secondModel = secondary.getHorizontalScrollBar().getModel();

		var listener = new ScrollBarSyncListener(this, firstModel, secondModel);

		firstModel.addChangeListener(listener);
		secondModel.addChangeListener(listener);
	}

	private DocumentTablePanel findPrimary() {
		for (var tablePanel : this.tables) {
			if (tablePanel.tableKind == TableKind.PRIMARY_TABLE) {
				return tablePanel;
			}
		}

		return null;
	}

	private DocumentTablePanel findSecondary() {
		for (var tablePanel : this.tables) {
			if (tablePanel.tableKind == TableKind.SECONDARY_TABLE) {
				return tablePanel;
			}
		}

		return null;

	}
}
