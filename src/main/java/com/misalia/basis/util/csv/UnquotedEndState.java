/*
 * State reached after a carriage return. Another carriage return ends a record and stays here. A
 * line feed moves to lineFeedEndState. Any other char ends the record and is unread into
 * startRecordState.
 */
package com.misalia.basis.util.csv;

class UnquotedEndState extends CsvState {

	@Override
	public CsvState next(CsvPrinter machine) {
		if( machine.current == '\r' ) {
			machine.recordEnded();
			return CsvPrinter.unquotedEndState;
		} else if( machine.current == '\n' ) {
			return CsvPrinter.lineFeedEndState;
		} else {
			machine.recordEnded();
			machine.unread();
			return CsvPrinter.startRecordState;
		}
	}

	@Override
	void finish(CsvPrinter machine) {
		// At the end of input the record is ended before the inherited field-end report.
		machine.recordEnded();
		super.finish(machine);
	}
}
