/*
 * State reached at a record end marker, in which every input char ends a record. A line feed or
 * carriage return chooses the next end state. Any other char is unread into startRecordState.
 */
package com.misalia.basis.util.csv;

class EndOfRecordState extends CsvState {

	@Override
	public CsvState next(CsvPrinter machine) {
		if( machine.current == '\n' ) {
			machine.recordEnded();
			return CsvPrinter.quotedEndState;
		} else if( machine.current == '\r' ) {
			machine.recordEnded();
			return CsvPrinter.unquotedEndState;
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
