package com.misalia.app.common.document;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.app.common.print.PageOrientation;
import com.misalia.app.common.print.PaperSize;
import com.misalia.basis.data.convert.ValueConverter;
import com.misalia.basis.label.BaseLocalizedText;

class ReportFormatHandler extends XmlWriterNode {

	/**
	 * Returns the same ContextHandler that receives the recognised elements and every passed-on
	 * child event.
	 */
	@Override
	public final ContextHandler getOutput() {
		return this.output;
	}

	/**
	 * Starts in state 70, waiting for the report-format start tag. The first two parameters reach
	 * the superclass in swapped order: reader first, then writer.
	 */
	public ReportFormatHandler(final XmlWriterNode parentWriter, final XmlChildSink parentReader,
			final ContextHandler output,
			final int parentIndex) {
		super(parentReader, parentWriter, parentIndex);
		this.output = output;
		this.state = 70;
	}

	/**
	 * Root form: there is no parent writer, the index is -1, and root acts both as parent reader
	 * and as output, so every forwarded event goes to root.
	 */
	public ReportFormatHandler(final ContextHandler root) {
		this(null, root, root, -1);
	}

	/**
	 * Converts the stored text to a BaseLocalizedText through the shared ValueConverter and writes
	 * the same unitFormat field as parseUnitDisplay. Because unit-display is read before
	 * unit-indication, the unit-indication value is the one that stays when both appear.
	 */
	private void parseUnitIndication() {
		this.unitFormat = (BaseLocalizedText) helper.convert(BaseLocalizedText.TYPE, this.unitIndication);
	}

	/**
	 * Shares unitFormat with parseUnitIndication; a later unit-indication child overwrites what
	 * this sets.
	 */
	private void parseUnitDisplay() {
		this.unitFormat = (BaseLocalizedText) helper.convert(BaseLocalizedText.TYPE, this.unitDisplay);
	}

	/**
	 * parseInt throws an unchecked NumberFormatException for text that is not a plain decimal
	 * integer, such as " 12" with a leading space. characters() sets the state before calling any
	 * parse method, so after such an exception the handler is already in the child's end state.
	 */
	private void parseColumnTitleHeight() {
		this.columnTitleHeightValue = Integer.parseInt(this.columnTitleHeight);
	}

	/**
	 * A negative value such as "-3" parses, but it then fails the >= 0 test in buildReportFormat
	 * and is treated as absent.
	 */
	private void parseRowTitleIndent() {
		this.rowTitleIndentValue = Integer.parseInt(this.rowTitleIndent);
	}

	/**
	 * Stored as a primitive int, so absence is marked by the -1 that resetState puts there, not by
	 * null.
	 */
	private void parseRowTitleWidth() {
		this.rowTitleWidthValue = Integer.parseInt(this.rowTitleWidth);
	}

	/**
	 * Integer.valueOf gives a boxed value, so null can stand for an absent margin.
	 * buildReportFormat uses the margins only when all four are non-null.
	 */
	private void parseMarginBottom() {
		this.marginBottomValue = Integer.valueOf(this.marginBottom);
	}

	private void parseMarginRight() {
		this.marginRightValue = Integer.valueOf(this.marginRight);
	}

	private void parseMarginTop() {
		this.marginTopValue = Integer.valueOf(this.marginTop);
	}

	private void parseMarginLeft() {
		this.marginLeftValue = Integer.valueOf(this.marginLeft);
	}

	/**
	 * Font sizes are applied only as a pair: a content size read without a title size never
	 * reaches the built ReportFormat.
	 */
	private void parseContentFontSize() {
		this.contentFontSizeValue = Integer.valueOf(this.contentFontSize);
	}

	private void parseTitleFontSize() {
		this.titleFontSizeValue = Integer.valueOf(this.titleFontSize);
	}

	/**
	 * Whatever PageOrientation.parse returns is kept; if it is null, buildReportFormat leaves the
	 * orientation unset.
	 */
	private void parseOrientation() {
		this.pageOrientation = PageOrientation.parse(this.orientation);
	}

