/*
 * Reads a transformation-spec document event by event and turns each source-field-spec and
 * derived-field-spec into a MutableField created from the SpecBuilder's source or derived
 * factories. The start, end, warning and error callbacks record the event's names, and every
 * callback then switches on state. Matching elements are consumed through the delegate, child text
 * is stored in fields, and a non-matching event moves to a fallback state and is forwarded through
 * the delegate. A spec's label attribute arrives through the warning, characters and error
 * callbacks in turn, and the field is emitted once its last optional child is past.
 */
package com.misalia.app.common.fieldspec;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Element order the states enforce: source-field-specs, then derived-field-specs. Inside each spec
 * the optional children come as name, is-value, value-field-key, expression (derived specs only)
 * and translation-table-label. Each waiting state matches only its own child and otherwise moves
 * to a later state, never back, so a child out of this order cannot be matched.
 */
class TransformSpecParser extends ElementHandler {
	// Position in the grammar: starts at 57 and reaches 0 once the
	// closing transformation-spec element has been read.
	private int state;
	/**
	 * Consumes matched elements and attributes, receives every forwarded event and is also
	 * returned as the child handler.
	 */
	protected final ChildHandler delegate;

	@Override
	public final ChildHandler getChildHandler() {
		return delegate;
	}

	/**
	 * Set by the start, end, warning and error callbacks before they switch; characters leaves
	 * them unchanged.
	 */
	protected String namespaceUri;
	protected String localName;
	protected String qualifiedName;
	/**
	 * label and name are not cleared by the per-spec reset, but name reaches a rule only through
	 * fieldSpec, which the reset clears.
	 */
	private String label;
	private String name;
	private String expression;
	private String translationTableLabel;
	private String valueFieldKey;
	/**
	 * Kept as text and parsed with Boolean.parseBoolean when the field is emitted, so only a
	 * case-insensitive "true" yields true; the reset value is "false".
	 */
	private String isValue;

	/**
	 * Parsed from the name text; stays null for a spec without a name element.
	 */
	com.misalia.basis.label.LocalizedString fieldSpec;
	/**
	 * Created when transformation-spec starts; getContext returns null before that.
	 */
	SpecBuilder context;

	/**
	 * Starts in state 57, which accepts only the opening transformation-spec element.
	 */
	public TransformSpecParser(ElementHandler parent, ParserContext context, ChildHandler delegate,
			int bufferLimit) {
		super(context, parent, bufferLimit);
		this.delegate = delegate;
		this.state = 57;
	}

	/**
	 * Top-level form: no parent, the delegate also serves as the parser context, and the buffer
	 * limit is -1.
	 */
	public TransformSpecParser(ChildHandler delegate) {
		this(null, delegate, delegate, -1);
	}

	SpecBuilder getContext() {
		return this.context;
	}

	/**
	 * Builds the derived field from the values gathered since its derived-field-spec started. It
	 * runs in state 6, on whatever event follows the spec's last optional child.
	 */
	private void emitRule() {
		MutableField entry = this.context.getDerivedFactories().create();
		entry.setLabel(com.misalia.basis.label.Label.of(this.label));
		entry.setName(this.fieldSpec);
		entry.setValue(Boolean.parseBoolean(this.isValue));
		entry.setValueFieldKey(this.valueFieldKey);
		// The expression is parsed only here, so a spec without an expression element passes null
		// to FieldExpression.parse.
		entry.accept(FieldExpression.parse(this.expression));
		entry.setValueLabel(com.misalia.basis.label.Label.of(this.translationTableLabel));
	}

	/**
	 * Runs as soon as the name text arrives, so fieldSpec already holds the parsed name when the
	 * field is emitted.
	 */
	private void loadFieldSpec() {
		this.fieldSpec = com.misalia.basis.label.LocalizedString.fromString(this.name);
	}

