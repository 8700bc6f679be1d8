package com.misalia.app.common.fieldspec;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * One row of source values under a transformation spec: a source field reads its column,
 * translated through its table, and a derived field formats its expression against the row.
 */
public final class RowContext {

	private final TransformationSpec spec;
	private final LedgerRegistry ledgers;
	private final Map<Label, Transaction> tables;
	private final Label sourceLabel;
	private final LabelList sourceLabels;
	private final Label label;
	private final LabelList labels;

	private String[] values = new String[0];
	private int valueCount;
	private int row;
	private int index;

	RowContext(TransformationSpec spec, LedgerRegistry ledgers, Map<Label, Transaction> tables,
			Label sourceLabel, LabelList sourceLabels, Label label, LabelList labels) {
		this.spec = spec;
		this.ledgers = ledgers;
		this.tables = tables;
		this.sourceLabel = sourceLabel;
		this.sourceLabels = sourceLabels;
		this.label = label;
		this.labels = labels;
	}

	int getSourceFieldCount() {
		return spec.getSourceFields().size();
	}

	/** Starts the given row, read as values[0 .. count), for the value field at index. */
	void beginRow(int row, String[] values, int count, int index) {
		this.row = row;
		this.values = values;
		this.valueCount = Math.min(count, values.length);
		this.index = index;
	}

	public int getRow() {
		return row;
	}

	/** The index of the value field this row is passed on for. */
	public int getIndex() {
		return index;
	}

	public LedgerRegistry getLedgers() {
		return ledgers;
	}

	public Label getSourceLabel() {
		return sourceLabel;
	}

	public LabelList getSourceLabels() {
		return sourceLabels;
	}

	public Label getLabel() {
		return label;
	}

	public LabelList getLabels() {
		return labels;
	}

	/** The value of the field at the given index in this row. */
	public String getValue(int fieldIndex) {
		for (TableField field : spec.getFieldsByLabel().values()) {
			if (field.getIndex() == fieldIndex) {
				return valueOf(field);
			}
		}
		return null;
	}

	/** The value of the labelled field in this row; null for a label of no field. */
	public String getValueForKey(Label key) {
		TableField field = spec.getFieldsByLabel().get(key);
		return field == null ? null : valueOf(field);
	}

	private String valueOf(TableField field) {
		String value;
		if (field.getField() != null) {
			value = field.getField().format(this);
		} else {
			value = field.getIndex() < valueCount ? values[field.getIndex()] : null;
		}
		return value == null ? null : field.translate(tables, value);
	}
}
