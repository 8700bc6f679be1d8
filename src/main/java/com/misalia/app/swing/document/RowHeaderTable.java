package com.misalia.app.swing.document;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

/**
 * The row header of a document table as the document table panel holds it: the {@link FormTable}
 * beside the table.
 */
class RowHeaderTable extends FormTable {

	RowHeaderTable(DocumentTable table, BundleLoader localizerFactory, ViewContext settings) {
		super(table, localizerFactory, settings);
	}

	/** Lets go of the document's rows. */
	void releaseHeader() {
		clearModel();
	}

	/** Lays the columns out again. */
	void refreshHeader() {
		updateColumns();
	}
}
