/*
 * Adapts a DocumentModel for display as a table that marks key breaks between columns. Through the
 * hooks that DocumentTableBase declares, it takes rows and columns from the model, creates a
 * KeyBreakTableModel as the table model, and keeps one break-flag array per column. A flag is set
 * from the first key at which a column's scope differs from the previous column's. Left and right
 * counts come from the definition's column count and widths, and a grouped definition gives zero
 * for each.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.list.UiModel;
import com.misalia.basis.util.event.LedgerMember;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class KeyBreakDocumentModel extends DocumentTableBase {

	private static final Class owner = KeyBreakDocumentModel.class;
	private static final LocalizedName logger = new LocalizedName(owner);

	private final GroupingSpec grouping;
	private final boolean showAll;


	public KeyBreakDocumentModel(DocumentModel model, GroupingSpec grouping, boolean showNames) {

		this(null, model, grouping, showNames, false);
	}

	public KeyBreakDocumentModel(
		DocumentModel model, GroupingSpec grouping, boolean showNames, boolean showAll) {

		this(null, model, grouping, showNames, showAll);
	}

	public KeyBreakDocumentModel(
		UiModel uiModel, DocumentModel model, GroupingSpec grouping, boolean showNames) {

		this(uiModel, model, grouping, showNames, false);
	}

	private KeyBreakDocumentModel(
		UiModel uiModel, DocumentModel model, GroupingSpec grouping,
		boolean showNames, boolean showAll) {

		super(uiModel, null, model, showNames);

		// Both are assigned before initialize() runs, so any hook it reaches sees them set.
		this.grouping = grouping;
		this.showAll = showAll;

		initialize();
	}

	/**
	 * Relies on columnModel holding the KeyBreakTableModel that createTableModel returns; any
	 * other table model would fail the cast.
	 */
	public void setLabelsVisible(boolean visible) {
		((KeyBreakTableModel) columnModel).setLabelsVisible(visible);
	}

	@Override
	protected final AbstractTableModel createTableModel(
		DocumentModel model, boolean showNames, List<ElementDefinition> columns,
		Map<ElementDefinition, boolean[]> keyBreakAtColumn) {

		return new KeyBreakTableModel(model, columns, keyBreakAtColumn, showNames);
	}

	@Override
	protected final List<ColumnRow> loadRows(DocumentModel model) {

		return model.getColumnRows();
	}

	@Override
	protected final List<ElementDefinition> loadColumns(DocumentModel model) {

		// Clears the shared columns list before returning the model's columns for this grouping
		// and showAll setting.
		columns.clear();

		return model.getColumns(grouping, showAll);
	}

	@Override
	protected final void initFlags(Map<ElementDefinition, boolean[]> keyBreakAtColumn) {

		// Drops flags left from earlier columns, then computes them again in column order, since
		// each column is compared with the one before it.
		keyBreakAtColumn.clear();

		for (int i = 0; i < columns.size(); i++) {

			computeBreakFlags(i, keyBreakAtColumn);
		}
	}

	/**
	 * Keys are compared by reference. With previous scope [a,b,c], [a,x,c] gives
	 * [false,true,true], [a,b,c,d] gives [false,false,false,true], an identical scope gives all
	 * false, and the first column is all true.
	 */
	private void computeBreakFlags(
		int colIdx, Map<ElementDefinition, boolean[]> keyBreakAtColumn) {

		ElementDefinition column = columns.get(colIdx);

		List columnKeys = column.getSpecScope();

		boolean[] flags = new boolean[columnKeys.size()];

		if (colIdx != 0) {

			ElementDefinition previousColumn = columns.get(colIdx - 1);

			List previousColumnKeys = previousColumn.getSpecScope();

			// Every key from the first one that differs from the previous column breaks.
			for (int i = 0; i < columnKeys.size(); i++) {

				Object columnKey = columnKeys.get(i);

				if (i < previousColumnKeys.size()) {

					Object previousColumnKey = previousColumnKeys.get(i);

					if (columnKey == previousColumnKey) {

						continue;
					}
				}

				Arrays.fill(flags, i, flags.length, true);

				break;
			}

		} else {

			Arrays.fill(flags, true);
		}

		keyBreakAtColumn.put(column, flags);

		if (logger.isDebugEnabled()) {

			logger.debug("[" + colIdx + "]" + Arrays.toString(flags));
		}
	}

	@Override
	public int getLeftCount() {

		// A grouped definition has no left part; otherwise the definition's column count is used.
		if (getDefinition().isGroupedFlag()) {

			return 0;
		}

		return getDefinition().getColumnCount();
	}

	/**
	 * Adds the widths of columns 0 to pageCount-2 and then the column count: page count 3 with
	 * widths 4 and 6 and column count 2 gives 12, and a page count of 1 or less gives only the
	 * column count.
	 */
	@Override
	public final int getRightCount() {

		DocumentDefinition document = getDefinition();

		if (document.isGroupedFlag()) {

			return 0;
		}

		int width = 0;

		int minCnt = document.getPageCount() - 1;

		for (int i = 0; i < minCnt; i++) {

			width += document.getColumnWidth(i);
		}

		width += document.getColumnCount();

		return width;
	}

	@Override
	public final int getIndexAt(int col) {

		DocumentDefinition document = getDefinition();

		if (document.isGroupedFlag()) {

			return 0;
		}

		// Zero for a grouped definition; otherwise that column's width from the definition.
		return document.getColumnWidth(col);
	}

	/**
	 * These events are ignored; the model does not react to them.
	 */
	public void ledgerMemberChanged(LedgerMember ledgMember) {
	}

	public void cellChanged(int row, int col, Object oldValue, Object newValue) {
	}

	public void cellCommitted(int row, int col, Object oldValue, Object newValue) {
	}

	public void rowChanged(int row, Object oldValue, Object newValue) {

	}
}
