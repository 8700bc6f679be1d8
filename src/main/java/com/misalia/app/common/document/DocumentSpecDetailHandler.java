/*
 * Reads one value-spec element with a SAX state machine and collects its parts into fields that
 * buildResult turns into a ValueSpec. Starting at state 29, it walks the children in a fixed
 * order: source-ledger-label, source-member-tuple, formula, protected, reflect-calc, format,
 * sign-type, format-text-with-markup. Each child moves the state from awaiting its start, to
 * awaiting its text, to awaiting its end, and then on to the next child. The format child is read
 * by a NumberFormatSaxHandler, which reports back through setParentState. State 0 means the
 * closing value-spec tag has been read.
 */
package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

class DocumentSpecDetailHandler extends XmlWriterNode {
	private String reflectCalc;
	private String sourceLedgerLabel;
	private String signType;
	private String sourceMemberTuple;
	private NumberFormatSaxHandler format;
	private String protectedName;
	private String formula;
	protected final ContextHandler context;
	/**
	 * Starts at 29, which waits for the opening value-spec tag, and reaches 0 once that tag
	 * closes.
	 */
	private int state;
	protected String namespaceUri;
	protected String localName;
	protected String qName;
	/**
	 * The next four fields hold parsed results read by buildResult. dimension and valueSpec are
	 * built as soon as their text arrives; formatter is built when the format child finishes.
	 */
	com.misalia.app.common.dimension.model.LabelList dimension;
	com.misalia.basis.number.NumberFormat formatter;
	DocumentContext2 valueSpec;
	String text;

	@Override
	public final ContextHandler getOutput() {
		return context;
	}

	public DocumentSpecDetailHandler(XmlWriterNode parent, XmlChildSink container,
			ContextHandler context, int index) {
		super(container, parent, index);
		this.context = context;
		// 29 is the only state in which the opening value-spec tag is accepted.
		this.state = 29;
	}

	public DocumentSpecDetailHandler(ContextHandler context) {
		// Top-level form: there is no parent, the context also serves as the child sink, and the
		// index is -1.
		this(null, context, context, -1);
	}

	private void buildValueSpec() {
		// The sign spec built here is later handed to ValueSpec.setSignType.
		this.valueSpec = DocumentContext2.parse(signType);
	}

	private void createFormatter() {
		// Runs only after the format child has reported back with id 569, which is when format
		// gets set.
		this.formatter = this.format.buildFormat();
	}

	private void resolveDimension() {
		this.dimension = com.misalia.app.common.memberset.SortedTuple.parse(sourceMemberTuple);
	}

	/**
	 * Resets these results each time a new value-spec opens, so an absent optional child leaves
	 * its field null. reflectCalc, protectedName, signType, sourceMemberTuple, format and text are
	 * not reset here.
	 */
	private void clearFields() {
		sourceLedgerLabel = null;
		dimension = null;
		formula = null;
		formatter = null;
		valueSpec = null;
	}

