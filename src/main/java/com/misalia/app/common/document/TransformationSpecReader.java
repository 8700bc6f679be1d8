/*
 * Reads a transformation-spec XML document from SAX-style callbacks into a SpecBuilder, using the
 * integer state field as a hand-built state machine. Elements the current state expects are echoed
 * to the ContextHandler with startElement and endElement. Anything else is passed on as a child
 * event or written through the inherited writer methods. Text inside name, is-value,
 * value-field-key, expression, label and translation-table-label is buffered in private fields.
 * Once a field spec's last slot is passed, the buffered values are copied into a new source or
 * derived MutableField, and the builder is read afterwards through getSpecBuilder.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.fieldspec.FieldExpression;
import com.misalia.app.common.fieldspec.MutableField;
import com.misalia.app.common.fieldspec.SpecBuilder;
import com.misalia.basis.data.convert.ValueConverter;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * SAXイベントの分析を行うクラス。
 *
 */
class TransformationSpecReader extends XmlWriterNode {
	@Override
	/**
	 * 内容を書き出す先のcontextNodeを取得します。
	 * @return 内容を書き出す先のcontextNodeを返します。
	 */
	public final ContextHandler getOutput() {
		return context;
	}

	/**
	 * Receives every event this reader matches or forwards; in states 29 and 54 it is also
	 * searched for a registered label child.
	 */
	protected final ContextHandler context;

	/**
	 * Names of the most recent element event, overwritten at the top of each element callback;
	 * characters leaves them unchanged.
	 */
	protected String uri;
	protected String localName;
	protected String qName;
	/**
	 * Current position in the grammar, numbered as in the transition table above: 57 before the
	 * root and 0 after it closes. Each value-holding element has two states, for example 50
	 * (inside name, no text yet) and 49 (text read, waiting for the close tag).
	 */
	private int state;

	public TransformationSpecReader(XmlWriterNode parent,
			XmlChildSink container, ContextHandler contextNode, int index) {
		super(container, parent, index);
		this.context = contextNode;
		this.state = 57;
	}

	public TransformationSpecReader(ContextHandler contextNode) {
		// Builds a top-level reader with no parent and index -1. The ContextHandler is also passed
		// as the container, which compiles only because it is usable as an XmlChildSink.
		this(null, contextNode, contextNode, -1);
	}