	/**
	 * Runs on every derived-field-spec start so one spec's values do not carry into the next.
	 * label is left alone because the label attribute, whose presence state 29 checks, sets it
	 * again.
	 */
	private void resetFieldSpec() {
		this.isValue = "false";
		this.fieldSpec = null;
		this.valueFieldKey = null;
		this.expression = null;
		this.translationTableLabel = null;
	}

	/**
	 * Source counterpart of emitRule: it uses the source factories, sets no expression and runs
	 * from state 35.
	 */
	private void emitSourceRule() {
		MutableField sourceRule = this.context.getSourceFactories()
				.create();
		sourceRule.setLabel(com.misalia.basis.label.Label.of(this.label));
		sourceRule.setName(this.fieldSpec);
		sourceRule.setValue(Boolean.parseBoolean(this.isValue));
		sourceRule.setValueLabel(com.misalia.basis.label.Label.of(this.translationTableLabel));
		sourceRule.setValueFieldKey(this.valueFieldKey);
	}

	private void loadSourceFieldSpec() {
		this.fieldSpec = com.misalia.basis.label.LocalizedString.fromString(this.name);
	}

	private void resetSourceFieldSpec() {
		this.isValue = "false";
		this.fieldSpec = null;
		this.expression = null;
		this.valueFieldKey = null;
		this.translationTableLabel = null;
	}

	private void createContext() {
		this.context = new SpecBuilder();
	}

	/**
	 * A waiting state consumes a matching child and enters that child's text state. Any other
	 * start moves one step along the child order and is forwarded.
	 */
	@Override
	public void startElement(String namespaceUri, String localName, String qualifiedName,
			Attributes atts)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qualifiedName = qualifiedName;
		switch (this.state) {
			// After the closing transformation-spec, events are handed back through
			// returnFromStartElement with returnState.
			case 0:
				returnFromStartElement(this, this.returnState, namespaceUri, localName, qualifiedName, atts);
				break;

			// State 2 follows the opening transformation-spec and consumes only
			// source-field-specs. Any other start drops to state 1, whose only accepted event is
			// the closing transformation-spec.
			case 2:
				// Names are compared with ==, so a match needs the caller to pass the very same
				// String instances, such as interned names; equal but distinct strings take the
				// else branch.
				if (namespaceUri == "" && localName == "source-field-specs") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 33;
				} else {
					this.state = 1;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			// State 3 accepts another derived-field-spec here and, in endElement, the closing
			// derived-field-specs.
			case 3:
				if (namespaceUri == "" && localName == "derived-field-spec") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					// Clears the previous spec's values before the label attribute and children
					// are read.
					this.resetFieldSpec();
					this.state = 29;
				} else {
					this.unexpectedStartElement(qualifiedName);
				}
				break;

