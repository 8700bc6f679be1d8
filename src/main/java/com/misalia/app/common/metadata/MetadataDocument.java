package com.misalia.app.common.metadata;

import com.misalia.app.common.ledger.MetadataDiff;

import java.io.Reader;
import java.io.Writer;

/**
 * The metadata in its stored form, as a client writes it to its cache file and reads it back (a
 * MetadataDiff's XML).
 */
public interface MetadataDocument {

	/** Reads the document from its XML. */
	static MetadataDocument read(Reader reader) {
		return MetadataDiff.fromReader(reader);
	}

	/** Reads a document ({@link #read(Reader)}). */
	static MetadataDocument parse(Reader reader) {
		return read(reader);
	}

	/** Writes the document's XML, which read reads back. */
	void write(Writer writer);
}
