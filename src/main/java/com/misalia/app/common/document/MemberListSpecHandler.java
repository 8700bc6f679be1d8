/*
 * Turns the event stream for one member-list-spec element into a MemberListSpec by walking a
 * countdown state through its optional children. Recognised elements go to the delegate, and the
 * text of dimension-label, type and member-list-label is buffered in fields. A
 * member-list-expression is handed to a MemberListExpressionHandler that this handler creates; the
 * child reports back through setParentState with index 230, and its handler is kept. build then
 * assembles the spec from whatever was collected. It does not check isDone first.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.Label;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Reads one member-list-spec element into a MemberListSpec. States: 16 before the root, 12
 * dimension-label, 8 type, 6 member-list-expression, 2 member-list-label, 1 before the closing
 * tag, 0 done. Every child is optional; a different element in a slot advances to the next slot
 * and is forwarded as an unknown child.
 */
class MemberListSpecHandler extends XmlWriterNode {
    /**
     * Receives the recognised elements, and every skipped or unknown child, tagged with this
     * handler's index.
     */
    protected final ContextHandler delegate;

    @Override
    public final ContextHandler getOutput() {
        return this.delegate;
    }

    // position in the expected sequence of elements; 0 means done
    private int state;


	protected String namespaceUri;

	protected String localName;

	protected String qName;


	public MemberListSpecHandler(XmlWriterNode parent, XmlChildSink container, ContextHandler delegate, int index) {
		super(container, parent, index);
		this.delegate = delegate;
		this.state = 16;
	}

	/**
	 * Uses the delegate as the container as well, with no parent and index -1.
	 */
	public MemberListSpecHandler(ContextHandler delegate) {
		this(null, delegate, delegate, -1);
	}


	private void setHasLabel() {
	    this.hasLabel = true;
	}

	private void setHasExpression() {
	    this.hasExpression = true;
	}

	/**
	 * Runs at each member-list-spec start, so a missing dimension-label or type leaves null rather
	 * than a value from an earlier element.
	 */
	private void reset() {
	    this.hasExpression = false;
	    this.hasLabel = false;
	    this.dimensionLabel = null;
	    this.typeName = null;
	}

    @Override
    public void startElement(String namespaceUri, String localName, String qName, Attributes attrs) throws SAXParseException {

    	this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;

        switch (this.state) {
        	case 16:
        		// The tests use ==, so a name matches only when it is the same String instance as
        		// the literal.
        		if (namespaceUri == "" && localName == "member-list-spec") {
        			this.delegate.startElement(namespaceUri, localName, qName, attrs);
        			// Clearing the two flags is enough for memberListLabel and expressionHandler,
        			// since build reads those only when the matching flag is set.
        			reset();
        			this.state = 12; // member-list-spec
        			break;
        		}
        		writeOpenTag(qName);
        		break;
        	// A non-matching element here is forwarded as an unknown child and is not retried as
        	// type. For example, a type arriving in state 12 moves the state to 8 and is never
        	// buffered as typeName.
        	case 12:
        		if (namespaceUri == "" && localName == "dimension-label") {
        			this.delegate.startElement(namespaceUri, localName, qName, attrs);
        			this.state = 14; // dimension-label
        			break;
        		}
      			this.state = 8;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	case 8:
        		if (namespaceUri == "" && localName == "type") {
        			this.delegate.startElement(namespaceUri, localName, qName, attrs);
        			this.state = 10; // type
        			break;
        		}
      			this.state = 6;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	// The child shares this handler's container and delegate, and gets this handler as its
        	// parent.
        	case 6:
        		if (namespaceUri == "" && localName == "member-list-expression") {
        			// 230 is the index this child reports back with; setParentState matches on the
        			// same value, so both must change together.
        			int start = 230;
        			// The state stays 6 while the child parses; setParentState sets it to 2 when
        			// the child reports back.
        			addStartElement(new MemberListExpressionHandler(this, this.container, this.delegate, start), namespaceUri, localName, qName, attrs);
        			break;
        		}
      			this.state = 2;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	case 2:
        		if (namespaceUri == "" && localName == "member-list-label") {
        			this.delegate.startElement(namespaceUri, localName, qName, attrs);
        			this.state = 4; // member-list-label
        			break;
        		}
      			this.state = 1;
        		this.delegate.startChildElement(index, namespaceUri, localName, qName, attrs);
        		break;
        	case 0:
        		addStartElementWithState(this, index, namespaceUri, localName, qName, attrs);
        		break;
        	default:
        		writeOpenTag(qName);
        		break;
        }
    }

    @Override
    public void endElement(String namespaceUri, String localName, String qName) throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;