			case 4:
				if (namespaceUri == "" && localName == "derived-field-spec") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.resetFieldSpec();
					this.state = 29;
				} else {
					this.state = 3;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			// In state 6 every optional child of a derived spec is past. Any event first emits the
			// field and is then forwarded in state 5, which accepts only the closing
			// derived-field-spec.
			case 6:
				this.emitRule();
				this.state = 5;
				this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				break;

			case 7:
				if (namespaceUri == "" && localName == "translation-table-label") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 9;
				} else {
					this.state = 6;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			case 11:
				if (namespaceUri == "" && localName == "expression") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 13;
				} else {
					this.state = 7;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			case 15:
				if (namespaceUri == "" && localName == "value-field-key") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 17;
				} else {
					this.state = 11;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			case 19:
				if (namespaceUri == "" && localName == "is-value") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 21;
				} else {
					this.state = 15;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			// Example: <name>a</name> moves 23 to 25, the text moves 25 to 24, and the closing tag
			// moves 24 to 19. From 19 a name can no longer match.
			case 23:
				if (namespaceUri == "" && localName == "name") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 25;
				} else {
					this.state = 19;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			// State 29 is a derived spec's own start. A missing label attribute makes the element
			// unexpected; otherwise the delegate consumes the attribute and the event is forwarded
			// without a state change.
			case 29:
				int labelIndex;
				if ((labelIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
					this.delegate.consumeAttribute(labelIndex);
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				} else {
					this.unexpectedStartElement(qualifiedName);
				}
				break;

			// State 31 follows the closing source-field-specs and accepts only the opening
			// derived-field-specs, so that section must come next.
			case 31:
				if (namespaceUri == "" && localName == "derived-field-specs") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 4;
				} else {
					unexpectedStartElement(qualifiedName);
				}
				break;

			// State 32 accepts another source-field-spec; any other start is unexpected.
			case 32:
				if (namespaceUri == "" && localName == "source-field-spec") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.resetSourceFieldSpec();
					this.state = 54;
				} else {
					unexpectedStartElement(qualifiedName);
				}
				break;

			// State 33 directly follows the opening source-field-specs, which may also close at
			// once through state 32.
			case 33:
				if (namespaceUri == "" && localName == "source-field-spec") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.resetSourceFieldSpec();
					this.state = 54;
				} else {
					this.state = 32;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			// Source twin of state 6: the source field is emitted before the event is forwarded in
			// state 34.
			case 35:
				this.emitSourceRule();
				this.state = 34;
				this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				break;

			case 36:
				if (namespaceUri == "" && localName == "translation-table-label") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 38;
				} else {
					this.state = 35;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			case 40:
				if (namespaceUri == "" && localName == "value-field-key") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 42;
				} else {
					this.state = 36;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			case 44:
				if (namespaceUri == "" && localName == "is-value") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 46;
				} else {
					this.state = 40;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			case 48:
				if (namespaceUri == "" && localName == "name") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.state = 50;
				} else {
					this.state = 44;
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				}
				break;

			// A source spec's label attribute is handled as in state 29.
			case 54:
				int labelIndex1;
				if ((labelIndex1 = this.delegate.getAttributeIndex("", "label")) >= 0) {
					this.delegate.consumeAttribute(labelIndex1);
					this.delegate.forwardStartElement(this.returnState, namespaceUri, localName, qualifiedName, atts);
				} else {
					this.unexpectedStartElement(qualifiedName);
				}
				break;

			// The SpecBuilder is created here, before any spec can be emitted into it.
			case 57:
				if (namespaceUri == "" && localName == "transformation-spec") {
					this.delegate.consumeStartElement(namespaceUri, localName, qualifiedName, atts);
					this.createContext();
					this.state = 2;
				} else {
					unexpectedStartElement(qualifiedName);
				}
				break;

			// States that wait only for text or an end tag, such as 25 or 5, reject any start
			// element.
			default:
				unexpectedStartElement(qualifiedName);
				break;
		}
	}

	/**
	 * States 1, 3, 5, 8, 12, 16, 20, 24, 32, 34, 37, 41, 45 and 49 consume their matching closing
	 * tag. The waiting states drop one step and forward the event as in startElement.
	 */
	@Override
	public void endElement(String namespaceUri, String localName, String qualifiedName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qualifiedName = qualifiedName;
		switch (this.state) {
			case 0:
				returnFromEndElement(this, this.returnState, namespaceUri, localName, qualifiedName);
				break;

			// Closing transformation-spec finishes the document; from state 0 later events are
			// handed back.
			case 1:
				if (namespaceUri == "" && localName == "transformation-spec") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 0;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 2:
				this.state = 1;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 3:
				if (namespaceUri == "" && localName == "derived-field-specs") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 1;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 4:
				this.state = 3;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			// Only the closing derived-field-spec leaves state 5, returning to state 3 for a
			// following spec.
			case 5:
				if (namespaceUri == "" && localName == "derived-field-spec") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 3;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			// A spec that closes right after its last child reaches this case through the fallback
			// states, so the field is emitted just before state 5 consumes the closing tag.
			case 6:
				this.emitRule();
				this.state = 5;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 7:
				this.state = 6;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			// A child whose text is stored waits here for its own closing tag. A child with no
			// text never gets here: its text state 9 has no end case, so its closing tag is
			// unexpected.
			case 8:
				if (namespaceUri == "" && localName == "translation-table-label") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 6;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 11:
				this.state = 7;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 12:
				if (namespaceUri == "" && localName == "expression") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 7;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 15:
				this.state = 11;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 16:
				if (namespaceUri == "" && localName == "value-field-key") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 11;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 19:
				this.state = 15;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 20:
				if (namespaceUri == "" && localName == "is-value") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 15;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 23:
				this.state = 19;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			// An empty name element fails the same way, since state 25 has no end case.
			case 24:
				if (namespaceUri == "" && localName == "name") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 19;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			// As in startElement, the label attribute is consumed and the event forwarded without
			// a state change.
			case 29:
				int labelIndex;
				if ((labelIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
					this.delegate.consumeAttribute(labelIndex);
					this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			// Leads to state 31, which requires derived-field-specs next.
			case 32:
				if (namespaceUri == "" && localName == "source-field-specs") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 31;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 33:
				this.state = 32;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			// Back to state 32 so another source spec or the closing source-field-specs can
			// follow.
			case 34:
				if (namespaceUri == "" && localName == "source-field-spec") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 32;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 35:
				this.emitSourceRule();
				this.state = 34;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 36:
				this.state = 35;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 37:
				if (namespaceUri == "" && localName == "translation-table-label") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 35;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 40:
				this.state = 36;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 41:
				if (namespaceUri == "" && localName == "value-field-key") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 36;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 44:
				this.state = 40;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 45:
				if (namespaceUri == "" && localName == "is-value") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 40;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 48:
				this.state = 44;
				this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 49:
				if (namespaceUri == "" && localName == "name") {
					this.delegate.consumeEndElement(namespaceUri, localName, qualifiedName);
					this.state = 44;
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			case 54:
				int labelIndex1;
				if ((labelIndex1 = this.delegate.getAttributeIndex("", "label")) >= 0) {
					this.delegate.consumeAttribute(labelIndex1);
					this.delegate.forwardEndElement(this.returnState, namespaceUri, localName, qualifiedName);
				} else {
					unexpectedEndElement(qualifiedName);
				}
				break;

			default:
				unexpectedEndElement(qualifiedName);
				break;
		}
	}

	/**
	 * Waiting states drop one step and forward as in startElement. In states 29 and 54 a warning
	 * named label starts reading the label attribute, moving 29 to 28 or 54 to 53.
	 */
	@Override
	public void warning(String namespaceUri, String localName, String qualifiedName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qualifiedName = qualifiedName;
		switch (this.state) {
			case 0:
				returnFromWarning(this, this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 2:
				this.state = 1;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 4:
				this.state = 3;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 6:
				this.emitRule();
				this.state = 5;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 7:
				this.state = 6;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 11:
				this.state = 7;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 15:
				this.state = 11;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 19:
				this.state = 15;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 23:
				this.state = 19;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 29:
				if (namespaceUri == "" && localName == "label") {
					this.state = 28;
				} else {
					unexpectedWarning(qualifiedName);
				}
				break;

			case 33:
				this.state = 32;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 35:
				this.emitSourceRule();
				this.state = 34;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 36:
				this.state = 35;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 40:
				this.state = 36;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 44:
				this.state = 40;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 48:
				this.state = 44;
				this.delegate.forwardWarning(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 54:
				if (namespaceUri == "" && localName == "label") {
					this.state = 53;
				} else {
					unexpectedWarning(qualifiedName);
				}
				break;

			default:
				unexpectedWarning(qualifiedName);
				break;
		}
	}

	/**
	 * Error events follow the same fallback pattern. An error named label in state 27 or 52 ends
	 * the label attribute and moves to the name-waiting state 23 or 48.
	 */
	@Override
	public void error(String namespaceUri, String localName, String qualifiedName)
			throws SAXParseException {
		this.namespaceUri = namespaceUri;
		this.localName = localName;
		this.qualifiedName = qualifiedName;
		switch (this.state) {
			case 0:
				returnFromError(this, this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 2:
				this.state = 1;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 4:
				this.state = 3;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 6:
				this.emitRule();
				this.state = 5;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 7:
				this.state = 6;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 11:
				this.state = 7;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 15:
				this.state = 11;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 19:
				this.state = 15;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 23:
				this.state = 19;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 27:
				if (namespaceUri == "" && localName == "label") {
					this.state = 23;
				} else {
					unexpectedError(qualifiedName);
				}
				break;

			case 33:
				this.state = 32;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 35:
				this.emitSourceRule();
				this.state = 34;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 36:
				this.state = 35;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 40:
				this.state = 36;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 44:
				this.state = 40;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 48:
				this.state = 44;
				this.delegate.forwardError(this.returnState, namespaceUri, localName, qualifiedName);
				break;

			case 52:
				if (namespaceUri == "" && localName == "label") {
					this.state = 48;
				} else {
					unexpectedError(qualifiedName);
				}
				break;

			default:
				unexpectedError(qualifiedName);
				break;
		}
	}

	/**
	 * In a text state the first call stores the text and moves to the matching end state. Further
	 * calls there reach the default case, so only the first chunk of split text is kept. Text in a
	 * waiting state is treated like any other non-matching event.
	 */
	@Override
	public void characters(String s) throws SAXParseException {
		switch (this.state) {
			case 0:
				returnFromCharacters(this, this.returnState, s);
				break;

			case 2:
				this.state = 1;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 4:
				this.state = 3;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 6:
				this.emitRule();
				this.state = 5;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 7:
				this.state = 6;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			// Translation table label of a derived spec; state 38 is its source-spec twin.
			case 9:
				this.translationTableLabel = s;
				this.state = 8;
				break;

			case 11:
				this.state = 7;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 13:
				this.expression = s;
				this.state = 12;
				break;

			case 15:
				this.state = 11;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 17:
				this.valueFieldKey = s;
				this.state = 16;
				break;

			case 19:
				this.state = 15;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 21:
				this.isValue = s;
				this.state = 20;
				break;

			case 23:
				this.state = 19;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			// The name is parsed into fieldSpec right away.
			case 25:
				this.name = s;
				this.state = 24;
				loadFieldSpec();
				break;

			// Value of the derived spec's label attribute, delivered between the warning and the
			// error named label.
			case 28:
				this.label = s;
				this.state = 27;
				break;

			// Text while a derived spec's start is pending consumes the label attribute and is
			// forwarded; without the attribute nothing happens.
			case 29:
				int labelIndex;
				if ((labelIndex = this.delegate.getAttributeIndex("", "label")) >= 0) {
					this.delegate.consumeAttribute(labelIndex);
					this.delegate.forwardCharacters(this.returnState, s);
				}
				break;

			case 33:
				this.state = 32;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 35:
				this.emitSourceRule();
				this.state = 34;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 36:
				this.state = 35;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 38:
				this.translationTableLabel = s;
				this.state = 37;
				break;

			case 40:
				this.state = 36;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 42:
				this.valueFieldKey = s;
				this.state = 41;
				break;

			case 44:
				this.state = 40;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 46:
				this.isValue = s;
				this.state = 45;
				break;

			case 48:
				this.state = 44;
				this.delegate.forwardCharacters(this.returnState, s);
				break;

			case 50:
				this.name = s;
				this.state = 49;
				this.loadSourceFieldSpec();
				break;

			case 53:
				this.label = s;
				this.state = 52;
				break;

			case 54:
				int labelIndex1;
				if ((labelIndex1 = this.delegate.getAttributeIndex("", "label")) >= 0) {
					this.delegate.consumeAttribute(labelIndex1);
					this.delegate.forwardCharacters(this.returnState, s);
				}
				break;

			// Text in any unlisted state, including the states that wait for an end tag, is
			// dropped.
			default:
				break;
		}
	}

	@Override
	public void handleChildResult(Object v, int position, boolean isKey) {
	}

	/**
	 * True once the closing transformation-spec has been consumed.
	 */
	public boolean isAtRoot() {
		return this.state == 0;
	}
}
