package com.misalia.app.common.fieldspec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;

/**
 * A node of a reader of field spec documents: it reads one element with a state machine over the
 * events its source sends it. Each attribute arrives as an enter, its value as text, and a leave.
 *
 * <p>Nodes name the events in one of two ways: enterElement, leaveElement, enterAttribute,
 * leaveAttribute and handleText, or startElement, endElement, warning, error and characters.</p>
 */
abstract class ElementHandler implements ContentHandler {

	protected final ElementHandler parent;
	protected final HandlerRoot source;
	/** Tells the parent which node hands control back. */
	protected final int returnState;
	/** The same as returnState. */
	protected final int level;

	protected ElementHandler(HandlerRoot source, ElementHandler parent, int returnState) {
		this.source = source;
		this.parent = parent;
		this.returnState = returnState;
		this.level = returnState;
	}

	// --- events ---
	// The router sends the names of basis.markup.ContentHandler; each calls the second name of
	// its event, and that the first, which by default finds the event unexpected.

	public void entity(String uri, String localName, String qName) throws SAXParseException {
		warning(uri, localName, qName);
	}

	public void comment(String uri, String localName, String qName) throws SAXParseException {
		error(uri, localName, qName);
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		enterElement(uri, localName, qName, atts);
	}

	public void endElement(String uri, String localName, String qName) throws SAXParseException {
		leaveElement(uri, localName, qName);
	}

	public void warning(String uri, String localName, String qName) throws SAXParseException {
		enterAttribute(uri, localName, qName);
	}

	public void error(String uri, String localName, String qName) throws SAXParseException {
		leaveAttribute(uri, localName, qName);
	}

	public void characters(String text) throws SAXParseException {
		handleText(text);
	}

	public void enterElement(String uri, String localName, String qName, Attributes atts) throws SAXParseException {
		unexpectedStartElement(qName);
	}

	public void leaveElement(String uri, String localName, String qName) throws SAXParseException {
		unexpectedEndElement(qName);
	}

	public void enterAttribute(String uri, String localName, String qName) throws SAXParseException {
		unexpectedWarning(qName);
	}

	public void leaveAttribute(String uri, String localName, String qName) throws SAXParseException {
		unexpectedError(qName);
	}

	public void handleText(String text) throws SAXParseException {
		throw new SAXParseException("Unexpected text", null);
	}

	/** A child handed control back; returnState is the one this node gave it. */
	public void handleChildResult(Object child, int returnState, boolean matched) {
		childFinished(child, returnState, matched);
	}

	/** The step that handleChildResult takes: nothing here; a node overrides this one or handleChildResult. */
	public void childFinished(Object child, int returnState, boolean matched) {
	}

	/** The reader that feeds a transformation spec parser; null for other nodes. */
	public ChildHandler getChildHandler() {
		return null;
	}

	/** The reader that feeds a translation table handler; null for other nodes. */
	public ElementRecorder getRecorder() {
		return null;
	}

	// --- back to the parent, with the event that this node does not take ---

	private int handBack(Object self, int returnState) {
		final int index = source.replaceChild(this, parent);
		parent.handleChildResult(self, returnState, true);
		return index;
	}

	protected final void passEnterElement(Object self, int returnState, String uri, String localName, String qName,
			Attributes atts) throws SAXParseException {
		source.sendEnterElement(handBack(self, returnState), uri, localName, qName, atts);
	}

	protected final void passLeaveElement(Object self, int returnState, String uri, String localName, String qName)
			throws SAXParseException {
		if (parent == null && uri == ElementRecorder.END_OF_DOCUMENT) {
			// The end of the document reached the last node: nothing is left to hand back to.
			return;
		}
		source.sendLeaveElement(handBack(self, returnState), uri, localName, qName);
	}

	protected final void passEnterAttribute(Object self, int returnState, String uri, String localName, String qName)
			throws SAXParseException {
		source.sendEnterAttribute(handBack(self, returnState), uri, localName, qName);
	}

	protected final void passLeaveAttribute(Object self, int returnState, String uri, String localName, String qName)
			throws SAXParseException {
		source.sendLeaveAttribute(handBack(self, returnState), uri, localName, qName);
	}

	protected final void passText(Object self, int returnState, String text) throws SAXParseException {
		source.sendText(handBack(self, returnState), text);
	}

	protected final void returnFromStartElement(Object self, int returnState, String uri, String localName,
			String qName, Attributes atts) throws SAXParseException {
		passEnterElement(self, returnState, uri, localName, qName, atts);
	}

	protected final void returnFromEndElement(Object self, int returnState, String uri, String localName,
			String qName) throws SAXParseException {
		passLeaveElement(self, returnState, uri, localName, qName);
	}

	protected final void returnFromWarning(Object self, int returnState, String uri, String localName,
			String qName) throws SAXParseException {
		passEnterAttribute(self, returnState, uri, localName, qName);
	}

	protected final void returnFromError(Object self, int returnState, String uri, String localName,
			String qName) throws SAXParseException {
		passLeaveAttribute(self, returnState, uri, localName, qName);
	}

	protected final void returnFromCharacters(Object self, int returnState, String text) throws SAXParseException {
		passText(self, returnState, text);
	}

	// --- events that the node's grammar does not allow here ---

	protected final void unexpectedEnterElement(String qName) throws SAXParseException {
		throw new SAXParseException("Unexpected start of element <" + qName + ">", null);
	}

	protected final void unexpectedLeaveElement(String qName) throws SAXParseException {
		throw new SAXParseException("Unexpected end of element </" + qName + ">", null);
	}

	protected final void unexpectedEnterAttribute(String qName) throws SAXParseException {
		throw new SAXParseException("Unexpected attribute " + qName, null);
	}

	protected final void unexpectedLeaveAttribute(String qName) throws SAXParseException {
		throw new SAXParseException("Unexpected end of attribute " + qName, null);
	}

	protected final void unexpectedStartElement(String qName) throws SAXParseException {
		unexpectedEnterElement(qName);
	}

	protected final void unexpectedEndElement(String qName) throws SAXParseException {
		unexpectedLeaveElement(qName);
	}

	protected final void unexpectedWarning(String qName) throws SAXParseException {
		unexpectedEnterAttribute(qName);
	}

	protected final void unexpectedError(String qName) throws SAXParseException {
		unexpectedLeaveAttribute(qName);
	}
}
