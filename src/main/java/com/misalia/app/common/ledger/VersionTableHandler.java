/*
 * Walks a version-table element as a state machine driven by element, attribute and text events,
 * collecting one map entry per nested version element. Each version's kind, label, id and version
 * attribute texts are captured into pending fields, expected in that order, and addEntry then
 * stores them keyed by section type and label, with a null value when no version text was seen.
 * Events the machine does not consume are forwarded to the TableContext delegate, which also gets
 * enterElement and leaveElement for the table and each version. After the table closes, events go
 * through the inherited *Into methods and createResult wraps the collected map.
 */
package com.misalia.app.common.ledger;

import java.util.HashMap;
import java.util.Map;

import com.misalia.basis.label.Label;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Collects the entries of a version-table element, one per version element,
 * keyed by its kind and label attributes.
 * Names are compared by identity, so they are expected to be interned.
 */
class VersionTableHandler extends DelegatingHandler {
	/**
	 * States run from AT_VERSION_TABLE through AFTER_VERSION_TABLE_START, then per version
	 * AT_VERSION_TABLE_VERSION, the AT/AFTER pairs for kind, label, id and version, and
	 * IN_VERSION_TABLE_VERSION, back to IN_VERSION_TABLE, ending at AFTER_VERSION_TABLE once the
	 * table element closes.
	 */
	private final static int AFTER_VERSION_TABLE = 0;
	private final static int IN_VERSION_TABLE = 1;
	private final static int AFTER_VERSION_TABLE_START = 2;
	private final static int IN_VERSION_TABLE_VERSION = 3;
	private final static int AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE = 4;
	private final static int AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE = 5;
	private final static int AFTER_VERSION_TABLE_VERSION_VERSION = 6;
	private final static int AT_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE = 7;
	private final static int AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE = 9;
	private final static int AFTER_VERSION_TABLE_VERSION_ID = 10;
	private final static int AT_VERSION_TABLE_VERSION_ID_ATTRIBUTE = 11;
	private final static int AFTER_VERSION_TABLE_VERSION_KIND_ATTRIBUTE = 13;
	private final static int AFTER_VERSION_TABLE_VERSION_LABEL = 14;
	private final static int AT_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE = 15;
	private final static int AFTER_VERSION_TABLE_VERSION_KIND = 17;
	private final static int AT_VERSION_TABLE_VERSION_KIND = 18;
	private final static int AT_VERSION_TABLE_VERSION = 19;
	private final static int AT_VERSION_TABLE = 22;

	/**
	 * Receives enterElement and leaveElement for the table and each version, every forwarded
	 * event, and the probes for attributes still pending on it; getOutput hands back this same
	 * object.
	 */
	protected final TableContext delegate;
	public final TableContext getOutput() {
		return delegate;
	}
	public VersionTableHandler(DelegatingHandler parent, 
							   ChildDispatcher dispatcher, 
							   TableContext delegate, 
							   int depth) {
		super(dispatcher, parent, depth);

		this.delegate = delegate;
		// Only a version-table start element moves the handler out of this initial state.
		this.state = AT_VERSION_TABLE;
	}
	public VersionTableHandler(TableContext output) {
		// Uses output as both dispatcher and delegate, with no parent and depth -1.
		this(null, output, output, -1);
	}
	/**
	 * Names of the latest element or attribute event, overwritten by each callback; the fallback
	 * openTag and closeAttribute calls read qName from here.
	 */
	protected String uri, localName, qName;
	private int state;

	/**
	 * Raw attribute texts captured by text() for the version being read, null until their
	 * attribute is seen.
	 */
	String sectionType, label, id, version;

	/**
	 * Maps VersionKey to VersionEntry or null; a later version whose key equals an earlier one
	 * replaces it.
	 */
	Map entries = new HashMap();

	/**
	 * For kind LEDGER, label main, id a and version 3 this stores the key (LEDGER,
	 * Label.of("main")) mapped to VersionEntry("a", 3); without a version text the value is null.
	 * SectionType.valueOf throws IllegalArgumentException on an unknown kind and
	 * NullPointerException when no kind was read, and Integer.parseInt throws
	 * NumberFormatException on a non-numeric version.
	 */
	private void addEntry() {
		VersionKey key = new VersionKey(SectionType.valueOf(sectionType), 
						  			    Label.of(label));
		VersionEntry entry = (version == null ? null : new VersionEntry(id, Integer.parseInt(version)));

		this.entries.put(key, entry);
	}
	private void clearPending() {
		this.sectionType = null;
		this.label = null;
		this.id = null;
		this.version = null;
	}
	private void clearEntries() {
		this.entries.clear();
	}
	public void startElement(String uri, 
			 				 String localName, 
			 				 String qName, 
			 				 Attributes attributes) throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;

