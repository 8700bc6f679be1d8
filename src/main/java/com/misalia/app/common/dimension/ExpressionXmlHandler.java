/*
 * Reads one member-list-expression element as a state machine driven by SAX-style events and fills
 * a MemberListExpression step by step. The expected order is the member-list-expression start,
 * then peg-member with optional type, label and offset attributes, then expansion-method with
 * optional method, include-peg and parent-first, then an optional member-criteria element. An
 * attribute value arrives as onText between onExpectEnd and onUnexpectedEnd. An event the current
 * state does not expect is reported through openTag, closeTag, openAttribute or closeAttribute.
 * Once state reaches 0, every event goes to the parent through the forwardChild methods.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.PegMemberType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.app.common.dimension.expression.MemberListExpression;

/**
 * member-list-expression要素から{@link MemberListExpression}を生成するハンドラです。
 */
class ExpressionXmlHandler extends AbstractSaxHandler {
	/** 解析の状態です。0になるとmember-list-expression要素の終了まで読み終えています。 */
	private int state;
	/** このハンドラで生成する{@link MemberListExpression}です。 */
	private MemberListExpression expression = new MemberListExpression();
	/**
	 * Receives the accepted element events, answers attribute lookups, and takes events passed on
	 * by index while an optional part is skipped.
	 */
	private final EventForwarder sink;
	/**
	 * Names from the latest element or attribute event seen by the on* methods; onText leaves them
	 * unchanged. They are protected, so subclasses can read them.
	 */
	protected String uri;
	protected String localName;
	protected String qName;
	/**
	 * Raw texts collected by onText; an apply method turns each one into a typed value when its
	 * closing event arrives.
	 */
	private String type;
	private String label;
	private String includePeg;
	private String parentFirst;
	private String offset;
	private String memberCriteria;
	private String method;

	/**
	 * 子ハンドラとして構築します。
	 * @param parent 親ハンドラです。
	 * @param parser このドキュメントを処理しているパーサです。
	 * @param sink 子ハンドラのイベントの送り先です。
	 * @param index この子ハンドラのインデックスです。
	 */
	public ExpressionXmlHandler(AbstractSaxHandler parent,
			NestedParseListener parser, EventForwarder sink, int index) {
		super(parser, parent, index);
		this.sink = sink;
		// 34 is the start state, which waits for the member-list-expression start tag.
		this.state = 34;
	}

	/**
	 * ルートハンドラとして構築します。
	 * @param sink ルートハンドラの出力先です。
	 */
	public ExpressionXmlHandler(EventForwarder sink) {
		// A root handler has no parent, uses the sink as its parser as well, and has index -1.
		this(null, sink, sink, -1);
	}

	/**
	 * @return {@link #expression}
	 */
	MemberListExpression getExpression() {
		return this.expression;
	}

	private void applyMemberCriteria() {
		this.expression.setCriteria(this.memberCriteria);
	}

	/**
	 * Boolean.parseBoolean yields true only for "true" in any letter case, so a missing or
	 * different text gives false.
	 */
	private void applyParentFirst() {
		this.expression.setParentFirst(Boolean.parseBoolean(this.parentFirst));
	}

	private void applyIncludePeg() {
		this.expression.setIncludePeg(Boolean.parseBoolean(this.includePeg));
	}

	private void applyMethod() {
		this.expression.setExpansionMethod(com.misalia.app.common.dimension.expression.ExpansionMethod.parse(this.method));
	}

	private void applyLabel() {
		this.expression.setPegMember(com.misalia.basis.label.Label.of(this.label));
	}

	private void applyType() {
		this.expression.setPegMemberType(com.misalia.app.common.dimension.expression.PegMemberType.parse(this.type));
	}

	@Override
	public final EventForwarder getSink() {
		return this.sink;
	}