	@Override
	public void startElement(String namespaceUri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			addStartElementWithState(this, index, namespaceUri, localName, qName, attributes);
			break;
		// States 2, 6, 10, 18 and 25 wait for an optional child. A matching name is consumed. Any
		// other element moves the state to the next child and goes to context.startChildElement,
		// so the optional child counts as absent.
		case 2:
			if (namespaceUri == "" && localName == "format-text-with-markup") {
				context.startElement(namespaceUri, localName, qName, attributes);
				state = 4;
			} else {
				state = 1;
				context.startChildElement(index, namespaceUri, localName, qName, attributes);
			}
			break;
		case 6:
			if (namespaceUri == "" && localName == "sign-type") {
				context.startElement(namespaceUri, localName, qName, attributes);
				state = 8;
			} else {
				state = 2;
				context.startChildElement(index, namespaceUri, localName, qName, attributes);
			}
			break;
		case 10:
			if (namespaceUri == "" && localName == "format") {
				// The format element gets its own NumberFormatSaxHandler with child id 569. The
				// state stays at 10 until setParentState reports that handler done.
				addStartElement(
						new NumberFormatSaxHandler(this, container, context, 569),
						namespaceUri, localName, qName, attributes);
			} else {
				state = 6;
				context.startChildElement(index, namespaceUri, localName, qName, attributes);
			}
			break;
		// States 14, 17 and 24 wait for a required child. Any other element is written out with
		// writeOpenTag rather than skipped.
		case 14:
			if (namespaceUri == "" && localName == "reflect-calc") {
				context.startElement(namespaceUri, localName, qName, attributes);
				state = 13;
			} else {
				writeOpenTag(qName);
			}
			break;
		case 17:
			if (namespaceUri == "" && localName == "protected") {
				context.startElement(namespaceUri, localName, qName, attributes);
				state = 16;
			} else {
				writeOpenTag(qName);
			}
			break;
		case 18:
			if (namespaceUri == "" && localName == "formula") {
				context.startElement(namespaceUri, localName, qName, attributes);
				state = 20;
			} else {
				state = 17;
				context.startChildElement(index, namespaceUri, localName, qName, attributes);
			}
			break;
		case 24:
			if (namespaceUri == "" && localName == "source-member-tuple") {
				context.startElement(namespaceUri, localName, qName, attributes);
				state = 23;
			} else {
				writeOpenTag(qName);
			}
			break;
		case 25:
			if (namespaceUri == "" && localName == "source-ledger-label") {
				context.startElement(namespaceUri, localName, qName, attributes);
				state = 27;
			} else {
				state = 24;
				context.startChildElement(index, namespaceUri, localName, qName, attributes);
			}
			break;
		case 29:
			if (namespaceUri == "" && localName == "value-spec") {
				context.startElement(namespaceUri, localName, qName, attributes);
				// Clears results left from an earlier value-spec before reading a new one.
				clearFields();
				state = 25;
			} else {
				writeOpenTag(qName);
			}
			break;
		default:
			writeOpenTag(qName);
		}
	}

	@Override
	public void endElement(String namespaceUri, String localName, String qName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			addEmptyElementWithState(this, index, namespaceUri, localName, qName);
			break;
		// In state 1 only the closing value-spec tag ends the spec and sets state 0.
		case 1:
			if (namespaceUri == "" && localName == "value-spec") {
				context.endElement(namespaceUri, localName, qName);
				state = 0;
			} else {
				writeCloseTag(qName);
			}
			break;
		// An end tag while an optional child is awaited skips that child. The state moves on and
		// the tag goes to context.endChildElement.
		case 2:
			state = 1;
			context.endChildElement(index, namespaceUri, localName, qName);
			break;
		// States 3, 7, 12, 15, 19, 22 and 26 await an end tag. Each accepts only its child's
		// closing tag and then moves to the state waiting for the next child; for example, 22 goes
		// to 18, where formula is awaited.
		case 3:
			if (namespaceUri == "" && localName == "format-text-with-markup") {
				context.endElement(namespaceUri, localName, qName);
				state = 1;
			} else {
				writeCloseTag(qName);
			}
			break;
		case 6:
			state = 2;
			context.endChildElement(index, namespaceUri, localName, qName);
			break;
		case 7:
			if (namespaceUri == "" && localName == "sign-type") {
				context.endElement(namespaceUri, localName, qName);
				state = 2;
			} else {
				writeCloseTag(qName);
			}
			break;
		case 10:
			state = 6;
			context.endChildElement(index, namespaceUri, localName, qName);
			break;
		case 12:
			if (namespaceUri == "" && localName == "reflect-calc") {
				context.endElement(namespaceUri, localName, qName);
				state = 10;
			} else {
				writeCloseTag(qName);
			}
			break;
		case 15:
			if (namespaceUri == "" && localName == "protected") {
				context.endElement(namespaceUri, localName, qName);
				state = 14;
			} else {
				writeCloseTag(qName);
			}
			break;
		case 18:
			state = 17;
			context.endChildElement(index, namespaceUri, localName, qName);
			break;
		case 19:
			if (namespaceUri == "" && localName == "formula") {
				context.endElement(namespaceUri, localName, qName);
				state = 17;
			} else {
				writeCloseTag(qName);
			}
			break;
		case 22:
			if (namespaceUri == "" && localName == "source-member-tuple") {
				context.endElement(namespaceUri, localName, qName);
				state = 18;
			} else {
				writeCloseTag(qName);
			}
			break;
		case 25:
			state = 24;
			context.endChildElement(index, namespaceUri, localName, qName);
			break;
		case 26:
			if (namespaceUri == "" && localName == "source-ledger-label") {
				context.endElement(namespaceUri, localName, qName);
				state = 24;
			} else {
				writeCloseTag(qName);
			}
			break;
		default:
			writeCloseTag(qName);
		}
	}

	@Override
	public void startEmptyElement(String namespaceUri, String localName, String qName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			addEndElementWithState(this, index, namespaceUri, localName, qName);
			break;
		// An empty element where an optional child is awaited skips that child, the same way
		// startElement does.
		case 2:
			state = 1;
			context.startEmptyChild(index, namespaceUri, localName, qName);
			break;
		case 6:
			state = 2;
			context.startEmptyChild(index, namespaceUri, localName, qName);
			break;
		case 10:
			state = 6;
			context.startEmptyChild(index, namespaceUri, localName, qName);
			break;
		case 18:
			state = 17;
			context.startEmptyChild(index, namespaceUri, localName, qName);
			break;
		case 25:
			state = 24;
			context.startEmptyChild(index, namespaceUri, localName, qName);
			break;
		default:
			writeAttributeStart(qName);
		}
	}

	@Override
	public void endEmptyElement(String namespaceUri, String localName, String qName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
		case 0:
			addEndEmptyElementWithState(this, index, namespaceUri, localName, qName);
			break;
		case 2:
			state = 1;
			context.endEmptyChild(index, namespaceUri, localName, qName);
			break;
		case 6:
			state = 2;
			context.endEmptyChild(index, namespaceUri, localName, qName);
			break;
		case 10:
			state = 6;
			context.endEmptyChild(index, namespaceUri, localName, qName);
			break;
		case 18:
			state = 17;
			context.endEmptyChild(index, namespaceUri, localName, qName);
			break;
		case 25:
			state = 24;
			context.endEmptyChild(index, namespaceUri, localName, qName);
			break;
		default:
			writeAttributeEnd(qName);
		}
	}

	@Override
	public void characters(String s) throws SAXParseException {
		switch (state) {
		case 0:
			addTextWithState(this, index, s);
			break;
		// Text where an optional child is awaited also skips that child.
		case 2:
			state = 1;
			context.appendText(index, s);
			break;
		// States 4, 8, 13, 16, 20, 23 and 27 await text. Each stores the text it receives and
		// moves to the matching state that awaits the end tag.
		case 4:
			text = s;
			state = 3;
			break;
		case 6:
			state = 2;
			context.appendText(index, s);
			break;
		case 8:
			signType = s;
			state = 7;
			// sign-type and source-member-tuple are parsed as soon as their text arrives, not at
			// the closing tag.
			buildValueSpec();
			break;
		case 10:
			state = 6;
			context.appendText(index, s);
			break;
		case 13:
			reflectCalc = s;
			state = 12;
			break;
		case 16:
			protectedName = s;
			state = 15;
			break;
		case 18:
			state = 17;
			context.appendText(index, s);
			break;
		case 20:
			formula = s;
			state = 19;
			break;
		case 23:
			sourceMemberTuple = s;
			state = 22;
			resolveDimension();
			break;
		case 25:
			state = 24;
			context.appendText(index, s);
			break;
		case 27:
			sourceLedgerLabel = s;
			state = 26;
			break;
		// Text in any other state is ignored.
		default:
		}
	}

	@Override
	public void setParentState(Object structure, int childId, boolean related) {
		switch (childId) {
		case 569:
			format = (NumberFormatSaxHandler)structure;
			createFormatter();
			// After the format, parsing moves on to the optional sign-type.
			this.state = 6;
			break;
		}
	}

	/**
	 * True once the closing value-spec tag has been read.
	 */
	public boolean isRootState() {
		return this.state == 0;
	}

	ValueSpec buildResult() {
		// Assembles the result from the current fields without checking the state, so it is only
		// complete after isRootState returns true.
		ValueSpec ret = new ValueSpec(sourceLedgerLabel, dimension, formula, protectedName, reflectCalc,
				text);
		ret.setFormat(formatter);
		ret.setSignType(valueSpec);
		return ret;
	}

}
