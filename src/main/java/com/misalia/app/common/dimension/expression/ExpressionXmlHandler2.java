/*
 * Reads one member-list-expression element through a numbered state machine and records what it
 * finds in the MemberListExpression builder that getBuilder exposes. The expected order is
 * peg-member with optional type and label groups, then expansion-method with optional method,
 * include-peg and parent-first groups, then an optional member-criteria element. The text of each
 * is stored in a String field and converted by the matching apply method when its group or element
 * closes. Events that fit no step go to the writer, either as literal text tags or into a child
 * slot found by findChildIndex. Once the outer element closes, state 0 forwards every later event
 * to the parent.
 */
package com.misalia.app.common.dimension.expression;


import com.misalia.basis.label.Label;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * SAX handler for the element <i>member-list-expression</i>.
 *
 */

class ExpressionXmlHandler2 extends AbstractExpressionHandler
{
	/**
	 * Runs when member-criteria closes and passes the captured text unchanged; it is null if no
	 * characters event arrived in state 4.
	 */
	private void applyCriteria()
	{
		builder.setCriteria(criteria);
	}
	/**
	 * Text of member-criteria, taken only from the first characters event in state 4.
	 */
	private String criteria;


	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case, so other text, or null
	 * when the group had no text, sets false.
	 */
	private void applyParentFirst()
	{
		builder.setParentFirst(Boolean.parseBoolean(parentFirst));
	}
	private String parentFirst;


	/**
	 * Same conversion as applyParentFirst, applied when the include-peg group closes.
	 */
	private void applyIncludePeg()
	{
		builder.setIncludePeg(Boolean.parseBoolean(includePeg));
	}
	private String includePeg;


	/**
	 * Runs when the method group closes; ExpansionMethod.parse receives the captured text, or null
	 * if none arrived.
	 */
	private void applyMethod()
	{
		builder.setExpansionMethod(ExpansionMethod.parse(methodName));
	}
	private String methodName;


	/**
	 * Runs when the label group closes; Label.of receives the captured text, or null if none
	 * arrived.
	 */
	private void applyLabel()
	{
		builder.setPegMember(Label.of(labelName));
	}
	private String labelName;


	/**
	 * Runs when the type group closes; PegMemberType.parse receives the captured text, or null if
	 * none arrived.
	 */
	private void applyType()
	{
		builder.setPegMemberType(PegMemberType.parse(typeName));
	}
	private String typeName;

	/**
	 * Serialization target
	 */
	protected final ExpressionWriter writer;

	/**
	 * Current parser state; 0 once <i>member-list-expression</i> has been closed.
	 */
	private int state;

	/**
	 * Namespace URI of the last SAX event.
	 */
	protected String namespaceUri;

	/**
	 * Local name of the last SAX event.
	 */
	protected String localName;

	/**
	 * Qualified name of the last SAX event.
	 */
	protected String qualifiedName;

	/**
	 * Final override, so writeStart, writeEnd and the attribute writers of the base class emit to
	 * this handler's own writer instead of the root.
	 */
	@Override
	public final ExpressionWriter getWriter()
	{
		return writer;
	}

	/**
	 * Starts in state 30, waiting for member-list-expression; depth is passed as the compartment
	 * to the writer and as childId to the parent.
	 */
	public ExpressionXmlHandler2(AbstractExpressionHandler parent, ExpressionParseListener listener, ExpressionWriter writer, int depth)
	{
		super(listener, parent, depth);
		this.writer = writer;
		state = 30;
	}

	/**
	 * Top-level form: no parent, the writer also serves as the listener, and depth is -1.
	 */
	public ExpressionXmlHandler2(ExpressionWriter writer)
	{
		this(null, writer, writer, -1);
	}