	@Override
	public void onStartElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (this.state) {
		// After the whole element has been read, a new start belongs to the parent, which is told
		// that this handler is its child.
		case 0:
			forwardChildStart(this, this.index, uri, localName, qName, attributes);
			break;
		// 2 follows expansion-method. member-criteria is optional: its start goes to the sink and
		// 4 waits for its text, while any other start moves to 1 and is passed on under this
		// handler's index.
		case 2:
			if ((uri == "") && (localName == "member-criteria")) {
				this.sink.onStartElement(uri, localName, qName, attributes);
				this.state = 4;
			} else {
				this.state = 1;
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			}
			break;
		// States 7, 11, 15, 21, 25 and 29 each wait for one optional attribute. While the sink
		// still holds it, the attribute is consumed and the event is passed on with no state
		// change; otherwise the machine steps on to the next state: 29, 25, 21, 20 for peg-member
		// and 15, 11, 7, 6 for expansion-method.
		case 7:
			int i;
			if ((i = this.sink.indexOfAttribute("", "parent-first")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			} else {
				this.state = 6;
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			}
			break;
		case 11:
			if ((i = this.sink.indexOfAttribute("", "include-peg")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			} else {
				this.state = 7;
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			}
			break;
		case 15:
			if ((i = this.sink.indexOfAttribute("", "method")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			} else {
				this.state = 11;
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			}
			break;
		case 19:
			// 19 follows the end of peg-member and accepts only the expansion-method start.
			if ((uri == "") && (localName == "expansion-method")) {
				this.sink.onStartElement(uri, localName, qName, attributes);
				this.state = 15;
			} else {
				openTag(qName);
			}
			break;
		case 21:
			if ((i = this.sink.indexOfAttribute("", "offset")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			} else {
				this.state = 20;
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			}
			break;
		case 25:
			if ((i = this.sink.indexOfAttribute("", "label")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			} else {
				this.state = 21;
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			}
			break;
		case 29:
			if ((i = this.sink.indexOfAttribute("", "type")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			} else {
				this.state = 25;
				this.sink.startChild(this.index, uri, localName, qName, attributes);
			}
			break;
		case 33:
			// 33 accepts only the peg-member start, which leads to 29, the first of its attribute
			// states.
			if ((uri == "") && (localName == "peg-member")) {
				this.sink.onStartElement(uri, localName, qName, attributes);
				this.state = 29;
			} else {
				openTag(qName);
			}
			break;
		case 34:
			if ((uri == "") && (localName == "member-list-expression")) {
				this.sink.onStartElement(uri, localName, qName, attributes);
				this.state = 33;
			} else {
				openTag(qName);
			}
			break;
		// Any other state takes no element start, so it is reported as unexpected.
		default:
			openTag(qName);
			break;
		}
	}

	@Override
	public void onEndElement(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (this.state) {
		case 0:
			forwardChildEnd(this, this.index, uri, localName, qName);
			break;
		// 1 is reached after member-criteria or when it is skipped; the closing
		// member-list-expression tag ends the machine at 0.
		case 1:
			if ((uri == "") && (localName == "member-list-expression")) {
				this.sink.onEndElement(uri, localName, qName);
				this.state = 0;
			} else {
				closeTag(qName);
			}
			break;
		case 2:
			this.state = 1;
			this.sink.endChild(this.index, uri, localName, qName);
			break;
		// 3 follows the member-criteria text; its end tag applies the text and returns to 1.
		case 3:
			if ((uri == "") && (localName == "member-criteria")) {
				this.sink.onEndElement(uri, localName, qName);
				this.state = 1;
				applyMemberCriteria();
			} else {
				closeTag(qName);
			}
			break;
		// 6 is reached after the parent-first attribute, read or skipped; closing expansion-method
		// leads to 2.
		case 6:
			if ((uri == "") && (localName == "expansion-method")) {
				this.sink.onEndElement(uri, localName, qName);
				this.state = 2;
			} else {
				closeTag(qName);
			}
			break;
		case 7:
			int i;
			if ((i = this.sink.indexOfAttribute("", "parent-first")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.endChild(this.index, uri, localName, qName);
			} else {
				this.state = 6;
				this.sink.endChild(this.index, uri, localName, qName);
			}
			break;
		case 11:
			if ((i = this.sink.indexOfAttribute("", "include-peg")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.endChild(this.index, uri, localName, qName);
			} else {
				this.state = 7;
				this.sink.endChild(this.index, uri, localName, qName);
			}
			break;
		case 15:
			if ((i = this.sink.indexOfAttribute("", "method")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.endChild(this.index, uri, localName, qName);
			} else {
				this.state = 11;
				this.sink.endChild(this.index, uri, localName, qName);
			}
			break;
		// 20 ends peg-member and moves to 19, which waits for expansion-method.
		case 20:
			if ((uri == "") && (localName == "peg-member")) {
				this.sink.onEndElement(uri, localName, qName);
				this.state = 19;
			} else {
				closeTag(qName);
			}
			break;
		case 21:
			if ((i = this.sink.indexOfAttribute("", "offset")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.endChild(this.index, uri, localName, qName);
			} else {
				this.state = 20;
				this.sink.endChild(this.index, uri, localName, qName);
			}
			break;
		case 25:
			if ((i = this.sink.indexOfAttribute("", "label")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.endChild(this.index, uri, localName, qName);
			} else {
				this.state = 21;
				this.sink.endChild(this.index, uri, localName, qName);
			}
			break;
		case 29:
			if ((i = this.sink.indexOfAttribute("", "type")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.endChild(this.index, uri, localName, qName);
			} else {
				this.state = 25;
				this.sink.endChild(this.index, uri, localName, qName);
			}
			break;
		default:
			closeTag(qName);
			break;
		}
	}

	@Override
	public void onExpectEnd(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (this.state) {
		case 0:
			forwardChildExpectEnd(this, this.index, uri, localName, qName);
			break;
		// At 2 an attribute start means member-criteria is absent, so the machine drops to 1 and
		// passes the event on.
		case 2:
			this.state = 1;
			this.sink.expectChildEnd(this.index, uri, localName, qName);
			break;
		// An attribute start whose name matches the awaited attribute enters its text state. For
		// example, type at 29 goes to 31; the text is stored and 30 follows; the type end then
		// calls applyType and leads to 25. Any other name skips the attribute and is passed on.
		case 7:
			if ((uri == "") && (localName == "parent-first")) {
				this.state = 9;
			} else {
				this.state = 6;
				this.sink.expectChildEnd(this.index, uri, localName, qName);
			}
			break;
		case 11:
			if ((uri == "") && (localName == "include-peg")) {
				this.state = 13;
			} else {
				this.state = 7;
				this.sink.expectChildEnd(this.index, uri, localName, qName);
			}
			break;
		case 15:
			if ((uri == "") && (localName == "method")) {
				this.state = 17;
			} else {
				this.state = 11;
				this.sink.expectChildEnd(this.index, uri, localName, qName);
			}
			break;
		case 21:
			if ((uri == "") && (localName == "offset")) {
				this.state = 23;
			} else {
				this.state = 20;
				this.sink.expectChildEnd(this.index, uri, localName, qName);
			}
			break;
		case 25:
			if ((uri == "") && (localName == "label")) {
				this.state = 27;
			} else {
				this.state = 21;
				this.sink.expectChildEnd(this.index, uri, localName, qName);
			}
			break;
		case 29:
			if ((uri == "") && (localName == "type")) {
				this.state = 31;
			} else {
				this.state = 25;
				this.sink.expectChildEnd(this.index, uri, localName, qName);
			}
			break;
		// No other state accepts an attribute start, so it is reported.
		default:
			openAttribute(qName);
			break;
		}
	}

	@Override
	public void onUnexpectedEnd(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (this.state) {
		case 0:
			forwardChildUnexpectedEnd(this, this.index, uri, localName, qName);
			break;
		case 2:
			this.state = 1;
			this.sink.unexpectedChildEnd(this.index, uri, localName, qName);
			break;
		// An attribute end in a waiting state means that attribute is absent, so the machine steps
		// to the next state and passes the event on.
		case 7:
			this.state = 6;
			this.sink.unexpectedChildEnd(this.index, uri, localName, qName);
			break;
		// 8 follows the parent-first text; the matching end applies it and returns to 6, where
		// expansion-method can close.
		case 8:
			if ((uri == "") && (localName == "parent-first")) {
				this.state = 6;
				applyParentFirst();
			} else {
				closeAttribute(qName);
			}
			break;
		case 11:
			this.state = 7;
			this.sink.unexpectedChildEnd(this.index, uri, localName, qName);
			break;
		case 12:
			if ((uri == "") && (localName == "include-peg")) {
				this.state = 7;
				applyIncludePeg();
			} else {
				closeAttribute(qName);
			}
			break;
		case 15:
			this.state = 11;
			this.sink.unexpectedChildEnd(this.index, uri, localName, qName);
			break;
		case 16:
			if ((uri == "") && (localName == "method")) {
				this.state = 11;
				applyMethod();
			} else {
				closeAttribute(qName);
			}
			break;
		case 21:
			this.state = 20;
			this.sink.unexpectedChildEnd(this.index, uri, localName, qName);
			break;
		// 22 holds the offset text; its end returns to 20, where peg-member can close.
		case 22:
			if ((uri == "") && (localName == "offset")) {
				this.state = 20;
			} else {
				closeAttribute(qName);
			}
			break;
		case 25:
			this.state = 21;
			this.sink.unexpectedChildEnd(this.index, uri, localName, qName);
			break;
		case 26:
			if ((uri == "") && (localName == "label")) {
				this.state = 21;
				applyLabel();
			} else {
				closeAttribute(qName);
			}
			break;
		case 29:
			this.state = 25;
			this.sink.unexpectedChildEnd(this.index, uri, localName, qName);
			break;
		case 30:
			if ((uri == "") && (localName == "type")) {
				this.state = 25;
				applyType();
			} else {
				closeAttribute(qName);
			}
			break;
		default:
			// Any other attribute end does not match the open attribute, so it is reported.
			closeAttribute(qName);
			break;
		}
	}

	@Override
	public void onText(String text) throws SAXParseException {
		switch (this.state) {
		case 0:
			forwardChildText(this, this.index, text);
			break;
		case 2:
			this.state = 1;
			this.sink.childText(this.index, text);
			break;
		// 4 takes the member-criteria text, and 3 then waits for its end tag.
		case 4:
			this.memberCriteria = text;
			this.state = 3;
			break;
		case 7:
			int i;
			if ((i = this.sink.indexOfAttribute("", "parent-first")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.childText(this.index, text);
			} else {
				this.state = 6;
				this.sink.childText(this.index, text);
			}
			break;
		// 9, 13, 17, 23, 27 and 31 are the text states entered from onExpectEnd; each stores the
		// text and moves one state down to wait for the attribute end.
		case 9:
			this.parentFirst = text;
			this.state = 8;
			break;
		case 11:
			if ((i = this.sink.indexOfAttribute("", "include-peg")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.childText(this.index, text);
			} else {
				this.state = 7;
				this.sink.childText(this.index, text);
			}
			break;
		case 13:
			this.includePeg = text;
			this.state = 12;
			break;
		case 15:
			if ((i = this.sink.indexOfAttribute("", "method")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.childText(this.index, text);
			} else {
				this.state = 11;
				this.sink.childText(this.index, text);
			}
			break;
		case 17:
			this.method = text;
			this.state = 16;
			break;
		case 21:
			if ((i = this.sink.indexOfAttribute("", "offset")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.childText(this.index, text);
			} else {
				this.state = 20;
				this.sink.childText(this.index, text);
			}
			break;
		case 23:
			this.offset = text;
			this.state = 22;
			break;
		case 25:
			if ((i = this.sink.indexOfAttribute("", "label")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.childText(this.index, text);
			} else {
				this.state = 21;
				this.sink.childText(this.index, text);
			}
			break;
		case 27:
			this.label = text;
			this.state = 26;
			break;
		case 29:
			if ((i = this.sink.indexOfAttribute("", "type")) >= 0) {
				this.sink.consumeAttribute(i);
				this.sink.childText(this.index, text);
			} else {
				this.state = 25;
				this.sink.childText(this.index, text);
			}
			break;
		case 31:
			this.type = text;
			this.state = 30;
			break;
		// In any other state the text is dropped without a report.
		default:
			break;
		}
	}

	/**
	 * Nothing is recorded when a child registers; this handler only forwards its own events to its
	 * parent.
	 */
	@Override
	public void markChild(Object child, int index, boolean replace) {
		// do nothing.
	}


	/**
	 * member-list-expression要素の終了まで読み終えている場合はtrue
	 */
	public boolean isAtRoot() {
		// True after the closing member-list-expression tag, from which point the handler forwards
		// events to its parent.
		return this.state == 0;
	}
}
