/*
 * Reads one attribute element from a stream of SAX-like events and copies its label, name, type,
 * ref, value and pre-value child blocks into the Attribute it was given. The state field drives
 * every callback: once the element opens, each field has a waiting state (22, 18, 14, 10, 6, 2),
 * an opened state two higher and a text-seen state one lower than that. Closing a field applies it
 * and moves to the next field's waiting state. Events that do not fit the expected field go to the
 * owner sink, and after the element closes (state 0) events go to startNode, writeNode and the
 * other node calls.
 */
package com.misalia.app.common.master;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;

import org.xml.sax.Attributes;

class AttributeParser extends XmlEventWriter {

	private Attribute attribute;
	private String name;
	private String label;
	private String kindName;
	private String ref;
	private String value;
	private String preValue;
	// Parse position: 26 waits for <attribute>, counts down while its fields are read, 0 once it is closed.
	private int state;

	@Override
	public final ContentSink getWriter() {
		return owner;
	}

	protected final ContentSink owner;
	protected String uri;
	protected String localName;
	protected String qName;

	public AttributeParser(XmlEventWriter parent, XmlDispatcher sink, ContentSink writer, int depth, Attribute attribute) {
		super(sink, parent, depth);
		this.owner = writer;
		this.attribute = attribute;
		state = 26;
	}

	/**
	 * Standalone form: the writer serves as both dispatcher and content sink, with no parent and
	 * depth -1.
	 */
	public AttributeParser(ContentSink writer, Attribute attribute) {
		this(null, writer, writer, -1, attribute);
	}

	private void applyPreValue() {
		attribute.setPreValue(Charsets.fromXml(preValue));
	}

	/**
	 * Only value and pre-value pass through Charsets.fromXml; Attribute.writeXml writes these two
	 * through Charsets.forXml.
	 */
	private void applyValue() {
		attribute.setValue(Charsets.fromXml(value));
	}

	/**
	 * Integer.parseInt throws NumberFormatException when the ref text is not a decimal integer.
	 */
	private void applyRef() {
		attribute.setRef(Integer.parseInt(ref));
	}

	/**
	 * AttributeKind.valueOf throws IllegalArgumentException for a type text that names no
	 * constant; the match is case-sensitive.
	 */
	private void applyType() {
		attribute.setType(AttributeKind.valueOf(kindName));
	}

	private void applyName() {
		attribute.setName(LocalizedString.parse(name));
	}

