/*
 * Reads a member-list-expression XML fragment through SAX-style callbacks and builds a
 * MemberListExpression from it. One int state walks the expected order: the member-list-expression
 * element, a peg-member element with type, label and offset items, an expansion-method element
 * with method, include-peg and parent-first items, and an optional member-criteria text element.
 * characters() stores each item's text in a String field, and the matching end event passes most
 * of them through an add* helper into a setter on the expression. Events that do not fit the
 * current state go to the ContextHandler delegate or to inherited XmlWriterNode write methods.
 * After the closing member-list-expression tag the state is 0.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.basis.label.Label;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

class MemberListExpressionHandler extends XmlWriterNode {
    /**
     * Receives every event this handler does not consume and is also what getOutput() returns, so
     * callers asking for the output get the delegate, not this handler.
     */
    protected final ContextHandler delegate;

    @Override
    public final ContextHandler getOutput() {
        return this.delegate;
    }

    // position in the expected sequence of elements and attributes; 0 means done
    private int state;


	/**
	 * These three fields hold the names from the most recent element callback; each of the four
	 * element callbacks overwrites them before its switch, and characters() leaves them unchanged.
	 */
	protected String namespaceUri;

	protected String localName;

	protected String qName;


	/**
	 * super takes container first and parent second, the reverse of this constructor's parameter
	 * order. The state starts at 34, where only the opening member-list-expression tag moves it
	 * forward.
	 */
	public MemberListExpressionHandler(XmlWriterNode parent, XmlChildSink container, ContextHandler delegate, int index) {
		super(container, parent, index);
		this.delegate = delegate;
		state = 34;
	}

	/**
	 * Top-level form: no parent node, the delegate also serves as the child sink, and the index is
	 * -1.
	 */
	public MemberListExpressionHandler(ContextHandler delegate) {
		this(null, delegate, delegate, -1);
	}


	/**
	 * Passes the raw criteria text unchanged; it runs only from endElement when member-criteria
	 * closes in state 3, so criteria already holds the text captured in state 4.
	 */
	private void addCriteria() {
	    this.expression.setCriteria(criteria);
	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case; null, "yes" or "1" all
	 * give false, so a missing or misspelled parent-first value becomes false.
	 */
	private void addParentFirst() {
	    this.expression.setParentFirst(Boolean.parseBoolean(parentFirst));
	}

	/**
	 * Same parsing rule as addParentFirst: "TRUE" gives true, anything else, including null, gives
	 * false.
	 */
	private void addIncludePeg() {
	    this.expression.setIncludePeg(Boolean.parseBoolean(includePeg));
	}

	/**
	 * ExpansionMethod.parse decides how the captured text maps to a method, including what happens
	 * on an unknown name.
	 */
	private void addMethod() {
	    this.expression.setExpansionMethod(ExpansionMethod.parse(method));
	}

	/**
	 * Wraps the captured label text with Label.of and stores it as the peg member of the
	 * expression.
	 */
	private void addLabel() {
	    this.expression.setPegMember(Label.of(label));
	}

	/**
	 * Converts the captured type text through PegMemberType.parse and stores the result as the peg
	 * member's type.
	 */
	private void addType() {
	    this.expression.setPegMemberType(com.misalia.app.common.dimension.expression.PegMemberType.parse(type));
	}

    /**
     * Drives the forward path for opening tags. In states 34, 33 and 19 only the expected element
     * is forwarded and advances the state; any other tag goes to writeOpenTag and the state is
     * kept. In the item states 29, 25, 21, 15, 11 and 7, a child element first uses up one
     * matching pending attribute on the delegate; once none is left the state moves to the next
     * item and the element is forwarded as a child.
     */
    @Override
    public void startElement(String namespaceUri, String localName, String qName, Attributes attrs) throws SAXParseException {

    	this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;

		int offset;

        switch (this.state) {
        	case 34:
        		// Example: the opening member-list-expression tag in state 34 is forwarded to the
        		// delegate and sets state 33, where only peg-member is accepted next.
        		if (namespaceUri == "" && localName == "member-list-expression") {
        			this.delegate.startElement(namespaceUri, localName, qName, attrs);
      				this.state = 33; // member-list-expression
        			break;
        		}
        		writeOpenTag(qName);
        		break;
        	case 33:
        		if (namespaceUri == "" && localName == "peg-member") {
        			this.delegate.startElement(namespaceUri, localName, qName, attrs);
      				this.state = 29; // peg-member
        			break;
        		}
        		writeOpenTag(qName);
        		break;
        	case 29:
        		// While the delegate still reports a pending type attribute, it is consumed and
        		// the child is forwarded with the state unchanged, so the next event checks again;
        		// once none remains the state moves on to 25, the label item.
        		if ((offset = this.delegate.getAttributeIndex("", "type")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        			break;
        		}
      			this.state = 25;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	case 25:
        		if ((offset = this.delegate.getAttributeIndex("", "label")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        			break;
        		}
      			this.state = 21;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	case 21:
        		if ((offset = this.delegate.getAttributeIndex("", "offset")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        			break;
        		}
      			this.state = 20;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	case 19:
        		// State 19 is set by endElement when peg-member closes, so expansion-method can
        		// only open after the whole peg-member has been read.
        		if (namespaceUri == "" && localName == "expansion-method") {
        			this.delegate.startElement(namespaceUri, localName, qName, attrs);
      				this.state = 15; // expansion-method
        			break;
        		}
        		writeOpenTag(qName);
        		break;
        	case 15:
        		if ((offset = this.delegate.getAttributeIndex("", "method")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        			break;
        		}
      			this.state = 11;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	case 11:
        		if ((offset = this.delegate.getAttributeIndex("", "include-peg")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        			break;
        		}
      			this.state = 7;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	case 7:
        		if ((offset = this.delegate.getAttributeIndex("", "parent-first")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        			break;
        		}
      			this.state = 6;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	// State 2 is set when expansion-method closes. member-criteria is optional here: any
        	// other element moves straight to state 1 and is forwarded as a child of the delegate.
        	case 2:
        		if (namespaceUri == "" && localName == "member-criteria") {
        			this.delegate.startElement(namespaceUri, localName, qName, attrs);
      				this.state = 4; // member-criteria
        			break;
        		}
      			this.state = 1;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	// Once the expression is complete, later start tags go to the inherited
        	// addStartElementWithState together with this handler and its index.
        	case 0:
        		addStartElementWithState(this, index, namespaceUri, localName, qName, attrs);
        		break;
        	default:
        		writeOpenTag(qName);
        		break;
        }
    }

    /**
     * Mirrors startElement for closing tags. Closing peg-member in state 20 sets 19 so
     * expansion-method can open; closing expansion-method in state 6 sets 2; closing
     * member-criteria in state 3 applies the criteria; closing member-list-expression in state 1
     * sets 0.
     */
    @Override
    public void endElement(String namespaceUri, String localName, String qName) throws SAXParseException {

		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;

		int offset;

        switch (this.state) {
        	case 29:
        		if ((offset = this.delegate.getAttributeIndex("", "type")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        			break;
        		}
      			this.state = 25; // peg-member
      			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 25:
        		if ((offset = this.delegate.getAttributeIndex("", "label")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        			break;
        		}
      			this.state = 21; // peg-member
      			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 21:
        		if ((offset = this.delegate.getAttributeIndex("", "offset")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        			break;
        		}
      			this.state = 20; // peg-member
      			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	// State 20 is reached only after the type, label and offset items are all handled;
        	// only the peg-member close advances it, and other closes go to writeCloseTag with the
        	// state kept.
        	case 20:
        		if (namespaceUri == "" && localName == "peg-member") {
        			this.delegate.endElement(namespaceUri, localName, qName);
        			this.state = 19; // member-list-expression
        			break;
        		}
        		writeCloseTag(qName);
        		break;
        	case 15:
        		if ((offset = this.delegate.getAttributeIndex("", "method")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        			break;
        		}
      			this.state = 11; // expansion-method
      			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 11:
        		if ((offset = this.delegate.getAttributeIndex("", "include-peg")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        			break;
        		}
      			this.state = 7; // expansion-method
      			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 7:
        		if ((offset = this.delegate.getAttributeIndex("", "parent-first")) >= 0) {
        			this.delegate.consumeAttribute(offset);
        			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        			break;
        		}
      			this.state = 6; // expansion-method
      			this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 6:
        		if (namespaceUri == "" && localName == "expansion-method") {
        			this.delegate.endElement(namespaceUri, localName, qName);
        			this.state = 2; // member-list-expression
        			break;
        		}
        		writeCloseTag(qName);
        		break;
        	// State 3 is set by characters() after the criteria text arrived, so addCriteria runs
        	// only after the text was stored, never from an empty field set in an earlier state.
        	case 3:
        		if (namespaceUri == "" && localName == "member-criteria") {
        			this.delegate.endElement(namespaceUri, localName, qName);
        			this.state = 1;
        			addCriteria();
        			break;
        		}
        		writeCloseTag(qName);
        		break;
        	case 2:
        		this.state = 1;
        		this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 1:
        		if (namespaceUri == "" && localName == "member-list-expression") {
        			this.delegate.endElement(namespaceUri, localName, qName);
      				this.state = 0;
        			break;
        		}
        		writeCloseTag(qName);
        		break;
        	// After completion, closing tags are handed to the inherited addEmptyElementWithState
        	// with this handler and its index.
        	case 0:
        		addEmptyElementWithState(this, index, namespaceUri, localName, qName);
        		break;
        	default:
        		writeCloseTag(qName);
        		break;
        }
    }

	/**
	 * Opens an item given as an empty element. A matching name in the item's own state sets its
	 * capture state (29→31, 25→27, 21→23, 15→17, 11→13, 7→9), where characters() will store the
	 * text. A non-matching name skips that item to the next item's state (29→25, 25→21, 21→20,
	 * 15→11, 11→7, 7→6) and is forwarded to the delegate.
	 */
	@Override
	public void startEmptyElement(String namespaceUri, String localName, String qName) throws SAXParseException {

		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;

		switch (this.state) {
			case 29:
				if (namespaceUri == "" && localName == "type") {
					this.state = 31; // peg-member
					break;
				}
      			this.state = 25; // peg-member
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 25:
				if (namespaceUri == "" && localName == "label") {
					this.state = 27; // peg-member
					break;
				}
      			this.state = 21; // peg-member
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 21:
				if (namespaceUri == "" && localName == "offset") {
					this.state = 23; // peg-member
					break;
				}
      			this.state = 20; // peg-member
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 15:
				if (namespaceUri == "" && localName == "method") {
					this.state = 17; // expansion-method
					break;
				}
      			this.state = 11; // expansion-method
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 11:
				if (namespaceUri == "" && localName == "include-peg") {
					this.state = 13; // expansion-method
					break;
				}
      			this.state = 7; // expansion-method
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 7:
				if (namespaceUri == "" && localName == "parent-first") {
					this.state = 9; // expansion-method
					break;
				}
      			this.state = 6; // expansion-method
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 2:
      			this.state = 1;
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 0:
				addEndElementWithState(this, index, namespaceUri, localName, qName);
				break;
			default:
				// In capture states and any other state without a case, the opening is passed to
				// writeAttributeStart and the state is kept.
				writeAttributeStart(qName);
				break;
		}
	}

	/**
	 * Completes an item. In states 30, 26, 16, 12 and 8 the matching name applies the stored text
	 * through its add* helper and advances to the next item. Trace for parent-first:
	 * startEmptyElement in 7 sets 9, characters("true") stores the text and sets 8, and this call
	 * in 8 runs addParentFirst, so setParentFirst(true), then sets 6, where only the
	 * expansion-method close is accepted.
	 */
	@Override
	public void endEmptyElement(String namespaceUri, String localName, String qName) throws SAXParseException {

		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;

		switch (this.state) {
			case 30:
				if (namespaceUri == "" && localName == "type") {
					this.state = 25; // peg-member
					addType();
					break;
				}
				writeAttributeEnd(qName);
				break;
			// In an item's own state (29, 25, 21, 15, 11, 7) an empty close skips that item: the
			// state moves to the next item and the event goes to the delegate.
			case 29:
				this.state = 25; // peg-member
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 26:
				if (namespaceUri == "" && localName == "label") {
					this.state = 21; // peg-member
					addLabel();
					break;
				}
				writeAttributeEnd(qName);
				break;
			case 25:
				this.state = 21; // peg-member
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 22:
				if (namespaceUri == "" && localName == "offset") {
					this.state = 20; // peg-member
					break;
				}
				writeAttributeEnd(qName);
				break;
			case 21:
				this.state = 20; // peg-member
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 16:
				if (namespaceUri == "" && localName == "method") {
					this.state = 11; // expansion-method
					addMethod();
					break;
				}
				writeAttributeEnd(qName);
				break;
			case 15:
				this.state = 11; // expansion-method
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 12:
				if (namespaceUri == "" && localName == "include-peg") {
					this.state = 7; // expansion-method
					addIncludePeg();
					break;
				}
				writeAttributeEnd(qName);
				break;
			case 11:
				this.state = 7; // expansion-method
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 7:
				this.state = 6; // expansion-method
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 8:
				if (namespaceUri == "" && localName == "parent-first") {
					this.state = 6; // expansion-method
					addParentFirst();
					break;
				}
				writeAttributeEnd(qName);
				break;
			case 2:
				this.state = 1;
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 0:
				addEndEmptyElementWithState(this, index, namespaceUri, localName, qName);
				break;
			default:
				writeAttributeEnd(qName);
				break;
		}

	}

    /**
     * Text is stored only in the capture states 4, 9, 13, 17, 23, 27 and 31; each stores it in its
     * field and steps down by one to wait for the end event. In an item's own state, text first
     * uses up a pending attribute of that name on the delegate, otherwise it skips the item.
     * States with no case here, such as 1 and 3, ignore the text.
     */
    @Override
    public void characters(String ch) throws SAXParseException {
        switch (this.state) {
            case 0:
	    		addTextWithState(this, index, ch);
    			break;
            case 2:
    			this.state = 1;
    			this.delegate.appendText(index, ch);
    			break;
            case 4:
    			// Only the first text chunk is stored: the state becomes 3, which has no case in
    			// this method, so further chunks of the same element are not appended.
    			this.criteria = ch;
    			this.state = 3; // member-criteria
    			break;
            case 7:
    			int offset;
    			if ((offset = this.delegate.getAttributeIndex("", "parent-first")) >= 0) {
    				this.delegate.consumeAttribute(offset);
    				this.delegate.appendText(index, ch);
    				break;
    			}
    			this.state = 6;
    			this.delegate.appendText(index, ch);
    			break;
            case 9:
    			this.parentFirst = ch;
    			this.state = 8; // parent-first
    			break;
            case 11:
    			if ((offset = this.delegate.getAttributeIndex("", "include-peg")) >= 0) {
    				this.delegate.consumeAttribute(offset);
    				this.delegate.appendText(index, ch);
    				break;
    			}
    			this.state = 7;
    			this.delegate.appendText(index, ch);
    			break;
            case 13:
    			this.includePeg = ch;
    			this.state = 12; // include-peg
    			break;
            case 15:
    			if ((offset = this.delegate.getAttributeIndex("", "method")) >= 0) {
    				this.delegate.consumeAttribute(offset);
    				this.delegate.appendText(index, ch);
    				break;
    			}
    			this.state = 11;
    			this.delegate.appendText(index, ch);
    			break;
            case 17:
    			this.method = ch;
    			this.state = 16; // method
    			break;
            case 21:
    			if ((offset = this.delegate.getAttributeIndex("", "offset")) >= 0) {
    				this.delegate.consumeAttribute(offset);
    				this.delegate.appendText(index, ch);
    				break;
    			}
    			this.state = 20;
    			this.delegate.appendText(index, ch);
    			break;
            case 23:
    			this.offset = ch;
    			this.state = 22; // offset
    			break;
            case 25:
    			if ((offset = this.delegate.getAttributeIndex("", "label")) >= 0) {
    				this.delegate.consumeAttribute(offset);
    				this.delegate.appendText(index, ch);
    				break;
    			}
    			this.state = 21;
    			this.delegate.appendText(index, ch);
    			break;
            case 27:
    			this.label = ch;
    			this.state = 26; // label
    			break;
            case 29:
    			if ((offset = this.delegate.getAttributeIndex("", "type")) >= 0) {
    				this.delegate.consumeAttribute(offset);
    				this.delegate.appendText(index, ch);
    				break;
    			}
    			this.state = 25;
    			this.delegate.appendText(index, ch);
    			break;
            case 31:
    			this.type = ch;
    			this.state = 30; // type
    			break;
	    }
    }

    @Override
    public void setParentState(Object childDelegate, int childIndex, boolean terminated) {
    }

	public boolean isDone() {
		return state == 0;
	}


	/**
	 * Instance initializer: each handler builds its own MemberListExpression, which the add*
	 * helpers fill as values arrive. getExpression returns this same object, so reading it before
	 * the state reaches 0 gives a partly filled expression.
	 */
	private MemberListExpression expression; {
		expression = new MemberListExpression();
	}

	MemberListExpression getExpression() {
		return expression;
	}


    /**
     * Raw text captured by characters() in the matching capture state; each field stays null until
     * its item's text is seen.
     */
    private String criteria;

    private String parentFirst;

    private String includePeg;

    private String method;

    private String offset;

    private String label;

    private String type;

}