        // An end event in a slot state (12, 8, 6 or 2) counts as that slot being absent. It moves
        // to the next slot and is forwarded as a child end.
        switch (this.state) {
        	case 14:
        	case 13:
        		// dimension-label closes from 13, which characters sets after text, or from 14
        		// when it has no text.
        		if (namespaceUri == "" && localName == "dimension-label") {
        			this.delegate.endElement(namespaceUri, localName, qName);
        			this.state = 8; // type
        			break;
        		}
        		writeCloseTag(qName);
        		break;
        	case 12:
        		this.state = 8; // type
        		this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 10:
        	case 9:
        		if (namespaceUri == "" && localName == "type") {
        			this.delegate.endElement(namespaceUri, localName, qName);
        			this.state = 6; // member-list-expression
        			break;
        		}
        		writeCloseTag(qName);
        		break;
        	case 8:
      			this.state = 6; // member-list-expression
        		this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	// Reached only when no member-list-expression child was started in slot 6, so
        	// hasExpression stays false.
        	case 6:
        		this.state = 2;
        		this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 4:
        	// Closing from 4 (no text) or 3 (text seen) both end in state 1. Only the 3 path has
        	// set hasLabel.
        	case 3:
        		if (namespaceUri == "" && localName == "member-list-label") {
        			this.delegate.endElement(namespaceUri, localName, qName);
        			this.state = 1;
        			break;
        		}
        		writeCloseTag(qName);
        		break;
        	case 2:
        		this.state = 1;
        		this.delegate.endChildElement(index, namespaceUri, localName, qName);
        		break;
        	case 1:
        		if (namespaceUri == "" && localName == "member-list-spec") {
        			this.delegate.endElement(namespaceUri, localName, qName);
      				this.state = 0;
        			break;
        		}
        		writeCloseTag(qName);
        		break;
        	case 0:
        		addEmptyElementWithState(this, index, namespaceUri, localName, qName);
        		break;
        	default:
        		writeCloseTag(qName);
        		break;
        }
    }

	@Override
	public void startEmptyElement(String namespaceUri, String localName, String qName) throws SAXParseException {

		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;

		// No slot reads an empty element. Each one arriving in a slot state skips that slot and is
		// forwarded. Inside a text-collecting state, the default branch writes it as an attribute
		// start instead.
		switch (this.state) {
			case 12:
      			this.state = 8; // type
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 8:
      			this.state = 6; // member-list-expression
				this.delegate.startEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 6:
      			this.state = 2;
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
				writeAttributeStart(qName);
				break;
		}
	}

	@Override
	public void endEmptyElement(String namespaceUri, String localName, String qName) throws SAXParseException {

		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qName = qName;

		switch (this.state) {
			case 12:
      			this.state = 8; // type
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 8:
      			this.state = 6; // member-list-expression
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
				break;
			case 6:
				this.state = 2;
				this.delegate.endEmptyChild(index, namespaceUri, localName, qName);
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

    @Override
    public void characters(String ch) throws SAXParseException {
        // Only the first characters call in 14, 10 or 4 is kept. A second call lands in 13, 9 or
        // 3, matches no case and is dropped, so text delivered as "ab" then "cd" keeps "ab". Text
        // in state 1 is dropped the same way. Text in 12, 8, 6 or 2 skips the slot. For example,
        // indentation right after the member-list-spec start moves 12 to 8, so a following
        // dimension-label is forwarded as a child.
        switch (this.state) {
            case 0:
				addTextWithState(this, index, ch);
    			break;
            case 2:
    			this.state = 1;
    			this.delegate.appendText(index, ch);
    			break;
            // Receiving text is what marks the label as present; a member-list-label with no text
            // leaves hasLabel false.
            case 4:
    			this.memberListLabel = ch;
    			this.state = 3; // member-list-label
    			setHasLabel();
    			break;
            case 6:
    			this.state = 2;
    			this.delegate.appendText(index, ch);
    			break;
            case 8:
    			this.state = 6; // member-list-expression
    			this.delegate.appendText(index, ch);
    			break;
            case 14:
    			this.dimensionLabel = ch;
    			this.state = 13; // dimension-label
    			break;
            case 10:
    			this.typeName = ch;
    			this.state = 9; // type
    			break;
            case 12:
    			this.state = 8; // type
    			this.delegate.appendText(index, ch);
    			break;
	    }
    }

    @Override
    public void setParentState(Object childDelegate, int childIndex, boolean terminated) {
        // Only index 230 is handled; any other index is ignored, and terminated is not consulted.
        // The cast assumes the child registered under 230 is the MemberListExpressionHandler
        // created in state 6.
        switch (childIndex) {
			case 230:
				expressionHandler = ((MemberListExpressionHandler) childDelegate);
				setHasExpression();
				this.state = 2;
				break;
	    }
    }

	/**
	 * True once the closing member-list-spec tag has been seen in state 1.
	 */
	public boolean isDone() {
		return state == 0;
	}

    /**
     * Text of dimension-label; null when the element was absent or had no text.
     */
    private String dimensionLabel;

    /**
     * Text of type, passed to MemberListSpecType.parse in build.
     */
    private String typeName;

    /**
     * Set only by setParentState; build reads it only when hasExpression is true.
     */
    private MemberListExpressionHandler expressionHandler;

    private boolean hasExpression;

    /**
     * Text of member-list-label; valid only while hasLabel is true.
     */
    private String memberListLabel;

    private boolean hasLabel;

    /**
     * dimensionLabel and typeName stay null when their elements were absent, and
     * MemberListSpecType.parse maps null to null. The expression and member list label are set
     * only when their elements were read.
     */
    MemberListSpec build() {
        MemberListSpec spec = new MemberListSpec();
        spec.setDimensionLabel(Label.of(dimensionLabel));
        // A non-null name that is not exactly REF or EXPR makes parse throw InvalidValueException,
        // so build fails for it.
        spec.setType(MemberListSpecType.parse(typeName));
		if (hasExpression) {
			// The child changes its MemberListExpression in place, so the spec gets the same
			// instance that the child filled.
			spec.setExpression(expressionHandler.getExpression());
		}
		if (hasLabel) {
			spec.setMemberListLabel(Label.of(memberListLabel));
		}
		return spec;
	}
}
