/*
 * Reads a number-format XML fragment with a hand-coded state machine kept in the state field, then
 * builds a NumberFormat from the captured text. Starting from state 15, it expects a format
 * element holding scale, then pattern, then optionally rounding-method, then max-decimal-places.
 * Each recognised element's text goes into its String field, and its close tag moves the state on.
 * Unexpected elements are written out as tags. After the closing format tag the state is 0, and
 * later events are forwarded through the XmlWriterNode add...WithState methods. buildFormat parses
 * whatever the fields hold at the time it is called.
 */
package com.misalia.app.common.document;

import com.misalia.basis.number.NumberFormat;
import com.misalia.basis.numeric.Rounding;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * 数値フォーマット SAX ハンドラクラス
 */
/* package */ class NumberFormatSaxHandler extends XmlWriterNode {
	/**
	 * Gets start and end notices for the recognised elements and the child events of the
	 * delegation paths. getOutput returns it.
	 */
	protected final ContextHandler parserContext;

	private int state;
	private String maxDecimalPlaces;
	private String roundingMethod;
	private String pattern;
	private String scale;

	protected String namespaceUri;
	protected String localName;
	protected String qualifiedName;

	@Override
    public final ContextHandler getOutput() {
        return parserContext;
    }

	/**
	 * @param parent        親ノード
	 * @param sink          子シンク
	 * @param contextHolder コンテキストハンドラ
	 * @param index         インデックス
	 */
	public NumberFormatSaxHandler(XmlWriterNode parent, XmlChildSink sink, ContextHandler contextHolder,
		int index) {
		super(sink, parent, index);

		this.parserContext = contextHolder;
		// State 15 waits for the opening format element.
		this.state = 15; // "initial"
	}

	public NumberFormatSaxHandler(ContextHandler contextHolder) {
		// Top-level use: there is no parent, the context handler serves as both child sink and
		// context, and the index is -1.
		this(null, contextHolder, contextHolder, -1);
	}

	/**
	 * Runs when a format element opens, so rounding values from an earlier format do not carry
	 * over. Scale and pattern are simply overwritten when their elements are read.
	 */
	private void clearRoundingOptions() {
		this.roundingMethod = null;
		this.maxDecimalPlaces = null;
	}

    @Override
	public void startElement(String namespaceURI, String localName, String qname, Attributes attributes)
		throws SAXParseException {
		// The element names are recorded on every event before the state is checked.
		this.namespaceUri = namespaceURI;
		this.localName = localName;
		this.qualifiedName = qname;

		// For a format element holding scale, pattern, rounding-method and max-decimal-places, the
		// state runs 15, 14, 13, 12, 11, 10, 9, 2, 7, 6, 5, 4, 3, 1 and finally 0 at the closing
		// format tag.
		switch (this.state) {
			case 0:
				this.addStartElementWithState(this, index, namespaceURI, localName, qname, attributes);
				break;
			case 2:
				if (namespaceURI == "" && localName == "rounding-method") {
					this.parserContext.startElement(namespaceURI, localName, qname, attributes);
					this.state = 7;
					break;
				}
				// Any other element after pattern means rounding-method is absent. The state drops
				// to 1, and the element is passed to the context as a child.
				this.state = 1;
				this.parserContext.startChild(index, namespaceURI, localName, qname, attributes);
				break;
			case 5:
				if (namespaceURI == "" && localName == "max-decimal-places") {
					this.parserContext.startElement(namespaceURI, localName, qname, attributes);
					this.state = 4;
					break;
				}
				// An unexpected element in a waiting state is echoed as an open tag, and the state
				// stays the same.
				this.writeOpenTag(qname);
				break;
			case 11:
				if (namespaceURI == "" && localName == "pattern") {
					this.parserContext.startElement(namespaceURI, localName, qname, attributes);
					this.state = 10;
					break;
				}
				this.writeOpenTag(qname);
				break;
			case 14:
				if (namespaceURI == "" && localName == "scale") {
					this.parserContext.startElement(namespaceURI, localName, qname, attributes);
					this.state = 13;
					break;
				}
				this.writeOpenTag(qname);
				break;
			case 15:
				if (namespaceURI == "" && localName == "format") {
					this.parserContext.startElement(namespaceURI, localName, qname, attributes);
					this.clearRoundingOptions();
					this.state = 14;
					break;
				}
				this.writeOpenTag(qname);
				break;
			default:
				this.writeOpenTag(qname);
				break;
		}
	}

    @Override
	public void endElement(String namespaceURI, String localName, String qname) throws SAXParseException {
		this.namespaceUri = namespaceURI;
		this.localName = localName;
		this.qualifiedName = qname;

		switch (this.state) {
			case 0:
				this.addEmptyElementWithState(this, index, namespaceURI, localName, qname);
				break;
			case 1:
				// Only the closing format tag reaches state 0. Other close tags here are echoed.
				if (namespaceURI == "" && localName == "format") {
					this.parserContext.endElement(namespaceURI, localName, qname);
					this.state = 0;
					break;
				}
				this.writeCloseTag(qname);
				break;
			case 2:
				// A close tag that arrives right after pattern moves to state 1 and is reported to
				// the context through endChild.
				this.state = 1;
				this.parserContext.endChild(index, namespaceURI, localName, qname);
				break;
			case 3:
				if (namespaceURI == "" && localName == "max-decimal-places") {
					this.parserContext.endElement(namespaceURI, localName, qname);
					// After max-decimal-places only the closing format tag is still expected.
					this.state = 1;
					break;
				}
				this.writeCloseTag(qname);
				break;
			case 6:
				if (namespaceURI == "" && localName == "rounding-method") {
					this.parserContext.endElement(namespaceURI, localName, qname);
					this.state = 5;
					break;
				}
				this.writeCloseTag(qname);
				break;
			case 9:
				if (namespaceURI == "" && localName == "pattern") {
					this.parserContext.endElement(namespaceURI, localName, qname);
					this.state = 2;
					break;
				}
				this.writeCloseTag(qname);
				break;
			case 12:
				if (namespaceURI == "" && localName == "scale") {
					this.parserContext.endElement(namespaceURI, localName, qname);
					this.state = 11;
					break;
				}
				this.writeCloseTag(qname);
				break;
			default:
				this.writeCloseTag(qname);
				break;
		}
	}

    @Override
	public void startEmptyElement(String namespaceURI, String localName, String qname) throws SAXParseException {
		this.namespaceUri = namespaceURI;
		this.localName = localName;
		this.qualifiedName = qname;

		switch (this.state) {
			case 0:
				this.addEndElementWithState(this, index, namespaceURI, localName, qname);
				break;
			case 2:
				// An empty element right after pattern is handled like the other state-2 events:
				// state 1 is entered and the context gets it as a child.
				this.state = 1;
				this.parserContext.startEmptyChild(index, namespaceURI, localName, qname);
				break;
			default:
				this.writeAttributeStart(qname);
				break;
		}
	}

    @Override
	public void endEmptyElement(String namespaceURI, String localName, String qname) throws SAXParseException {
		this.namespaceUri = namespaceURI;
		this.localName = localName;
		this.qualifiedName = qname;

		switch (this.state) {
			case 0:
				this.addEndEmptyElementWithState(this, index, namespaceURI, localName, qname);
				break;
			case 2:
				this.state = 1;
				this.parserContext.endEmptyChild(index, namespaceURI, localName, qname);
				break;
			default:
				this.writeAttributeEnd(qname);
				break;
		}
	}

	@Override
	public void characters(String s) throws SAXParseException {
		switch (this.state) {
			case 0:
				this.addTextWithState(this, index, s);
				break;
			case 2:
				this.state = 1;
				this.parserContext.appendText(index, s);
				break;
			case 4:
				// Each value keeps only the first characters call inside its element. The state
				// moves on at once, so later calls fall into the default branch and are ignored.
				this.maxDecimalPlaces = s;
				this.state = 3;
				break;
			case 7:
				this.roundingMethod = s;
				this.state = 6;
				break;
			case 10:
				this.pattern = s;
				this.state = 9;
				break;
			case 13:
				this.scale = s;
				this.state = 12;
				break;
			default:
				break;
		}
	}

	// XmlWriterNode override
	@Override
	public void setParentState(Object coder, int state, boolean open) {
	}
    
    /**
     * True once the closing format tag has been processed.
     */
    public boolean isAtRoot() {
        return state == 0;
    }

	/**
	 * A missing rounding method gives null, and missing max decimal places gives
	 * Integer.MAX_VALUE. Scale is always parsed. Non-numeric text throws NumberFormatException,
	 * and a rounding name that is not a Rounding constant throws IllegalArgumentException.
	 */
	NumberFormat buildFormat() {
		// null 対策を行う
		return new NumberFormat(
			Integer.parseInt(scale),
			pattern, 
			roundingMethod == null ? null : Rounding.valueOf(roundingMethod), 
			maxDecimalPlaces == null ? Integer.MAX_VALUE : Integer.parseInt(maxDecimalPlaces));
	}
}
