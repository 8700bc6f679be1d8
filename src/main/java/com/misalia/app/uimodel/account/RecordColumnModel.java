/*
 * Column model for a record group table with ten columns. Account records show their own fields
 * and their amounts for three consecutive months; any other row shows the group's totals. The
 * months start at the owner's startingPeriod, read on each call. A null group gives empty cells,
 * no editing and ignored writes. Only the account code, month and record type of records whose
 * category is not read-only are editable, and accepted writes mark the owner modified and fire a
 * change.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.ui.ColumnModel;

class RecordColumnModel extends ColumnModel {
	private final com.misalia.app.common.records.RecordGroup source;
	/**
	 * Passed to the group's getTotal for each total column; record rows do not use it.
	 */
	private final boolean detailed;
	final ContractModel owner;

	RecordColumnModel(ContractModel owner, com.misalia.app.common.records.RecordGroup source, boolean detailed) {
		super(ContractModel.COLUMN_LABELS);

		this.owner = owner;
		this.source = source;
		this.detailed = detailed;
	}

	@Override
	public Object getCellValue(Object record, int columnIndex) {
		if (source == null) {
			return null;
		}
		if (record instanceof com.misalia.app.common.records.AccountRecord) {
			return getRecordCellValue((com.misalia.app.common.records.AccountRecord) record, columnIndex, owner.startingPeriod);
		} else {
			// Any row that is not an AccountRecord is drawn as the totals row of source; the row
			// object itself is not read.
			return getEntryCellValue(source, columnIndex, owner.startingPeriod);
		}
	}

	private Object getEntryCellValue(com.misalia.app.common.records.RecordGroup entry, int columnIndex, com.misalia.core.model.types.Month month) {

		// Totals row: columns 0 to 5 are blank and column 6 holds TOTAL_LABELS. Example: with
		// startingPeriod M, columns 7, 8 and 9 show the totals for M, M.plus(1) and M.plus(2).
		switch (columnIndex) {
			case 0:
				return "";
			case 1:
				return "";
			case 2:
				return "";
			case 3:
				return "";
			case 4:
				return "";
			case 5:
				return "";
			case 6:
				return ContractModel.TOTAL_LABELS;
			case 7:
				return entry.getTotal(month, detailed);
			case 8:
				return entry.getTotal(month.plus(1), detailed);
			case 9:
				return entry.getTotal(month.plus(2), detailed);
			default: // Should not get here
				throw new IllegalArgumentException(
						"Column Index [" + columnIndex + "] not defined.");
		}
	}

	private Object getRecordCellValue(com.misalia.app.common.records.AccountRecord record, int columnIndex, com.misalia.core.model.types.Month month) {

		switch (columnIndex) {
			case 0:
				// Column 0 shows the alternative code when the record's category asks for it, and
				// the plain code otherwise.
				if (record.getCategory().useAltCode) {
					return record.getAltCode();
				} else {
					return record.getCode();
				}
			case 1:
				return record.getAccountCode();
			case 2:
				return record.getMonth();
			case 3:
				return record.getRecordType();
			case 4:
				return record.getSign();
			case 5:
				return record.getContractName();
			case 6:
				return record.getCategory();
			case 7:
				return record.getAmount(month);
			case 8:
				return record.getAmount(month.plus(1));
			case 9:
				return record.getAmount(month.plus(2));
			default: // Should not get here
				throw new IllegalArgumentException(
						"Column Index [" + columnIndex + "] not defined.");
		}
	}

	@Override
	public boolean isCellEditable(Object record, int columnIndex) {
		if (source == null) {
			return false;
		}
		if (record instanceof com.misalia.app.common.records.AccountRecord) {
			// A read-only category returns false before the switch is reached, so even column
			// numbers outside 0 to 9 return false there.
			if (((com.misalia.app.common.records.AccountRecord) record).getCategory().readOnly) {
				return false;
			}

			switch (columnIndex) {
				case 0:
					return false;
				case 1:
					return true;
				case 2:
					return true;
				case 3:
					return true;
				case 4:
					return false;
				case 5:
					return false;
				case 6:
					return false;
				case 7:
					return false;
				case 8:
					return false;
				case 9:
					return false;
				default: // Should not get here
					throw new IllegalArgumentException(
							"Column Index [" + columnIndex + "] not defined.");
			}
		} else {
			return false;
		}
	}

	@Override
	public void setCellValue(Object record, int columnIndex, Object value) {
		if (source == null) {
			return;
		}
		if (record instanceof com.misalia.app.common.records.AccountRecord) {
			com.misalia.app.common.records.AccountRecord recordData = (com.misalia.app.common.records.AccountRecord) record;
			switch (columnIndex) {
				case 0:
					return;
				case 1:
					try {
						// Example: "1234" is stored as 1234 and null becomes 0. "10000" or "-1"
						// fall outside 0 to 9999 and are dropped. "abc" throws
						// NumberFormatException, which is caught, so the value is ignored.
						int accountCode = value == null ? 0 : Integer.parseInt(value.toString());
						if (accountCode < 0 || accountCode >= 10000) {
							return;
						}
						recordData.setAccountCode(accountCode);
						// Only an accepted value marks the owner modified and fires a change.
						owner.setModified(true);
						owner.fireChanged();
					} catch (NumberFormatException x) {
						// Not a number; the value is ignored.
					}
					return;
				case 2:
					// The value must be a Month or null for this cast.
					recordData.setMonth((com.misalia.core.model.types.Month) value);
					owner.setModified(true);
					owner.fireChanged();
					return;
				case 3:
					try {
						// Same rule as the account code: null becomes 0, and only values from 0 to
						// 9999 are stored.
						int recordType = value == null ? 0 : Integer.parseInt(value.toString());
						if (recordType < 0 || recordType >= 10000) {
							return;
						}
						recordData.setRecordType(recordType);
						owner.setModified(true);
						owner.fireChanged();
					} catch (NumberFormatException x) {
						// Not a number; the value is ignored.
					}
					return;
				// Columns 4 to 9, like column 0, are display only; writes to them are ignored.
				case 4:
					return;
				case 5:
					return;
				case 6:
					return;
				case 7:
					return;
				case 8:
					return;
				case 9:
					return;
				default: // Should not get here
					throw new IllegalArgumentException(
							"Column Index [" + columnIndex + "] not defined.");
			}
		} else {
			return;
		}
	}

}
