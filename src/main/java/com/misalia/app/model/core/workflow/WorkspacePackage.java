package com.misalia.app.model.core.workflow;

import com.misalia.app.domain.core.submission.PackageDefinition;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.file.FileDigest;
import com.misalia.basis.util.lang.BinaryData;

/**
 * A submission package as the form tasks read it: its definition and its Excel book, the file that
 * the package definition holds.
 */
public final class WorkspacePackage {

	private final PackageDefinition definition;

	public WorkspacePackage(final PackageDefinition definition) {
		this.definition = definition;
	}

	public Label label() {
		return definition.label();
	}

	public PackageDefinition getPackageDefinition() {
		return definition;
	}

	/**
	 * @return the file name of the Excel book; null when the package has none
	 */
	public String getExcelBookName() {
		return definition.getExcelFileNameValue();
	}

	/**
	 * @return the version of the Excel book: its digest; null when the package has none
	 */
	public BinaryData getExcelBookVersion() {
		final FileDigest digest = definition.getExcelFileDigestValue();
		return digest == null ? null : new BinaryData(digest.toBytes());
	}

	/**
	 * @return the content of the Excel book; null when the package has none
	 */
	public BinaryData getExcelBook() {
		return definition.getExcelFile();
	}
}