	/**
	 * Whatever PaperSize.parse returns is kept; if it is null, buildReportFormat leaves the page
	 * size unset.
	 */
	private void parsePageSize() {
		this.paperSize = PaperSize.parse(this.pageSize);
	}

	/**
	 * Gives a fresh report-format element its defaults: null for the boxed and object fields, -1
	 * for the three int sizes, BaseLocalizedText.DEFAULT for the unit, and the string "true" for
	 * suppressRowTitleHeadings. Only the raw strings that buildReportFormat reads directly are
	 * cleared, because the other raw strings never feed the result.
	 */
	private void resetState() {
		this.paperSize = null;
		this.pageOrientation = null;
		this.titleFontSizeValue = null;
		this.contentFontSizeValue = null;
		this.marginLeftValue = null;
		this.marginTopValue = null;
		this.marginRightValue = null;
		this.marginBottomValue = null;
		this.suppressRowTitles = null;
		// Because of this default, the built ReportFormat still gets suppressRowTitleHeadings set
		// to true when that child is missing.
		this.suppressRowTitleHeadings = Boolean.TRUE.toString();
		// -1 marks an absent value. Any parsed value of 0 or more passes the >= 0 tests in
		// buildReportFormat.
		this.rowTitleWidthValue = -1;
		this.rowTitleIndentValue = -1;
		this.columnTitleHeightValue = -1;
		this.unitFormat = BaseLocalizedText.DEFAULT;
		this.protectedFlag = null;
		this.rowWiseLoopLayout = null;
	}

