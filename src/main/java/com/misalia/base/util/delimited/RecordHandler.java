package com.misalia.base.util.delimited;

import com.misalia.basis.util.csv.CsvHandler;

/**
 * Takes the records of a delimited text, field by field, as {@link DelimitedReader} reads them.
 */
public interface RecordHandler extends CsvHandler {
}
