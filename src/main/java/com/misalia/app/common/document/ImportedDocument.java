package com.misalia.app.common.document;

import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.csv.CsvHandler;

/**
 * A document that rows are imported into: the handler that takes the rows, the store that the
 * result is committed to, and the counts of the rows read.
 */
public class ImportedDocument {
	public int total;

	public int imported;

	public int rejected;

	public int failed;

	private final CsvHandler content;

	private final Store store;

	public ImportedDocument(final CsvHandler content, final Store store) {
		super();
		this.content = content;
		this.store = store;
	}

	public CsvHandler getContent() {
		return content;
	}

	public Store getStore() {
		return store;
	}

	/**
	 * Where the imported rows are kept until they are committed.
	 */
	public interface Store {
		LocalLedger getLocalLedger();

		Commit prepareCommit(String comment, MessageSink display, boolean recalculate, boolean notify);
	}

	/**
	 * A prepared commit of the imported rows.
	 */
	public interface Commit {
		void commit();
	}
}
