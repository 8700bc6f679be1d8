/*
 * An immutable holder of one form's edition data, serving as both an Item and a definition
 * DocumentItem. Every value comes in through the package-private constructor, and the getters
 * return the values as stored. Three methods instead derive their results from the stored fields:
 * getDescriptor, getPageKind and getDefinition.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.form.Content;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

/**
 * All fields are final and assigned once, so an instance never changes after construction; the
 * references passed in are stored as they are.
 */
final class FormRecord2 implements Item, com.misalia.app.api.model.definition.DocumentItem {

	private final Content edition;
	private final int generationNo;
	private final Document ledgerEdition;
	private final Label label;
	private final LocalizedString formLabel;
	private final LabeledValue<Content> descriptor;

	private final DocumentSpec documentScope;
	private final SimpleDocumentSpec documentInfo;
	private final String title;
	private final String description;

	FormRecord2(Content edition, int generationNo, Document ledgerEdition, Label label, LocalizedString formLabel,
			DocumentSpec documentScope, SimpleDocumentSpec documentInfo, String title, String description) {
		super();
		this.edition = edition;
		this.generationNo = generationNo;
		this.ledgerEdition = ledgerEdition;
		this.label = label;
		this.formLabel = formLabel;
		// The descriptor is built once from the edition, label and form label, so it carries the
		// same three values that getEdition, label and getName return.
		this.descriptor = new LabeledValue<Content>(edition, label, formLabel);
		this.documentScope = documentScope;
		this.documentInfo = documentInfo;
		this.title = title;
		this.description = description;
	}

	@Override
	public Content getEdition() {
		return edition;
	}

	public int getGenerationNo() {
		return generationNo;
	}

	@Override
	public LabeledValue<Content> getDescriptor() {
		return descriptor;
	}

	@Override
	public PageKind getPageKind() {
		// A form without a simple spec is specified by its full spec alone. getSimpleSpec may
		// therefore return null.
		return documentInfo == null ? PageKind.FULL : PageKind.SIMPLE;
	}

	@Override
	public DocumentSpec getFullSpec() {
		return documentScope;
	}

	/** The document definition that the full spec builds; a package reads its positions. */
	@Override
	public com.misalia.app.common.document.DocumentDefinition getDefinition() {
		// build is called on the full spec each time, so a null full spec throws here, while
		// getFullSpec simply returns null.
		return documentScope.build();
	}

	@Override
	public SimpleDocumentSpec getSimpleSpec() {
		return documentInfo;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public Document getLedgerEdition() {
		return ledgerEdition;
	}

	@Override
	public Label label() {
		return label;
	}

	@Override
	public LocalizedString getName() {
		return formLabel;
	}

}
