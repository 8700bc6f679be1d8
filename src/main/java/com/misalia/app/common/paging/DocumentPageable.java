/*
 * Gives a print preview the layout and pages of a printable document: every PrintSettings getter
 * forwards to the wrapped document, so paper, orientation, margins, attributes, printable and page
 * count all come from it unchanged.
 */
package com.misalia.app.common.paging;

import com.misalia.app.common.document.PrintableDocument;
import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.app.common.print.PrintSettings;

import java.awt.print.Printable;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * The pages of a printable document as a print preview turns them: the document's own paper,
 * margins, attributes and pages (a {@link com.misalia.app.common.master.ChangeLogReport} turns a
 * change document's so).
 */
public class DocumentPageable implements PrintSettings {

	private final PrintSettings document;

	public DocumentPageable(final PrintableDocument document) {
		// The cast selects the protected constructor, and it succeeds only when the document is
		// also a PrintSettings.
		this((PrintSettings) document);
	}

	/**
	 * Lets a subclass wrap any PrintSettings, not only a PrintableDocument.
	 */
	protected DocumentPageable(final PrintSettings document) {
		this.document = document;
	}

	@Override
	public PaperSize getPaperSize() {
		return document.getPaperSize();
	}

	@Override
	public PageOrientation getOrientation() {
		return document.getOrientation();
	}

	@Override
	public int getMarginLeft() {
		return document.getMarginLeft();
	}

	@Override
	public int getMarginTop() {
		return document.getMarginTop();
	}

	@Override
	public int getMarginRight() {
		return document.getMarginRight();
	}

	@Override
	public int getMarginBottom() {
		return document.getMarginBottom();
	}

	@Override
	public PrintRequestAttributeSet getAttributes() {
		return document.getAttributes();
	}

	@Override
	public Printable getPrintable() {
		// The printable and the page count come from the same document, so the preview's pages
		// match what that document prints.
		return document.getPrintable();
	}

	@Override
	public int getPageCount() {
		return document.getPageCount();
	}
}
