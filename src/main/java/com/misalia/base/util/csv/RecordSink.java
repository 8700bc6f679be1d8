package com.misalia.base.util.csv;

import com.misalia.basis.util.csv.CsvHandler;

/**
 * Where the records of a comma- or tab-separated text go, as a {@link CsvReader} or a paste reads
 * them: a {@link CsvHandler} of the dimension editor.
 */
public interface RecordSink extends CsvHandler {
}