	@Override
	public void startElement(String theNamespaceUri, String theLocalName, String theQName, Attributes attributes) throws SAXParseException
	{
		this.namespaceUri = theNamespaceUri;
		this.localName = theLocalName;
		this.qualifiedName = theQName;
		int targetIndex;
		// States count down as the expression is read, e.g. member-list-expression moves 30 to 29,
		// peg-member 29 to 25 and expansion-method 19 to 15.
		switch (state) {
		case 0:
			forwardStartElement(this, depth, theNamespaceUri, theLocalName, theQName, attributes);
			break;

		// After expansion-method, member-criteria is optional; any other element gives up on it,
		// moves to state 1 and goes to the writer at this depth.
		case 2:
			if (theNamespaceUri == "" && theLocalName == "member-criteria") {
				writer.startElement(theNamespaceUri, theLocalName, theQName, attributes);
				state = 4;
				break;
			}
			state = 1;
			writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
			break;

		// Cases 7, 11, 15, 21 and 25 share one pattern: if the writer has a child slot with the
		// group's name, that slot becomes active and takes the event while the state stays;
		// otherwise that group is skipped by moving to the next state and the event goes to the
		// writer.
		case 7:
			if ((targetIndex = writer.findChildIndex("", "parent-first")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
				break;
			}
			state = 6;
			writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
			break;

		case 11:
			if ((targetIndex = writer.findChildIndex("", "include-peg")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
				break;
			}
			state = 7;
			writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
			break;

		case 15:
			if ((targetIndex = writer.findChildIndex("", "method")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
				break;
			}
			state = 11;
			writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
			break;

		// Between peg-member and expansion-method, other elements are echoed as text tags and the
		// state stays at 19.
		case 19:
			if (theNamespaceUri == "" && theLocalName == "expansion-method") {
				writer.startElement(theNamespaceUri, theLocalName, theQName, attributes);
				state = 15;
				break;
			}
			writeStart(theQName);
			break;

		case 21:
			if ((targetIndex = writer.findChildIndex("", "label")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
				break;
			}
			state = 20;
			writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
			break;

		// Inside peg-member, type may come before label; e.g. an element here with no writer child
		// named type moves to 21, after which type can no longer be read.
		case 25:
			if ((targetIndex = writer.findChildIndex("", "type")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
				break;
			}
			state = 21;
			writer.startElementAt(depth, theNamespaceUri, theLocalName, theQName, attributes);
			break;

		case 29:
			if (theNamespaceUri == "" && theLocalName == "peg-member") {
				writer.startElement(theNamespaceUri, theLocalName, theQName, attributes);
				state = 25;
				break;
			}
			writeStart(theQName);
			break;

		// Anything before member-list-expression is written as a literal tag, e.g. <foo> for the
		// qualified name foo.
		case 30:
			if (theNamespaceUri == "" && theLocalName == "member-list-expression") {
				writer.startElement(theNamespaceUri, theLocalName, theQName, attributes);
				state = 29;
				break;
			}
			writeStart(theQName);
			break;

		// States such as 1, 6 and 20 have no element step, so the start tag is echoed as text.
		default:
			writeStart(theQName);
			break;
		}
	}


	@Override
	public void endElement(String theNamespaceUri, String theLocalName, String theQName) throws SAXParseException
	{
		this.namespaceUri = theNamespaceUri;
		this.localName = theLocalName;
		this.qualifiedName = theQName;
		int targetIndex;
		// End tags advance only at the end of a container: peg-member 20 to 19, expansion-method 6
		// to 2, member-criteria 3 to 1, member-list-expression 1 to 0.
		switch (state) {
		case 0:
			forwardEndElement(this, depth, theNamespaceUri, theLocalName, theQName);
			break;

		// Closing the outer element sets state 0, after which isComplete is true and every later
		// event goes to the parent.
		case 1:
			if (theNamespaceUri == "" && theLocalName == "member-list-expression") {
				writer.endElement(theNamespaceUri, theLocalName, theQName);
				state = 0;
				break;
			}
			writeEnd(theQName);
			break;

		// An end tag here goes to the writer at this depth and moves to state 1 without any
		// criteria.
		case 2:
			state = 1;
			writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		// State 3 is reached only after member-criteria text, so applyCriteria runs with the final
		// string.
		case 3:
			if (theNamespaceUri == "" && theLocalName == "member-criteria") {
				writer.endElement(theNamespaceUri, theLocalName, theQName);
				state = 1;
				applyCriteria();
				break;
			}
			writeEnd(theQName);
			break;

		case 6:
			if (theNamespaceUri == "" && theLocalName == "expansion-method") {
				writer.endElement(theNamespaceUri, theLocalName, theQName);
				state = 2;
				break;
			}
			writeEnd(theQName);
			break;

		case 7:
			if ((targetIndex = writer.findChildIndex("", "parent-first")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
				break;
			}
			state = 6;
			writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 11:
			if ((targetIndex = writer.findChildIndex("", "include-peg")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
				break;
			}
			state = 7;
			writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 15:
			if ((targetIndex = writer.findChildIndex("", "method")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
				break;
			}
			state = 11;
			writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 20:
			if (theNamespaceUri == "" && theLocalName == "peg-member") {
				writer.endElement(theNamespaceUri, theLocalName, theQName);
				state = 19;
				break;
			}
			writeEnd(theQName);
			break;

		case 21:
			if ((targetIndex = writer.findChildIndex("", "label")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
				break;
			}
			state = 20;
			writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 25:
			if ((targetIndex = writer.findChildIndex("", "type")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
				break;
			}
			state = 21;
			writer.endElementAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		default:
			writeEnd(theQName);
			break;
		}
	}

	@Override
	public void enterElement(String theNamespaceUri, String theLocalName, String theQName) throws SAXParseException
	{
		this.namespaceUri = theNamespaceUri;
		this.localName = theLocalName;
		this.qualifiedName = theQName;

		// A matching group name moves to an odd waiting state (27, 23, 17, 13 or 9) whose next
		// characters event captures the value; a non-matching group skips ahead and goes to the
		// writer.
		switch (state) {
		case 0:
			forwardEnterElement(this, depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 2:
			state = 1;
			writer.startGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 7:
			if (theNamespaceUri == "" && theLocalName == "parent-first") {
				state = 9;
				break;
			}
			state = 6;
			writer.startGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 11:
			if (theNamespaceUri == "" && theLocalName == "include-peg") {
				state = 13;
				break;
			}
			state = 7;
			writer.startGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 15:
			if (theNamespaceUri == "" && theLocalName == "method") {
				state = 17;
				break;
			}
			state = 11;
			writer.startGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 21:
			if (theNamespaceUri == "" && theLocalName == "label") {
				state = 23;
				break;
			}
			state = 20;
			writer.startGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 25:
			if (theNamespaceUri == "" && theLocalName == "type") {
				state = 27;
				break;
			}
			state = 21;
			writer.startGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		// Groups out of place are echoed as @name text.
		default:
			writeAttributeName(theQName);
			break;
		}
	}


	@Override
	public void exitElement(String theNamespaceUri, String theLocalName, String theQName) throws SAXParseException
	{
		this.namespaceUri = theNamespaceUri;
		this.localName = theLocalName;
		this.qualifiedName = theQName;

		// A matching group end applies its value and moves on, e.g. type: 25 to 27 on enter, 26
		// after text, 21 on exit with applyType.
		switch (state) {
		case 0:
			forwardExitElement(this, depth, theNamespaceUri, theLocalName, theQName);
			break;

		// In a state still waiting for a group, a group end skips ahead exactly as a non-matching
		// enter does.
		case 2:
			state = 1;
			writer.endGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 7:
			state = 6;
			writer.endGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		// Reached only after parent-first text; a group with no text stays in state 9, its exit
		// falls to default and nothing is applied.
		case 8:
			if (theNamespaceUri == "" && theLocalName == "parent-first") {
				state = 6;
				applyParentFirst();
				break;
			}
			writeAttributeEnd(theQName);
			break;

		case 11:
			state = 7;
			writer.endGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 12:
			if (theNamespaceUri == "" && theLocalName == "include-peg") {
				state = 7;
				applyIncludePeg();
				break;
			}
			writeAttributeEnd(theQName);
			break;

		case 15:
			state = 11;
			writer.endGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 16:
			if (theNamespaceUri == "" && theLocalName == "method") {
				state = 11;
				applyMethod();
				break;
			}
			writeAttributeEnd(theQName);
			break;

		case 21:
			state = 20;
			writer.endGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 22:
			if (theNamespaceUri == "" && theLocalName == "label") {
				state = 20;
				applyLabel();
				break;
			}
			writeAttributeEnd(theQName);
			break;

		case 25:
			state = 21;
			writer.endGroupAt(depth, theNamespaceUri, theLocalName, theQName);
			break;

		case 26:
			if (theNamespaceUri == "" && theLocalName == "type") {
				state = 21;
				applyType();
				break;
			}
			writeAttributeEnd(theQName);
			break;

		// Echoes the group end as /@name text.
		default:
			writeAttributeEnd(theQName);
			break;
		}
	}


	@Override
	public void characters(String text) throws SAXParseException
	{
		int targetIndex;
		// Only the first text event of a group or of member-criteria is stored; later chunks
		// arrive in the following state, fall to default and are dropped, so a value split across
		// events keeps only its first part. Unlike the element methods, this one leaves the
		// recorded names as they are.
		switch (state) {
		case 0:
			forwardCharacters(this, depth, text);
			break;

		// Text after expansion-method gives up on member-criteria, as a non-matching element does.
		case 2:
			state = 1;
			this.writer.charactersAt(depth, text);
			break;

		case 4:
			criteria = text;
			state = 3;
			break;

		case 7:
			if ((targetIndex = writer.findChildIndex("", "parent-first")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.charactersAt(depth, text);
				break;
			}
			state = 6;
			writer.charactersAt(depth, text);
			break;

		case 9:
			parentFirst = text;
			state = 8;
			break;

		case 11:
			if ((targetIndex = writer.findChildIndex("", "include-peg")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.charactersAt(depth, text);
				break;
			}
			state = 7;
			writer.charactersAt(depth, text);
			break;

		case 13:
			includePeg = text;
			state = 12;
			break;

		case 15:
			if ((targetIndex = writer.findChildIndex("", "method")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.charactersAt(depth, text);
				break;
			}
			state = 11;
			writer.charactersAt(depth, text);
			break;

		case 17:
			methodName = text;
			state = 16;
			break;

		case 21:
			if ((targetIndex = writer.findChildIndex("", "label")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.charactersAt(depth, text);
				break;
			}
			state = 20;
			writer.charactersAt(depth, text);
			break;

		case 23:
			labelName = text;
			state = 22;
			break;

		case 25:
			if ((targetIndex = writer.findChildIndex("", "type")) >= 0) {
				writer.setActiveIndex(targetIndex);
				writer.charactersAt(depth, text);
				break;
			}
			state = 21;
			writer.charactersAt(depth, text);
			break;

		case 27:
			typeName = text;
			state = 26;
			break;

		// Text in any other state, such as between elements, is discarded.
		default:
			break;
		}
	}


	/**
	 * Replaces the base behaviour with nothing: when a child finishes, this handler is not made
	 * the root's top handler and onChildFinished is not called. The parameter named depth hides
	 * the field.
	 */
	@Override
	public void enterChild(Object sender, int depth, boolean endOfChildScope)
	{
	}

	/**
	 * True once the closing member-list-expression tag has been read in state 1.
	 */
	public boolean isComplete()
	{
		return state == 0;
	}


	/**
	 * Filled only by the apply methods, so settings whose elements or groups never appeared are
	 * left untouched.
	 */
	private MemberListExpression builder = new MemberListExpression();

	/**
	 * Returns the live builder, which the apply methods keep changing until the outer element has
	 * closed.
	 */
	MemberListExpression getBuilder()
	{
		return builder;
	}

}