		switch (this.state) {
		// After the table has closed, elements are handed on through startElementInto instead of
		// being handled here.
		case AFTER_VERSION_TABLE:
			this.startElementInto(this, depth, uri, localName, qName, attributes);
			break;
		case IN_VERSION_TABLE:
			// These == tests match only the identical interned strings; a version element starts a
			// new entry and kind is expected next.
			if (uri == "" && localName == "version") {
				delegate.enterElement(uri, localName, qName, attributes);

				// Without this reset an attribute omitted from this version would keep the
				// previous version's text.
				clearPending();

				this.state = AT_VERSION_TABLE_VERSION;
			} else {
				this.openTag(this.qName);
			}
			break;
		// Same as IN_VERSION_TABLE for a version, except that another first child is forwarded and
		// moves the state into the table body instead of reaching openTag.
		case AFTER_VERSION_TABLE_START:
			if (uri == "" && localName == "version") {
				delegate.enterElement(uri, localName, qName, attributes);

				clearPending();

				this.state = AT_VERSION_TABLE_VERSION;
			} else {
				this.state = IN_VERSION_TABLE;

				delegate.forwardStartElement(depth, uri, localName, qName, attributes);
			}
			break;
		// The version attribute is done, so the first event after it records the entry and is then
		// forwarded; every handler method has this same case.
		case AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE:
			addEntry();
			this.state = IN_VERSION_TABLE_VERSION;

			delegate.forwardStartElement(depth, uri, localName, qName, attributes);
			break;
		case AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE:
			{
				// an attribute still pending on the delegate is consumed first
				int index = delegate.getAttributeIndex("", "version");
				// When the attribute is pending it is consumed and the event forwarded while the
				// state stays where it is.
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardStartElement(depth, uri, localName, qName, attributes);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE;

					delegate.forwardStartElement(depth, uri, localName, qName, attributes);
				}
			}
			break;
		// The same probe repeats one slot earlier: id here and label after kind, each skipping
		// ahead one state when the attribute is not pending.
		case AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE:
			{
				int index = delegate.getAttributeIndex("", "id");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardStartElement(depth, uri, localName, qName, attributes);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE;

					delegate.forwardStartElement(depth, uri, localName, qName, attributes);
				}
			}
			break;
		case AFTER_VERSION_TABLE_VERSION_KIND_ATTRIBUTE:
			{
				int index = delegate.getAttributeIndex("", "label");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardStartElement(depth, uri, localName, qName, attributes);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE;

					delegate.forwardStartElement(depth, uri, localName, qName, attributes);
				}
			}
			break;
		// At a version start only a pending kind attribute lets the element through; otherwise it
		// goes to openTag.
		case AT_VERSION_TABLE_VERSION:
			{
				int index = delegate.getAttributeIndex("", "kind");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardStartElement(depth, uri, localName, qName, attributes);
				} else {
					this.openTag(this.qName);
				}
			}
			break;
		case AT_VERSION_TABLE:
			if (uri == "" && localName == "version-table") {
				delegate.enterElement(uri, localName, qName, attributes);

				// Dropping earlier entries makes the handler hold only the table now starting.
				clearEntries();

				this.state = AFTER_VERSION_TABLE_START;
			} else {
				this.openTag(this.qName);
			}
			break;
		default:
			this.openTag(this.qName);
		}
	}
	public void endElement(String uri, String localName, String qName) throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;

		switch (this.state) {
		case AFTER_VERSION_TABLE:
			this.endElementInto(this, depth, uri, localName, qName);
			break;
		case IN_VERSION_TABLE:
			// Closing version-table leaves the delegate element; later events are handed on
			// through the *Into methods.
			if (uri == "" && localName == "version-table") {
				delegate.leaveElement(uri, localName, qName);

				this.state = AFTER_VERSION_TABLE;
			} else {
				this.closeTag(qName);
			}
			break;
		// Any end right after the table start is forwarded to the delegate and the state becomes
		// IN_VERSION_TABLE.
		case AFTER_VERSION_TABLE_START:
			this.state = IN_VERSION_TABLE;

			delegate.forwardEndElement(depth, uri, localName, qName);
			break;
		case IN_VERSION_TABLE_VERSION:
			// Closing a version returns to the table body, where another version may start.
			if (uri == "" && localName == "version") {
				delegate.leaveElement(uri, localName, qName);

				this.state = IN_VERSION_TABLE;
			} else {
				this.closeTag(qName);
			}
			break;
		case AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE:
			addEntry();
			this.state = IN_VERSION_TABLE_VERSION;

			delegate.forwardEndElement(depth, uri, localName, qName);
			break;
		case AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE:
			{
				int index = delegate.getAttributeIndex("", "version");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardEndElement(depth, uri, localName, qName);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE;

					delegate.forwardEndElement(depth, uri, localName, qName);
				}
			}
			break;
		case AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE:
			{
				int index = delegate.getAttributeIndex("", "id");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardEndElement(depth, uri, localName, qName);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE;

					delegate.forwardEndElement(depth, uri, localName, qName);
				}
			}
			break;
		case AFTER_VERSION_TABLE_VERSION_KIND_ATTRIBUTE:
			{
				int index = delegate.getAttributeIndex("", "label");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardEndElement(depth, uri, localName, qName);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE;

					delegate.forwardEndElement(depth, uri, localName, qName);
				}
			}
			break;
		// At a version start an end tag is forwarded only if a kind attribute is still pending on
		// the delegate; otherwise closeTag gets it.
		case AT_VERSION_TABLE_VERSION:
			{
				int index = delegate.getAttributeIndex("", "kind");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardEndElement(depth, uri, localName, qName);
				} else {
					this.closeTag(qName);
				}
			}
			break;
		default:
			this.closeTag(qName);
		}
	}

	public void startAttribute(String uri, String localName, String qName) throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;

		switch (this.state) {
		case AFTER_VERSION_TABLE:
			this.startAttributeInto(this, depth, uri, localName, qName);
			break;
		// An attribute seen directly after the table start is forwarded and moves the state into
		// the table body.
		case AFTER_VERSION_TABLE_START:
			this.state = IN_VERSION_TABLE;

			delegate.forwardStartAttribute(depth, uri, localName, qName);
			break;
		case AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE:
			addEntry();
			this.state = IN_VERSION_TABLE_VERSION;

			delegate.forwardStartAttribute(depth, uri, localName, qName);
			break;
		case AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE:
			// A version attribute opens capture of its text; any other attribute means version is
			// absent, so the state skips ahead and the attribute is forwarded.
			if (uri == "" && localName == "version") {
				this.state = AT_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE;
			} else {
				this.state = AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE;

				delegate.forwardStartAttribute(depth, uri, localName, qName);
			}
			
			break;
		case AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE:
			if (uri == "" && localName == "id") {
				this.state = AT_VERSION_TABLE_VERSION_ID_ATTRIBUTE;
			} else {
				this.state = AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE;

				delegate.forwardStartAttribute(depth, uri, localName, qName);
			}
			
			break;
		case AFTER_VERSION_TABLE_VERSION_KIND_ATTRIBUTE:
			if (uri == "" && localName == "label") {
				this.state = AT_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE;
			} else {
				this.state = AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE;

				delegate.forwardStartAttribute(depth, uri, localName, qName);
			}
			
			break;
		// kind must be the first attribute of a version; any other name goes to openAttribute.
		case AT_VERSION_TABLE_VERSION:
			if (uri == "" && localName == "kind") {
				this.state = AT_VERSION_TABLE_VERSION_KIND;
			} else {
				this.openAttribute(qName);
			}
			
			break;
		default:
			this.openAttribute(qName);
		}
	}
	public void endAttribute(String uri, String localName, String qName) throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;

		switch (this.state) {
		case AFTER_VERSION_TABLE:
			this.endAttributeInto(this, depth, uri, localName, qName);
			
			break;
		case AFTER_VERSION_TABLE_START:
			this.state = IN_VERSION_TABLE;

			delegate.forwardEndAttribute(depth, uri, localName, qName);
			
			break;
		case AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE:
			addEntry();
			this.state = IN_VERSION_TABLE_VERSION;

			delegate.forwardEndAttribute(depth, uri, localName, qName);
			
			break;
		// In each AFTER_..._ATTRIBUTE state an attribute end is forwarded and the next expected
		// attribute is counted as passed.
		case AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE:
			this.state = AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE;

			delegate.forwardEndAttribute(depth, uri, localName, qName);
			
			break;
		// The end of the captured version attribute completes the pending fields; the next event
		// calls addEntry.
		case AFTER_VERSION_TABLE_VERSION_VERSION:
			if (uri == "" && localName == "version") {
				this.state = AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE;
			} else {
				this.closeAttribute(this.qName);
			}
			
			break;
		case AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE:
			this.state = AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE;

			delegate.forwardEndAttribute(depth, uri, localName, qName);
			
			break;
		case AFTER_VERSION_TABLE_VERSION_ID:
			if (uri == "" && localName == "id") {
				this.state = AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE;
			} else {
				this.closeAttribute(this.qName);
			}
			
			break;
		case AFTER_VERSION_TABLE_VERSION_KIND_ATTRIBUTE:
			this.state = AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE;

			delegate.forwardEndAttribute(depth, uri, localName, qName);
			
			break;
		case AFTER_VERSION_TABLE_VERSION_LABEL:
			if (uri == "" && localName == "label") {
				this.state = AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE;
			} else {
				this.closeAttribute(this.qName);
			}
			
			break;
		// The end of kind opens the label slot; the label and id ends above follow the same
		// pattern for the next slot.
		case AFTER_VERSION_TABLE_VERSION_KIND:
			if (uri == "" && localName == "kind") {
				this.state = AFTER_VERSION_TABLE_VERSION_KIND_ATTRIBUTE;
			} else {
				this.closeAttribute(this.qName);
			}
			
			break;
		default:
			this.closeAttribute(this.qName);
		}
	}
	/**
	 * Child values reported back are ignored; the result comes only from the entries map.
	 */
	public void enterChild(Object value, int index, boolean newItem) {}
	public void text(String string) throws SAXParseException {
		switch (this.state) {
		case AFTER_VERSION_TABLE:
			this.textInto(this, depth, string);
			
			break;
		case AFTER_VERSION_TABLE_START:
			this.state = IN_VERSION_TABLE;

			delegate.forwardText(depth, string);
			
			break;
		case AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE:
			addEntry();
			this.state = IN_VERSION_TABLE_VERSION;

			delegate.forwardText(depth, string);
			
			break;
		case AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE:
			{
				int index = delegate.getAttributeIndex("", "version");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardText(depth, string);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE;

					delegate.forwardText(depth, string);
				}
			}
			
			break;
		// Only the first text call per attribute is kept: the state moves on at once, so a value
		// split over several calls keeps only its first piece.
		case AT_VERSION_TABLE_VERSION_VERSION_ATTRIBUTE:
			this.version = string;
			this.state = AFTER_VERSION_TABLE_VERSION_VERSION;
			
			break;
		case AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE:
			{
				int index = delegate.getAttributeIndex("", "id");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardText(depth, string);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_ID_ATTRIBUTE;

					delegate.forwardText(depth, string);
				}
			}
			
			break;
		case AT_VERSION_TABLE_VERSION_ID_ATTRIBUTE:
			this.id = string;
			this.state = AFTER_VERSION_TABLE_VERSION_ID;
			
			break;
		case AFTER_VERSION_TABLE_VERSION_KIND_ATTRIBUTE:
			{
				int index = delegate.getAttributeIndex("", "label");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardText(depth, string);
				} else {
					this.state = AFTER_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE;

					delegate.forwardText(depth, string);
				}
			}
			
			break;
		case AT_VERSION_TABLE_VERSION_LABEL_ATTRIBUTE:
			this.label = string;
			this.state = AFTER_VERSION_TABLE_VERSION_LABEL;
			
			break;
		// For kind LEDGER this text becomes sectionType and later SectionType.LEDGER in addEntry.
		case AT_VERSION_TABLE_VERSION_KIND:
			this.sectionType = string;
			this.state = AFTER_VERSION_TABLE_VERSION_KIND;

			break;
		// Text before kind is forwarded only when a kind attribute is pending on the delegate, and
		// dropped otherwise.
		case AT_VERSION_TABLE_VERSION:
			{
				int index = delegate.getAttributeIndex("", "kind");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardText(depth, string);
				}
			}
			
			break;
		// Text in any other state, such as inside a version after its entry was added or between
		// table children, is ignored.
		default:
		}
	}

	/**
	 * True once the table's end has been seen; by then each version's entry has been added, since
	 * the event after its version attribute adds it.
	 */
	public boolean isAtRoot() {
		return state == AFTER_VERSION_TABLE;
	}
	/**
	 * Wraps the map built by addEntry; calling it before isAtRoot is true can miss versions still
	 * in progress.
	 */
	VersionTable createResult() {
		return new VersionTable(entries);
	}
}