	private void applyLabel() {
		attribute.setLabel(Label.of(label));
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		// In a field's waiting state a nested element is forwarded to the owner; if the owner
		// still holds that field as an attribute at index i, it is consumed and the state stays,
		// otherwise the field is given up and the state moves to the next waiting state.
		switch (state) {
		case 0:
			startNode(this, depth, uri, localName, qName, atts);
			break;
		case 2: {
			int i;
			if ((i = owner.getAttributeIndex("", "pre-value")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchStartElement(depth, uri, localName, qName, atts);
				break;
			}
			state = 1;
			owner.dispatchStartElement(depth, uri, localName, qName, atts);
			break;
		}
		case 6: {
			int i;
			if ((i = owner.getAttributeIndex("", "value")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchStartElement(depth, uri, localName, qName, atts);
				break;
			}
			state = 2;
			owner.dispatchStartElement(depth, uri, localName, qName, atts);
			break;
		}
		case 10: {
			int i;
			if ((i = owner.getAttributeIndex("", "ref")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchStartElement(depth, uri, localName, qName, atts);
				break;
			}
			state = 6;
			owner.dispatchStartElement(depth, uri, localName, qName, atts);
			break;
		}
		case 14: {
			int i;
			if ((i = owner.getAttributeIndex("", "type")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchStartElement(depth, uri, localName, qName, atts);
				break;
			}
			state = 10;
			owner.dispatchStartElement(depth, uri, localName, qName, atts);
			break;
		}
		case 18: {
			int i;
			if ((i = owner.getAttributeIndex("", "name")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchStartElement(depth, uri, localName, qName, atts);
				break;
			}
			state = 14;
			owner.dispatchStartElement(depth, uri, localName, qName, atts);
			break;
		}
		case 22: {
			int i;
			if ((i = owner.getAttributeIndex("", "label")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchStartElement(depth, uri, localName, qName, atts);
				break;
			}
			state = 18;
			owner.dispatchStartElement(depth, uri, localName, qName, atts);
			break;
		}
		case 26:
			// Only an attribute element in the empty namespace starts the parse; any other element
			// is handed to openTag and the state stays 26.
			if (uri == "" && localName == "attribute") {
				owner.beginElement(uri, localName, qName, atts);
				state = 22;
				break;
			}
			openTag(qName);
			break;
		default:
			openTag(qName);
			break;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			writeNode(this, depth, uri, localName, qName);
			break;
		case 1:
			// Only state 1, reached after the pre-value field has been read or passed over,
			// finishes on the closing attribute tag; in a waiting state that end tag instead moves
			// to the next waiting state and is forwarded.
			if (uri == "" && localName == "attribute") {
				owner.finishElement(uri, localName, qName);
				state = 0;
				break;
			}
			closeTag(qName);
			break;
		case 2: {
			int i;
			if ((i = owner.getAttributeIndex("", "pre-value")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchEndElement(depth, uri, localName, qName);
				break;
			}
			state = 1;
			owner.dispatchEndElement(depth, uri, localName, qName);
			break;
		}
		case 6: {
			int i;
			if ((i = owner.getAttributeIndex("", "value")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchEndElement(depth, uri, localName, qName);
				break;
			}
			state = 2;
			owner.dispatchEndElement(depth, uri, localName, qName);
			break;
		}
		case 10: {
			int i;
			if ((i = owner.getAttributeIndex("", "ref")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchEndElement(depth, uri, localName, qName);
				break;
			}
			state = 6;
			owner.dispatchEndElement(depth, uri, localName, qName);
			break;
		}
		case 14: {
			int i;
			if ((i = owner.getAttributeIndex("", "type")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchEndElement(depth, uri, localName, qName);
				break;
			}
			state = 10;
			owner.dispatchEndElement(depth, uri, localName, qName);
			break;
		}
		case 18: {
			int i;
			if ((i = owner.getAttributeIndex("", "name")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchEndElement(depth, uri, localName, qName);
				break;
			}
			state = 14;
			owner.dispatchEndElement(depth, uri, localName, qName);
			break;
		}
		case 22: {
			int i;
			if ((i = owner.getAttributeIndex("", "label")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchEndElement(depth, uri, localName, qName);
				break;
			}
			state = 18;
			owner.dispatchEndElement(depth, uri, localName, qName);
			break;
		}
		default:
			closeTag(qName);
			break;
		}
	}

	@Override
	public void startBlock(String uri, String localName, String qName) {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		// A block named after the awaited field opens it (waiting state plus 2); any other block
		// means the field is absent, so the state drops to the next waiting state and the block
		// goes to the owner. Fields are thus read only in the order label, name, type, ref, value,
		// pre-value: e.g. a name block while waiting for label moves 22 to 18 and is forwarded,
		// and that name is then not read.
		switch (state) {
		case 0:
			startBlockNode(this, depth, uri, localName, qName);
			break;
		case 2:
			if (uri == "" && localName == "pre-value") {
				state = 4;
				break;
			}
			state = 1;
			owner.dispatchStartAttribute(depth, uri, localName, qName);
			break;
		case 6:
			if (uri == "" && localName == "value") {
				state = 8;
				break;
			}
			state = 2;
			owner.dispatchStartAttribute(depth, uri, localName, qName);
			break;
		case 10:
			if (uri == "" && localName == "ref") {
				state = 12;
				break;
			}
			state = 6;
			owner.dispatchStartAttribute(depth, uri, localName, qName);
			break;
		case 14:
			if (uri == "" && localName == "type") {
				state = 16;
				break;
			}
			state = 10;
			owner.dispatchStartAttribute(depth, uri, localName, qName);
			break;
		case 18:
			if (uri == "" && localName == "name") {
				state = 20;
				break;
			}
			state = 14;
			owner.dispatchStartAttribute(depth, uri, localName, qName);
			break;
		case 22:
			if (uri == "" && localName == "label") {
				state = 24;
				break;
			}
			state = 18;
			owner.dispatchStartAttribute(depth, uri, localName, qName);
			break;
		default:
			openAttribute(qName);
			break;
		}
	}

	@Override
	public void endBlock(String uri, String localName, String qName) {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			endBlockNode(this, depth, uri, localName, qName);
			break;
		case 2:
			state = 1;
			owner.dispatchEndAttribute(depth, uri, localName, qName);
			break;
		// Closing a field whose text was seen stores it and continues to the next waiting state;
		// e.g. the end of ref in state 11 applies the ref and goes to 6, where value is awaited.
		case 3:
			if (uri == "" && localName == "pre-value") {
				state = 1;
				applyPreValue();
				break;
			}
			closeAttribute(qName);
			break;
		case 6:
			state = 2;
			owner.dispatchEndAttribute(depth, uri, localName, qName);
			break;
		case 7:
			if (uri == "" && localName == "value") {
				state = 2;
				applyValue();
				break;
			}
			closeAttribute(qName);
			break;
		case 10:
			state = 6;
			owner.dispatchEndAttribute(depth, uri, localName, qName);
			break;
		case 11:
			if (uri == "" && localName == "ref") {
				state = 6;
				applyRef();
				break;
			}
			closeAttribute(qName);
			break;
		case 14:
			state = 10;
			owner.dispatchEndAttribute(depth, uri, localName, qName);
			break;
		case 15:
			if (uri == "" && localName == "type") {
				state = 10;
				applyType();
				break;
			}
			closeAttribute(qName);
			break;
		case 18:
			state = 14;
			owner.dispatchEndAttribute(depth, uri, localName, qName);
			break;
		case 19:
			if (uri == "" && localName == "name") {
				state = 14;
				applyName();
				break;
			}
			closeAttribute(qName);
			break;
		case 22:
			state = 18;
			owner.dispatchEndAttribute(depth, uri, localName, qName);
			break;
		case 23:
			if (uri == "" && localName == "label") {
				state = 18;
				applyLabel();
				break;
			}
			closeAttribute(qName);
			break;
		// Also reached when a field closes before any text, e.g. the end of ref in state 12;
		// closeAttribute then runs and the state does not change.
		default:
			closeAttribute(qName);
			break;
		}
	}

	@Override
	public void characters(String s) {
		// Text in an opened field (24, 20, 16, 12, 8, 4) is kept and moves to the text-seen state
		// one lower, so only the first text chunk of a field is stored; text in a text-seen state
		// matches no case and is dropped.
		switch (state) {
		case 0:
			writeTextNode(this, depth, s);
			break;
		case 2: {
			int i;
			if ((i = owner.getAttributeIndex("", "pre-value")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchText(depth, s);
				break;
			}
			state = 1;
			owner.dispatchText(depth, s);
			break;
		}
		case 4:
			preValue = s;
			state = 3;
			break;
		case 6: {
			int i;
			if ((i = owner.getAttributeIndex("", "value")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchText(depth, s);
				break;
			}
			state = 2;
			owner.dispatchText(depth, s);
			break;
		}
		case 8:
			value = s;
			state = 7;
			break;
		case 10: {
			int i;
			if ((i = owner.getAttributeIndex("", "ref")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchText(depth, s);
				break;
			}
			state = 6;
			owner.dispatchText(depth, s);
			break;
		}
		case 12:
			ref = s;
			state = 11;
			break;
		case 14: {
			int i;
			if ((i = owner.getAttributeIndex("", "type")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchText(depth, s);
				break;
			}
			state = 10;
			owner.dispatchText(depth, s);
			break;
		}
		case 16:
			kindName = s;
			state = 15;
			break;
		case 18: {
			int i;
			if ((i = owner.getAttributeIndex("", "name")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchText(depth, s);
				break;
			}
			state = 14;
			owner.dispatchText(depth, s);
			break;
		}
		case 20:
			name = s;
			state = 19;
			break;
		case 22: {
			int i;
			if ((i = owner.getAttributeIndex("", "label")) >= 0) {
				owner.consumeAttribute(i);
				owner.dispatchText(depth, s);
				break;
			}
			state = 18;
			owner.dispatchText(depth, s);
			break;
		}
		case 24:
			label = s;
			state = 23;
			break;
		}
	}

	@Override
	public void enterNode(Object obj, int state, boolean t) {
	}

	/**
	 * True once the closing attribute tag has been handled in state 1.
	 */
	public boolean isFinished() {
		return state == 0;
	}
}
