/*
 * Keeps registered document table panels in step by linking the first primary and the first
 * secondary panel, in registration order, as a pair. Linking makes the secondary's vertical scroll
 * bar share the primary's model, ties the two horizontal models with one ScrollBarSyncListener,
 * and links the tables and the row header. Linking is retried on each register, and the horizontal
 * listener is detached when either linked panel is unregistered.
 */
package com.misalia.app.swing.document;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

public class ScrollSyncManager extends DocumentSynchronizer {
	private final List<DocumentTablePanel> tables = new ArrayList<>();
	private DocumentTablePanel linkedPrimary;
	private DocumentTablePanel linkedSecondary;
	/**
	 * Listener registered on both horizontal models of the linked pair; null when no pair is
	 * linked.
	 */
	private ScrollBarSyncListener horizontalSync;

	void register(DocumentTablePanel tablePanel) {
		this.tables.add(tablePanel);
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
		// Removing a linked panel takes the horizontal listener off both models; a shared vertical
		// model stays.
		this.tables.remove(tablePanel);
		if (tablePanel == this.linkedPrimary || tablePanel == this.linkedSecondary) {
			this.horizontalSync.first.removeChangeListener(this.horizontalSync);
			this.horizontalSync.second.removeChangeListener(this.horizontalSync);
			this.horizontalSync = null;
			this.linkedPrimary = null;
			this.linkedSecondary = null;
		}
	}

	void syncScrolling() {
		var primary = findPrimary();
		var secondary = findSecondary();

		if (primary == null || secondary == null) {
			return;
		}
		// The same pair is already linked, and returning here keeps a second listener off the
		// horizontal models.
		if (primary == this.linkedPrimary && secondary == this.linkedSecondary) {
			return;
		}
		this.linkedPrimary = primary;
		this.linkedSecondary = secondary;

		// With one shared model, both vertical bars move together without any listener.
		secondary.scrollPane
				.getVerticalScrollBar()
				.setModel(primary.scrollPane
						.getVerticalScrollBar()
						.getModel());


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
		this.horizontalSync = listener;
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