	/**
	 * Records the element's names and then acts by state. In state 70 only a report-format tag is
	 * taken. In a wait state, the expected child tag goes to output as a recognised element and
	 * the state jumps to that child's text state, while any other tag goes to output as a child
	 * and the state drops to the next wait state. State 0 uses the inherited add method, and all
	 * remaining states use writeOpenTag.
	 */
	@Override
	public void startElement(final String namespaceURI, final String localName, final String qName,
			final Attributes atts) throws SAXParseException {
		this.namespace = namespaceURI;
		this.localName = localName;
		this.qName = qName;
		// child elements come in a fixed order; a missing one passes the element on to the next state
		switch (state) {
			// State 0 means the report-format element is complete, so later start tags are handed
			// to the inherited addStartElementWithState together with this handler and its index.
			case 0:
				addStartElementWithState(this, this.index, namespaceURI, localName, qName, atts);
				break;
			case 2:
				// Example: at state 2 a protected tag moves to state 4, where characters() stores
				// its text as protectedFlag. Any other tag moves to state 1 and is forwarded as a
				// child.
				if (namespaceURI == "" && localName == "protected") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 4;
				} else {
					state = 1;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 6:
				if (namespaceURI == "" && localName == "unit-indication") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 8;
				} else {
					state = 2;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 10:
				if (namespaceURI == "" && localName == "unit-display") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 12;
				} else {
					state = 6;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 14:
				if (namespaceURI == "" && localName == "column-title-height") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 16;
				} else {
					state = 10;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 18:
				if (namespaceURI == "" && localName == "row-wise-loop-layout") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 20;
				} else {
					state = 14;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 22:
				if (namespaceURI == "" && localName == "row-title-indent") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 24;
				} else {
					state = 18;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 26:
				if (namespaceURI == "" && localName == "row-title-width") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 28;
				} else {
					state = 22;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 30:
				if (namespaceURI == "" && localName == "suppress-row-title-headings") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 32;
				} else {
					state = 26;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 34:
				if (namespaceURI == "" && localName == "suppress-row-titles") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 36;
				} else {
					state = 30;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 38:
				if (namespaceURI == "" && localName == "margin-bottom") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 40;
				} else {
					state = 34;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 42:
				if (namespaceURI == "" && localName == "margin-right") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 44;
				} else {
					state = 38;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 46:
				if (namespaceURI == "" && localName == "margin-top") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 48;
				} else {
					state = 42;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 50:
				if (namespaceURI == "" && localName == "margin-left") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 52;
				} else {
					state = 46;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 54:
				if (namespaceURI == "" && localName == "content-font-size") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 56;
				} else {
					state = 50;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 58:
				if (namespaceURI == "" && localName == "title-font-size") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 60;
				} else {
					state = 54;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 62:
				if (namespaceURI == "" && localName == "orientation") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 64;
				} else {
					state = 58;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 66:
				if (namespaceURI == "" && localName == "page-size") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					state = 68;
				} else {
					// An unexpected tag at this point is not compared with the orientation name.
					// It is forwarded as a child, and the state moves straight to 62.
					state = 62;
					this.output.startChildElement(this.index, namespaceURI, localName, qName, atts);
				}
				break;
			case 70:
				if (namespaceURI == "" && localName == "report-format") {
					this.output.startElement(namespaceURI, localName, qName, atts);
					// resetState runs after output has seen the start tag and before the first
					// child is matched.
					resetState();
					// 66 is the wait state for page-size, the first child in the sequence.
					state = 66;
				} else {
					// Before report-format is seen, any other start tag is written through
					// writeOpenTag and the state stays at 70.
					writeOpenTag(qName);
				}
				break;
			default:
				// Text states, end states and state 1 land here, so a tag nested inside a child,
				// or any tag after the last child, is written through writeOpenTag without a state
				// change.
				writeOpenTag(qName);
				break;
		}
	}

	/**
	 * Mirrors startElement. In an end state only the matching close tag is forwarded, and it moves
	 * the state to the next wait state; any other close tag goes to writeCloseTag. State 1 waits
	 * for the closing report-format tag.
	 */
	@Override
	public void endElement(final String namespaceURI, final String localName, final String qName)
			throws SAXParseException {
		this.namespace = namespaceURI;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 0:
				// Close tags that arrive after completion go to the inherited
				// addEmptyElementWithState.
				addEmptyElementWithState(this, this.index, namespaceURI, localName, qName);
				break;
			case 1:
				// Closing report-format in state 1 is the only path to state 0. The state is never
				// set back to 70, so one handler reads one report-format element.
				if (namespaceURI == "" && localName == "report-format") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 0;
				} else {
					// A close tag with another name leaves the state at 1 and is written through
					// writeCloseTag.
					writeCloseTag(qName);
				}
				break;
			// An end tag while waiting for an optional child means the remaining children are
			// absent. The state steps on and the end tag goes to output.
			case 2:
				state = 1;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 3:
				// Closing protected returns to state 1 rather than to a lower wait state, because
				// protected is the last child.
				if (namespaceURI == "" && localName == "protected") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 1;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 6:
				state = 2;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 7:
				if (namespaceURI == "" && localName == "unit-indication") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 2;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 10:
				state = 6;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 11:
				if (namespaceURI == "" && localName == "unit-display") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 6;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 14:
				state = 10;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 15:
				if (namespaceURI == "" && localName == "column-title-height") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 10;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 18:
				state = 14;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 19:
				if (namespaceURI == "" && localName == "row-wise-loop-layout") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 14;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 22:
				state = 18;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 23:
				if (namespaceURI == "" && localName == "row-title-indent") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 18;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 26:
				state = 22;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 27:
				if (namespaceURI == "" && localName == "row-title-width") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 22;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 30:
				state = 26;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 31:
				if (namespaceURI == "" && localName == "suppress-row-title-headings") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 26;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 34:
				state = 30;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 35:
				if (namespaceURI == "" && localName == "suppress-row-titles") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 30;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 38:
				state = 34;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 39:
				if (namespaceURI == "" && localName == "margin-bottom") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 34;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 42:
				state = 38;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 43:
				if (namespaceURI == "" && localName == "margin-right") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 38;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 46:
				state = 42;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 47:
				if (namespaceURI == "" && localName == "margin-top") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 42;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 50:
				state = 46;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 51:
				if (namespaceURI == "" && localName == "margin-left") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 46;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 54:
				state = 50;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 55:
				if (namespaceURI == "" && localName == "content-font-size") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 50;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 58:
				state = 54;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 59:
				if (namespaceURI == "" && localName == "title-font-size") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 54;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 62:
				state = 58;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 63:
				if (namespaceURI == "" && localName == "orientation") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 58;
				} else {
					writeCloseTag(qName);
				}
				break;
			case 66:
				state = 62;
				this.output.endChildElement(this.index, namespaceURI, localName, qName);
				break;
			case 67:
				// Example trace: a page-size start tag gives 68, its text gives 67, and this close
				// tag forwards to output and gives 62, the orientation wait state.
				if (namespaceURI == "" && localName == "page-size") {
					this.output.endElement(namespaceURI, localName, qName);
					state = 62;
				} else {
					writeCloseTag(qName);
				}
				break;
			// Text states also fall here. A child closed with no text, as in an empty page-size
			// element, leaves the state at its text state, for example 68, and the close tag is
			// written through writeCloseTag.
			default:
				writeCloseTag(qName);
				break;
		}
	}

	/**
	 * No child name is matched here. An empty element at a wait state counts as an absent child:
	 * the state steps on and the element goes to output as an empty child. In any other state it
	 * goes to writeAttributeStart.
	 */
	@Override
	public void startEmptyElement(final String namespaceURI, final String localName, final String qName)
			throws SAXParseException {
		this.namespace = namespaceURI;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 0:
				addEndElementWithState(this, this.index, namespaceURI, localName, qName);
				break;
			case 2:
				state = 1;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 6:
				state = 2;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 10:
				state = 6;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 14:
				state = 10;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 18:
				state = 14;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 22:
				state = 18;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 26:
				state = 22;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 30:
				state = 26;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 34:
				state = 30;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 38:
				state = 34;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 42:
				state = 38;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 46:
				state = 42;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 50:
				state = 46;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 54:
				state = 50;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 58:
				state = 54;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 62:
				state = 58;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 66:
				state = 62;
				this.output.startEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			default:
				writeAttributeStart(qName);
				break;
		}
	}

	/**
	 * Uses the same wait-state steps as startEmptyElement but sends endEmptyChild to output. State
	 * 0 goes to the inherited add method, and every state not listed goes to writeAttributeEnd.
	 */
	@Override
	public void endEmptyElement(final String namespaceURI, final String localName, final String qName)
			throws SAXParseException {
		this.namespace = namespaceURI;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 0:
				addEndEmptyElementWithState(this, this.index, namespaceURI, localName, qName);
				break;
			case 2:
				state = 1;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 6:
				state = 2;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 10:
				state = 6;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 14:
				state = 10;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 18:
				state = 14;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 22:
				state = 18;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 26:
				state = 22;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 30:
				state = 26;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 34:
				state = 30;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 38:
				state = 34;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 42:
				state = 38;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 46:
				state = 42;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 50:
				state = 46;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 54:
				state = 50;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 58:
				state = 54;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 62:
				state = 58;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			case 66:
				state = 62;
				this.output.endEmptyChild(this.index, namespaceURI, localName, qName);
				break;
			default:
				writeAttributeEnd(qName);
				break;
		}
	}

	/**
	 * In a text state the value is stored in that child's string field and the state drops to the
	 * end state; numeric and unit children are parsed at once. Text in a wait state is forwarded
	 * to output and steps the state to the next wait state. Text in any state without a case, such
	 * as 1, 70 or an end state, is dropped.
	 */
	@Override
	public void characters(final String value) throws SAXParseException {
		switch (state) {
			case 0:
				addTextWithState(this, this.index, value);
				break;
			// Text at a wait state counts like a passed-on child: protected can no longer match
			// once the state is 1.
			case 2:
				state = 1;
				this.output.appendText(this.index, value);
				break;
			case 4:
				// Kept as raw text; buildReportFormat applies Boolean.parseBoolean to it.
				this.protectedFlag = value;
				state = 3;
				break;
			case 6:
				state = 2;
				this.output.appendText(this.index, value);
				break;
			case 8:
				this.unitIndication = value;
				state = 7;
				parseUnitIndication();
				break;
			case 10:
				state = 6;
				this.output.appendText(this.index, value);
				break;
			case 12:
				this.unitDisplay = value;
				state = 11;
				parseUnitDisplay();
				break;
			case 14:
				state = 10;
				this.output.appendText(this.index, value);
				break;
			case 16:
				this.columnTitleHeight = value;
				state = 15;
				parseColumnTitleHeight();
				break;
			case 18:
				state = 14;
				this.output.appendText(this.index, value);
				break;
			case 20:
				// Kept as a name and turned into a LoopDisplayOption only in buildReportFormat.
				this.rowWiseLoopLayout = value;
				state = 19;
				break;
			case 22:
				state = 18;
				this.output.appendText(this.index, value);
				break;
			case 24:
				this.rowTitleIndent = value;
				state = 23;
				parseRowTitleIndent();
				break;
			case 26:
				state = 22;
				this.output.appendText(this.index, value);
				break;
			case 28:
				this.rowTitleWidth = value;
				state = 27;
				parseRowTitleWidth();
				break;
			case 30:
				state = 26;
				this.output.appendText(this.index, value);
				break;
			case 32:
				// Overwrites the "true" default set by resetState; any text other than "true",
				// ignoring case, later parses to false.
				this.suppressRowTitleHeadings = value;
				state = 31;
				break;
			case 34:
				state = 30;
				this.output.appendText(this.index, value);
				break;
			case 36:
				// This flag has no default, so it stays null unless this child is read, and
				// buildReportFormat then skips its setter.
				this.suppressRowTitles = value;
				state = 35;
				break;
			case 38:
				state = 34;
				this.output.appendText(this.index, value);
				break;
			case 40:
				this.marginBottom = value;
				state = 39;
				parseMarginBottom();
				break;
			case 42:
				state = 38;
				this.output.appendText(this.index, value);
				break;
			case 44:
				this.marginRight = value;
				state = 43;
				parseMarginRight();
				break;
			case 46:
				state = 42;
				this.output.appendText(this.index, value);
				break;
			case 48:
				this.marginTop = value;
				state = 47;
				parseMarginTop();
				break;
			case 50:
				state = 46;
				this.output.appendText(this.index, value);
				break;
			case 52:
				this.marginLeft = value;
				state = 51;
				parseMarginLeft();
				break;
			case 54:
				state = 50;
				this.output.appendText(this.index, value);
				break;
			case 56:
				this.contentFontSize = value;
				state = 55;
				parseContentFontSize();
				break;
			case 58:
				state = 54;
				this.output.appendText(this.index, value);
				break;
			case 60:
				this.titleFontSize = value;
				state = 59;
				parseTitleFontSize();
				break;
			case 62:
				state = 58;
				this.output.appendText(this.index, value);
				break;
			case 64:
				this.orientation = value;
				state = 63;
				parseOrientation();
				break;
			case 66:
				state = 62;
				this.output.appendText(this.index, value);
				break;
			case 68:
				this.pageSize = value;
				state = 67;
				parsePageSize();
				break;
		}
	}

	@Override
	public void setParentState(final Object state, final int depth, final boolean child) {
	}

	/**
	 * True only after the closing report-format tag. Before that, the typed fields may be partly
	 * filled.
	 */
	public boolean isDone() {
		return this.state == 0;
	}

	/**
	 * Shared converter, used only by the two unit parse methods.
	 */
	ValueConverter helper = new ValueConverter();
	PaperSize paperSize;
	PageOrientation pageOrientation;
	/**
	 * Boxed sizes and margins use null for an absent child.
	 */
	Integer titleFontSizeValue;
	Integer contentFontSizeValue;
	Integer marginLeftValue;
	Integer marginTopValue;
	Integer marginRightValue;
	Integer marginBottomValue;
	/**
	 * Primitive sizes use -1 for an absent child, as set by resetState.
	 */
	int rowTitleWidthValue;
	int rowTitleIndentValue;
	int columnTitleHeightValue;
	/**
	 * Holds the value of whichever unit child was read last, or DEFAULT after resetState.
	 */
	BaseLocalizedText unitFormat;
	/**
	 * Raw text of each child as last read. Only suppressRowTitles, suppressRowTitleHeadings,
	 * rowWiseLoopLayout and protectedFlag are read again, by buildReportFormat.
	 */
	private String marginBottom;
	private String suppressRowTitles;
	private String contentFontSize;
	private String unitIndication;
	private String unitDisplay;
	private String orientation;
	private String marginTop;
	private String titleFontSize;
	private String rowTitleIndent;
	private String columnTitleHeight;
	private String pageSize;
	private String rowWiseLoopLayout;
	private String marginRight;
	private String rowTitleWidth;
	private String suppressRowTitleHeadings;
	private String marginLeft;
	private String protectedFlag;
	/**
	 * Fixed at construction; receives the recognised elements and every passed-on child event.
	 */
	protected final ContextHandler output;
	// parser state; counts down from 70 to 0 while the report-format element is read
	private int state;

	/**
	 * Names from the most recent start, end or empty-element event; characters() does not update
	 * them.
	 */
	protected String namespace;

	protected String localName;

	protected String qName;

	/**
	 * Creates a new ReportFormat and calls only the setters whose values were read, leaving other
	 * properties as new ReportFormat() sets them. It does not check isDone. If it runs before
	 * report-format was seen, resetState has not run, so the three int sizes are 0 and pass the >=
	 * 0 tests, and unitFormat is null.
	 */
	ReportFormat buildReportFormat() {
		final ReportFormat report = new ReportFormat();
		if (this.paperSize != null) {
			report.setPageSize(this.paperSize);
		}
		if (this.pageOrientation != null) {
			report.setOrientation(this.pageOrientation);
		}
		// Both font sizes must be present; with only one of them, no font setter is called, not
		// even setCustomFontSize.
		if (this.titleFontSizeValue != null && this.contentFontSizeValue != null) {
			report.setCustomFontSize(true);
			report.setTitleFontSize(this.titleFontSizeValue.intValue());
			report.setContentFontSize(this.contentFontSizeValue.intValue());
		}
		// All four margins are required; with only left, top and right read, no margin setter is
		// called.
		if (this.marginLeftValue != null && this.marginTopValue != null && this.marginRightValue != null
				&& this.marginBottomValue != null) {
			report.setCustomMargins(true);
			report.setMarginLeft(this.marginLeftValue.intValue());
			report.setMarginTop(this.marginTopValue.intValue());
			report.setMarginRight(this.marginRightValue.intValue());
			report.setMarginBottom(this.marginBottomValue.intValue());
		}
		// A width of 0 is accepted, while -1 from resetState or any negative parsed value is
		// skipped.
		if (this.rowTitleWidthValue >= 0) {
			report.setRowTitleWidth(this.rowTitleWidthValue);
		}
		if (this.rowTitleIndentValue >= 0) {
			report.setMinRowTitleIndent(this.rowTitleIndentValue);
		}
		if (this.columnTitleHeightValue >= 0) {
			report.setColumnTitleHeight(this.columnTitleHeightValue);
		}
		// Always set, falling back to BaseLocalizedText.DEFAULT when no unit child was read.
		report.setUnitIndication(this.unitFormat);
		if (this.protectedFlag != null) {
			// Boolean.parseBoolean gives true only for "true", ignoring case; text such as "yes"
			// or "1" gives false.
			report.setCellProtected(Boolean.parseBoolean(this.protectedFlag));
		}
		if (this.rowWiseLoopLayout != null) {
			// LoopDisplayOption.fromName receives the raw child text unchanged.
			report.setRowWiseLoopLayout(LoopDisplayOption.fromName(this.rowWiseLoopLayout));
		}
		if (this.suppressRowTitles != null) {
			report.setSuppressRowTitles(Boolean.parseBoolean(this.suppressRowTitles));
		}
		if (this.suppressRowTitleHeadings != null) {
			// This runs even with no suppress-row-title-headings child, passing true, because
			// resetState stored "true".
			report.setSuppressRowTitleHeadings(Boolean.parseBoolean(this.suppressRowTitleHeadings));
		}
		return report;
	}

}
