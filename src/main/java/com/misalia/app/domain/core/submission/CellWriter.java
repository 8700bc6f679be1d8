/*
 * Receives each encoded cell value of a table, addressed by its row key and field index.
 */
package com.misalia.app.domain.core.submission;

import java.io.IOException;

/**
 * 
 * CSVの中身を書き込みます．
 * 要素の書き込みを、記述を含めて一括でクライアントに委ねるためのインターフェイス．
 *
 */
interface CellWriter {
	
	void writeCell(int[] rowKeys, int fieldIndex, String encodedValue) throws IOException;

}
