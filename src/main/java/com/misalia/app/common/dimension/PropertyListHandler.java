package com.misalia.app.common.dimension;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.core.label.TupleParser;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.property.Property;
import com.misalia.basis.property.PropertyList;
import com.misalia.basis.property.ValueDefinition;
import com.misalia.basis.property.ValueType;

/**
 * property-list要素から{@link PropertyList}を生成する子ハンドラです。
 * It reads what {@link PropertyList#appendXml} writes: property elements with the attributes
 * label, type, value-prefix, values-editable, reserved and not-null and a name, each with
 * value-definition elements (label, default, name). The attributes are read from the start
 * event itself. Once property-list has closed, every event goes back to the parent, which takes
 * the list through markChild.
 */
class PropertyListHandler extends AbstractSaxHandler {
	/** Receives the matched tags, so their attributes are dropped with them. */
	private final EventForwarder sink;
	private final TupleParser tupleParser;
	private PropertyList propertyList;
	private Property property;
	private ValueDefinition valueDefinition;
	/** The text of the name element being read; null outside of one. */
	private StringBuilder nameText;
	/** True from the property-list start tag on. */
	private boolean started;
	/** True once property-list has closed. */
	private boolean done;

	/**
	 * 子ハンドラとして構築します。
	 * @param parent 親ハンドラです。
	 * @param parser このドキュメントを処理しているパーサです。
	 * @param sink 子ハンドラのイベントの送り先です。
	 * @param index この子ハンドラのインデックスです。
	 * @param tupleParser ラベルの読み取りに使うパーサです。
	 */
	PropertyListHandler(AbstractSaxHandler parent, NestedParseListener parser, EventForwarder sink,
			int index, TupleParser tupleParser) {
		super(parser, parent, index);
		this.sink = sink;
		this.tupleParser = tupleParser;
	}

	/**
	 * Null until a property-list start tag has been read.
	 */
	PropertyList getPropertyList() {
		return this.propertyList;
	}

	@Override
	protected EventForwarder getSink() {
		return this.sink;
	}

	@Override
	public void onStartElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXParseException {
		if (this.done) {
			forwardChildStart(this, this.index, uri, localName, qName, attributes);
			return;
		}
		if (uri == "" && !this.started && localName == "property-list") {
			this.sink.onStartElement(uri, localName, qName, attributes);
			this.propertyList = new PropertyList();
			this.started = true;
		} else if (uri == "" && this.started && this.property == null && localName == "property") {
			this.sink.onStartElement(uri, localName, qName, attributes);
			this.property = this.propertyList.getProperties().addNew();
			this.property.setLabel(this.tupleParser.parse(attributes.getValue("", "label")));
			this.property.setValueType(ValueType.parse(attributes.getValue("", "type")));
			this.property.setValuePrefix(attributes.getValue("", "value-prefix"));
			this.property.setValuesEditable(Boolean.valueOf(attributes.getValue("", "values-editable")));
			this.property.setReserved(Boolean.valueOf(attributes.getValue("", "reserved")));
			this.property.setNotNull(Boolean.valueOf(attributes.getValue("", "not-null")));
		} else if (uri == "" && this.property != null && this.valueDefinition == null
				&& localName == "value-definition") {
			this.sink.onStartElement(uri, localName, qName, attributes);
			this.valueDefinition = this.property.getValues().addNew();
			this.valueDefinition.setLabel(this.tupleParser.parse(attributes.getValue("", "label")));
			this.valueDefinition.setDefaultValue(Boolean.valueOf(attributes.getValue("", "default")));
		} else if (uri == "" && this.property != null && this.nameText == null && localName == "name") {
			this.sink.onStartElement(uri, localName, qName, attributes);
			this.nameText = new StringBuilder();
		} else {
			openTag(qName);
		}
	}

	@Override
	public void onEndElement(String uri, String localName, String qName) throws SAXParseException {
		if (this.done) {
			forwardChildEnd(this, this.index, uri, localName, qName);
			return;
		}
		if (uri == "" && this.nameText != null && localName == "name") {
			this.sink.onEndElement(uri, localName, qName);
			final LocalizedString name = LocalizedString.parse(this.nameText.toString());
			// The name belongs to the value definition while one is open, else to the property.
			if (this.valueDefinition != null) {
				this.valueDefinition.setName(name);
			} else {
				this.property.setName(name);
			}
			this.nameText = null;
		} else if (uri == "" && this.valueDefinition != null && localName == "value-definition") {
			this.sink.onEndElement(uri, localName, qName);
			this.valueDefinition = null;
		} else if (uri == "" && this.property != null && localName == "property") {
			this.sink.onEndElement(uri, localName, qName);
			this.property = null;
		} else if (uri == "" && this.started && localName == "property-list") {
			this.sink.onEndElement(uri, localName, qName);
			this.done = true;
		} else {
			closeTag(qName);
		}
	}

	@Override
	public void onText(String text) throws SAXParseException {
		if (this.done) {
			forwardChildText(this, this.index, text);
			return;
		}
		// Text outside of a name, such as white space between tags, is ignored.
		if (this.nameText != null) {
			this.nameText.append(text);
		}
	}

	@Override
	public void onExpectEnd(String uri, String localName, String qName) throws SAXParseException {
		if (this.done) {
			forwardChildExpectEnd(this, this.index, uri, localName, qName);
			return;
		}
		openAttribute(qName);
	}

	@Override
	public void onUnexpectedEnd(String uri, String localName, String qName) throws SAXParseException {
		if (this.done) {
			forwardChildUnexpectedEnd(this, this.index, uri, localName, qName);
			return;
		}
		closeAttribute(qName);
	}

	/**
	 * This handler starts no child handlers.
	 */
	@Override
	protected void markChild(Object child, int index, boolean empty) {
		// do nothing.
	}

	/**
	 * property-list要素の終了まで読み終えている場合はtrue
	 */
	public boolean isAtRoot() {
		return this.done;
	}
}