	// 状態遷移:
	// 57 --"transformation-spec"--> 2 --"source-field-specs"--> 33
	// source-field-spec: 54(label) -> 48(name) -> 44(is-value)
	//   -> 40(value-field-key) -> 36(translation-table-label) -> 35(登録) -> 34 -> 32
	// 32 --/"source-field-specs"--> 31 --"derived-field-specs"--> 4
	// derived-field-spec: 29(label) -> 23(name) -> 19(is-value)
	//   -> 15(value-field-key) -> 11(expression) -> 7(translation-table-label) -> 6(登録) -> 5 -> 3
	// 3 --/"derived-field-specs"--> 1 --/"transformation-spec"--> 0
	@Override
	public void startElement(String namespaceURI,
			String localName, String qName, Attributes atts) throws SAXParseException {
		// These stores happen before the switch, so the protected name fields reflect the event
		// being handled whichever branch runs.
		this.uri = namespaceURI;
		this.localName = localName;
		this.qName = qName;
		switch (this.state) {
		// Once the root has closed, further events go to the inherited addStartElementWithState
		// helper instead of the state machine.
		case 0:
			this.addStartElementWithState(
					this, this.index, namespaceURI, localName, qName, atts);
			break;
		case 2:
			// The == tests compare references, so they match only when the event source passes
			// interned strings (the literals here are interned by the language). An equal but
			// distinct String instance takes the else branch.
			if (namespaceURI == "" && localName == "source-field-specs") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 33;
			} else {
				this.state = 1;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		// State 3 loops: each further derived-field-spec resets the buffers and starts a new field
		// at 29, while any other element is only written out.
		case 3:
			if (namespaceURI == "" && localName == "derived-field-spec") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.resetDerivedField();
				this.state = 29;
			} else {
				this.writeOpenTag(qName);
			}
			break;
		case 4:
			if (namespaceURI == "" && localName == "derived-field-spec") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.resetDerivedField();
				this.state = 29;
			} else {
				this.state = 3;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		// Reached once the last optional derived slot has been passed. Whatever event arrives
		// first triggers applyDerivedField, so the buffered values are registered on leaving 6.
		// The event itself is then forwarded as a child, and state 5 waits for the
		// derived-field-spec close.
		case 6:
			this.applyDerivedField();
			this.state = 5;
			this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			break;
		case 7:
			if (namespaceURI == "" && localName == "translation-table-label") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 9;
			} else {
				this.state = 6;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		// Slots are optional but ordered. A non-matching element advances exactly one slot and
		// goes to context as a child instead of being tested again; for example, a
		// translation-table-label arriving in state 11 moves the state to 7 and goes to
		// startChildElement, not to state 9.
		case 11:
			if (namespaceURI == "" && localName == "expression") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 13;
			} else {
				this.state = 7;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		case 15:
			if (namespaceURI == "" && localName == "value-field-key") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 17;
			} else {
				this.state = 11;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		case 19:
			if (namespaceURI == "" && localName == "is-value") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 21;
			} else {
				this.state = 15;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		case 23:
			if (namespaceURI == "" && localName == "name") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 25;
			} else {
				this.state = 19;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		// While a derived spec waits for its label, element events go to a registered label child
		// if context has one and are written out otherwise. The state does not change here,
		// because the label itself arrives through startEmptyElement.
		case 29: {
			// label 要素が登録されていればそちらへ渡す。
			int iChild;
			if ((iChild = this.context.findChild("", "label")) >= 0) {
				this.context.selectChild(iChild);
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			} else {
				this.writeOpenTag(qName);
			}
			break;
		}
		// Between the two lists only derived-field-specs is accepted; other elements are written
		// out and the state stays at 31.
		case 31:
			if (namespaceURI == "" && localName == "derived-field-specs") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 4;
			} else {
				this.writeOpenTag(qName);
			}
			break;
		// After the first source spec, each further source-field-spec resets the buffers and loops
		// back to 54; other elements are written out.
		case 32:
			if (namespaceURI == "" && localName == "source-field-spec") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.resetSourceField();
				this.state = 54;
			} else {
				this.writeOpenTag(qName);
			}
			break;
		case 33:
			if (namespaceURI == "" && localName == "source-field-spec") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.resetSourceField();
				this.state = 54;
			} else {
				this.state = 32;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		// Source-spec counterpart of state 6: the first event after the translation-table-label
		// slot calls applySourceField before being forwarded, so the spec reaches 34 with its
		// field already added.
		case 35:
			this.applySourceField();
			this.state = 34;
			this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			break;
		case 36:
			if (namespaceURI == "" && localName == "translation-table-label") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 38;
			} else {
				this.state = 35;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		case 40:
			if (namespaceURI == "" && localName == "value-field-key") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 42;
			} else {
				this.state = 36;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		case 44:
			if (namespaceURI == "" && localName == "is-value") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 46;
			} else {
				this.state = 40;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		case 48:
			if (namespaceURI == "" && localName == "name") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.state = 50;
			} else {
				this.state = 44;
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			}
			break;
		case 54: {
			// label 要素が登録されていればそちらへ渡す。
			int iChild;
			if ((iChild = this.context.findChild("", "label")) >= 0) {
				this.context.selectChild(iChild);
				this.context.startChildElement(this.index, namespaceURI, localName, qName, atts);
			} else {
				this.writeOpenTag(qName);
			}
			break;
		}
		// Only a transformation-spec root starts parsing. It creates the SpecBuilder that every
		// later apply call writes into, so no field can be registered before this branch runs.
		case 57:
			if (namespaceURI == "" && localName == "transformation-spec") {
				this.context.startElement(namespaceURI, localName, qName, atts);
				this.createSpecBuilder();
				this.state = 2;
			} else {
				this.writeOpenTag(qName);
			}
			break;
		// States with no branch here, such as 1 or the inner text states, write the tag out
		// through the inherited writer.
		default:
			this.writeOpenTag(qName);
			break;
		}
	}

	/**
	 * Mirrors startElement. A close tag in a slot-waiting state (2, 4, 7, 11 and so on) advances
	 * one slot and is forwarded as endChildElement. A close in a text-read state (8, 12, 16, 20,
	 * 24, 37, 41, 45, 49) must name the element it closes to move on to the next slot.
	 */
	@Override
	public void endElement(
			String namespaceURI, String localName, String qName) throws SAXParseException {
		this.uri = namespaceURI;
		this.localName = localName;
		this.qName = qName;
		switch (this.state) {
		// After the root has closed, close tags go to the inherited addEmptyElementWithState
		// helper.
		case 0:
			this.addEmptyElementWithState(this, this.index, namespaceURI, localName, qName);
			break;
		// Closing the root moves to state 0, after which isAtRoot returns true.
		case 1:
			if (namespaceURI == "" && localName == "transformation-spec") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 0;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 2:
			this.state = 1;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 3:
			if (namespaceURI == "" && localName == "derived-field-specs") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 1;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 4:
			this.state = 3;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 5:
			if (namespaceURI == "" && localName == "derived-field-spec") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 3;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		// Applies the derived field before forwarding, as the startElement branch for state 6
		// does.
		case 6:
			this.applyDerivedField();
			this.state = 5;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 7:
			this.state = 6;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 8:
			if (namespaceURI == "" && localName == "translation-table-label") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 6;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 11:
			this.state = 7;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 12:
			if (namespaceURI == "" && localName == "expression") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 7;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 15:
			this.state = 11;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 16:
			if (namespaceURI == "" && localName == "value-field-key") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 11;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 19:
			this.state = 15;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 20:
			if (namespaceURI == "" && localName == "is-value") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 15;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 23:
			this.state = 19;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 24:
			if (namespaceURI == "" && localName == "name") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 19;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		// A close tag while waiting for a label goes to the registered label child if there is
		// one, and is written out otherwise.
		case 29: {
			int iChild;
			if ((iChild = this.context.findChild("", "label")) >= 0) {
				this.context.selectChild(iChild);
				this.context.endChildElement(this.index, namespaceURI, localName, qName);
			} else {
				this.writeCloseTag(qName);
			}
			break;
		}
		case 32:
			if (namespaceURI == "" && localName == "source-field-specs") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 31;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 33:
			this.state = 32;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 34:
			if (namespaceURI == "" && localName == "source-field-spec") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 32;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		// Applies the source field before forwarding the close tag, matching the other callbacks
		// in state 35.
		case 35:
			this.applySourceField();
			this.state = 34;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 36:
			this.state = 35;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 37:
			if (namespaceURI == "" && localName == "translation-table-label") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 35;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 40:
			this.state = 36;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 41:
			if (namespaceURI == "" && localName == "value-field-key") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 36;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 44:
			this.state = 40;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 45:
			if (namespaceURI == "" && localName == "is-value") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 40;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 48:
			this.state = 44;
			this.context.endChildElement(this.index, namespaceURI, localName, qName);
			break;
		case 49:
			if (namespaceURI == "" && localName == "name") {
				this.context.endElement(namespaceURI, localName, qName);
				this.state = 44;
			} else {
				this.writeCloseTag(qName);
			}
			break;
		case 54: {
			int iChild;
			if ((iChild = this.context.findChild("", "label")) >= 0) {
				this.context.selectChild(iChild);
				this.context.endChildElement(this.index, namespaceURI, localName, qName);
			} else {
				this.writeCloseTag(qName);
			}
			break;
		}
		default:
			this.writeCloseTag(qName);
			break;
		}
	}

	/**
	 * Handles an element reported as empty. In states 54 and 29, a "label" element here is how a
	 * field's label begins: 54 moves to 53 and 29 to 28, so the next characters call stores
	 * labelText. Other names are written as an attribute start.
	 */
	@Override
	public void startEmptyElement(
			String namespaceURI, String localName, String qName) throws SAXParseException {
		this.uri = namespaceURI;
		this.localName = localName;
		this.qName = qName;
		switch (this.state) {
		case 0:
			this.addEndElementWithState(this, this.index, namespaceURI, localName, qName);
			break;
		case 2:
			this.state = 1;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 4:
			this.state = 3;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 6:
			this.applyDerivedField();
			this.state = 5;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 7:
			this.state = 6;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 11:
			this.state = 7;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 15:
			this.state = 11;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 19:
			this.state = 15;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 23:
			this.state = 19;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 29:
			if (namespaceURI == "" && localName == "label") {
				this.state = 28;
			} else {
				this.writeAttributeStart(qName);
			}
			break;
		case 33:
			this.state = 32;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 35:
			this.applySourceField();
			this.state = 34;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 36:
			this.state = 35;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 40:
			this.state = 36;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 44:
			this.state = 40;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 48:
			this.state = 44;
			this.context.startEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 54:
			if (namespaceURI == "" && localName == "label") {
				this.state = 53;
			} else {
				this.writeAttributeStart(qName);
			}
			break;
		default:
			this.writeAttributeStart(qName);
			break;
		}
	}

	/**
	 * Completes the label sequence. After the label text is read (state 52 or 27), an
	 * empty-element end for "label" moves on to the name slot: 48 for source specs or 23 for
	 * derived ones.
	 */
	@Override
	public void endEmptyElement(String namespaceURI, String localName,
			String qName) throws SAXParseException {
		this.uri = namespaceURI;
		this.localName = localName;
		this.qName = qName;
		switch (this.state) {
		case 0:
			this.addEndEmptyElementWithState(this, this.index, namespaceURI, localName, qName);
			break;
		case 2:
			this.state = 1;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 4:
			this.state = 3;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 6:
			this.applyDerivedField();
			this.state = 5;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 7:
			this.state = 6;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 11:
			this.state = 7;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 15:
			this.state = 11;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 19:
			this.state = 15;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 23:
			this.state = 19;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 27:
			if (namespaceURI == "" && localName == "label") {
				this.state = 23;
			} else {
				this.writeAttributeEnd(qName);
			}
			break;
		case 33:
			this.state = 32;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 35:
			this.applySourceField();
			this.state = 34;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 36:
			this.state = 35;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 40:
			this.state = 36;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 44:
			this.state = 40;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 48:
			this.state = 44;
			this.context.endEmptyChild(this.index, namespaceURI, localName, qName);
			break;
		case 52:
			if (namespaceURI == "" && localName == "label") {
				this.state = 48;
			} else {
				this.writeAttributeEnd(qName);
			}
			break;
		default:
			this.writeAttributeEnd(qName);
			break;
		}
	}

	/**
	 * Text in a value state is stored and the state drops by one; for example, 50 stores entryName
	 * and becomes 49. Only that first call is kept, since a later chunk arriving in 49 falls to
	 * the default branch. Text in a slot-waiting state advances one slot, like an unexpected
	 * element.
	 */
	@Override
	public void characters(String textData) throws SAXParseException {
		switch (this.state) {
		case 0:
			this.addTextWithState(this, this.index, textData);
			break;
		case 2:
			this.state = 1;
			this.context.appendText(this.index, textData);
			break;
		case 4:
			this.state = 3;
			this.context.appendText(this.index, textData);
			break;
		case 6:
			this.applyDerivedField();
			this.state = 5;
			this.context.appendText(this.index, textData);
			break;
		case 7:
			this.state = 6;
			this.context.appendText(this.index, textData);
			break;
		case 9:
			this.valueLabelText = textData;
			this.state = 8;
			break;
		case 11:
			this.state = 7;
			this.context.appendText(this.index, textData);
			break;
		case 13:
			this.expression = textData;
			this.state = 12;
			break;
		case 15:
			this.state = 11;
			this.context.appendText(this.index, textData);
			break;
		case 17:
			this.valueFieldKey = textData;
			this.state = 16;
			break;
		case 19:
			this.state = 15;
			this.context.appendText(this.index, textData);
			break;
		case 21:
			this.isValueText = textData;
			this.state = 20;
			break;
		case 23:
			this.state = 19;
			this.context.appendText(this.index, textData);
			break;
		// The name text is converted to a LocalizedString as soon as it arrives, so entry is set
		// before the close tag is seen.
		case 25:
			this.entryName = textData;
			this.state = 24;
			this.loadEntryForDerived();
			break;
		case 28:
			this.labelText = textData;
			this.state = 27;
			break;
		// Without a registered label child, text in states 29 and 54 is discarded.
		case 29: {
			int iChild;
			if ((iChild = this.context.findChild("", "label")) >= 0) {
				this.context.selectChild(iChild);
				this.context.appendText(this.index, textData);
			}
			break;
		}
		case 33:
			this.state = 32;
			this.context.appendText(this.index, textData);
			break;
		case 35:
			this.applySourceField();
			this.state = 34;
			this.context.appendText(this.index, textData);
			break;
		case 36:
			this.state = 35;
			this.context.appendText(this.index, textData);
			break;
		case 38:
			this.valueLabelText = textData;
			this.state = 37;
			break;
		case 40:
			this.state = 36;
			this.context.appendText(this.index, textData);
			break;
		case 42:
			this.valueFieldKey = textData;
			this.state = 41;
			break;
		case 44:
			this.state = 40;
			this.context.appendText(this.index, textData);
			break;
		case 46:
			this.isValueText = textData;
			this.state = 45;
			break;
		case 48:
			this.state = 44;
			this.context.appendText(this.index, textData);
			break;
		case 50:
			this.entryName = textData;
			this.state = 49;
			this.loadEntryForSource();
			break;
		case 53:
			this.labelText = textData;
			this.state = 52;
			break;
		case 54: {
			int iChild;
			if ((iChild = this.context.findChild("", "label")) >= 0) {
				this.context.selectChild(iChild);
				this.context.appendText(this.index, textData);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Parent state notifications are ignored; this reader tracks its position only through its own
	 * state field.
	 */
	@Override
	public void setParentState(Object parent, int fromState, boolean viaEmpty) {

	}

	/**
	 * True only after the closing transformation-spec tag; before the document starts the state is
	 * 57, so this returns false then.
	 */
	public boolean isAtRoot() {
		return this.state == 0;
	}

	/**
	 * Per-field buffers filled by characters and read by the apply methods. Boolean.parseBoolean
	 * turns anything other than "true", in any letter case, into false.
	 */
	private String isValueText;
	private String expression;
	private String valueFieldKey;
	private String entryName;
	private String labelText;
	private String valueLabelText;
	/**
	 * Converts the name text into a LocalizedString through the KIND passed in the load methods.
	 */
	private ValueConverter resolver = new ValueConverter();
	/**
	 * Result of converting entryName; null from each spec's reset until that spec's name text is
	 * read.
	 */
	LocalizedString entry;
	SpecBuilder specBuilder;

	/**
	 * Called at each source-field-spec start so the previous spec's value, expression and entry do
	 * not carry into the next one.
	 */
	private void resetSourceField() {
		isValueText = "false";
		entry = null;
		expression = null;
		valueFieldKey = null;
		valueLabelText = null;
	}

	/**
	 * Same clearing as resetSourceField, run at each derived-field-spec start.
	 */
	private void resetDerivedField() {
		isValueText = "false";
		entry = null;
		valueFieldKey = null;
		expression = null;
		valueLabelText = null;
	}

	private void loadEntryForDerived() {
		// The cast throws ClassCastException if the resolver returns something other than an
		// LocalizedString.
		entry = (LocalizedString) resolver.convert(LocalizedString.KIND, entryName);
	}

	/**
	 * Same conversion as loadEntryForDerived, used when the name text arrives in state 50.
	 */
	private void loadEntryForSource() {
		entry = (LocalizedString) resolver.convert(LocalizedString.KIND, entryName);
	}

	/**
	 * Called only from state 57, when the root element opens.
	 */
	private void createSpecBuilder() {
		specBuilder = new SpecBuilder();
	}

	/**
	 * Null until transformation-spec has started; afterwards it holds every field applied so far.
	 */
	SpecBuilder getSpecBuilder() {
		return specBuilder;
	}

	/**
	 * Appends a new MutableField to the derived list of specBuilder and copies every buffer into
	 * it. Unlike the source path, it also parses the expression text with FieldExpression.parse.
	 */
	private void applyDerivedField() {
		MutableField field = specBuilder.getDerivedFactories().addNew();
		field.setLabel(Label.of(labelText));
		field.setName(entry);
		field.setValue(Boolean.parseBoolean(isValueText));
		field.setValueFieldKey(valueFieldKey);
		field.accept(FieldExpression.parse(expression));
		field.setValueLabel(Label.of(valueLabelText));
	}

	/**
	 * Appends to the source list; source fields get no expression, so the expression buffer is not
	 * read here.
	 */
	private void applySourceField() {
		MutableField field = specBuilder.getSourceFactories().addNew();
		field.setLabel(Label.of(labelText));
		field.setName(entry);
		field.setValue(Boolean.parseBoolean(isValueText));
		field.setValueLabel(Label.of(valueLabelText));
		field.setValueFieldKey(valueFieldKey);
	}
}
