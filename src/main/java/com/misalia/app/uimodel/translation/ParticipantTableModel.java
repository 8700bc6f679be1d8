/*
 * Two-column table model for a table's rows, showing the pre and post label patterns as strings.
 * Edits are allowed only while the model is unlocked and the given state is enabled. Values pass
 * through UrlEncoder.encode on read and UrlEncoder.decode on write, and every successful write
 * marks the owning settings model modified.
 */
package com.misalia.app.uimodel.translation;

import com.misalia.app.common.data.TableRow;
import com.misalia.app.common.models.DimensionDialog;
import com.misalia.app.common.models.EnabledState;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.models.TableModelBase;
import com.misalia.basis.util.lang.UrlEncoder;

public final class ParticipantTableModel extends TableModelBase<TableRow> {
	public static final DimensionDialog DEFAULT_TYPE = DimensionDialog.DEFAULT;
	public static final String PRE_LABEL_PATTERN = "Pre Label Pattern";
	public static final String POST_LABEL_PATTERN = "Post Label Pattern";
	/**
	 * Names and classes are parallel arrays, so index 0 is the pre pattern and 1 the post pattern
	 * in both, and getCellValue and setCellValue must use the same indices.
	 */
	private static final String[] COLUMN_NAMES = new String[] {
		PRE_LABEL_PATTERN,
		POST_LABEL_PATTERN, };
	private static final Class[] COLUMN_CLASSES = new Class[] {
		String.class,
		String.class, };

	private final SettingsModel uiModel;
	private final EnabledState settings;
	
	/**
	 * Set from outside by the data source on each handle build: locked with no table loaded,
	 * otherwise locked when the table is read-only.
	 */
	private boolean locked;

	public ParticipantTableModel(final SettingsModel uiModel, final EnabledState settings) {
		super(COLUMN_NAMES, COLUMN_CLASSES);
		this.uiModel = uiModel;
		this.settings = settings;
	}

	public boolean canEdit() {
		// The lock wins over the enabled state: a locked model is not editable even when settings
		// allow edits.
		if(locked) {
			return false;
		}
		return settings.isEnabled();
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(final boolean locked) {
		this.locked = locked;
	}

	@Override
	public Object getCellValue(final TableRow row, final int column) {
		// Only columns 0 and 1 exist. For example, column 2 throws IllegalArgumentException with
		// the message "Column Index [2] not defined.".
		switch(column) {
		case 0: {
			return UrlEncoder.encode((Object) row.getPrePattern());
		}
		case 1: {
			return UrlEncoder.encode((Object) row.getPostPattern());
		}
		default: {
			throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
		}
	}

	@Override
	public boolean isCellEditable(final TableRow row, final int column) {
		if(locked) {
			return false;
		}
		return settings.isEnabled();
	}

	@Override
	public void setCellValue(final TableRow row, final int column, final Object value) {
		switch(column) {
		case 0: {
			// The value is cast to String before decoding, so a non-String value throws
			// ClassCastException and the row stays unchanged.
			row.setPrePattern(UrlEncoder.decode((String) value));
			break;
		}
		case 1: {
			row.setPostPattern(UrlEncoder.decode((String) value));
			break;
		}
		default: {
			throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
		}
		// Reached only after a valid column is written. An unknown column throws first, so nothing
		// is marked modified.
		uiModel.markModified();
	}

	public void refresh() {
		// Only marks the owner modified; no cell data changes here.
		uiModel.markModified();
	}

	public boolean isReadOnly() {
		// Exactly the inverse of canEdit, so it is true whenever the model is locked or the state
		// is disabled.
		return canEdit() == false;
	}
}
