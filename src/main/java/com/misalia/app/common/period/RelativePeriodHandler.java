/*
 * Reads one relative-period element into currentNode as a state machine fed by the shared
 * StructureBuilder. The opening tag moves it from 10 to 9. A label section then sets the node's
 * label through 8 and 7, and a name element sets its name through 6, 5 and 4. After the name,
 * states 2 and 1 take nested relative-period elements, each read by a child handler over
 * currentNode.copy(), with path index 47 right after the name and 46 later. The closing tag moves
 * it to 0, after which events go out through the Nested helpers.
 */
package com.misalia.app.common.period;

import com.misalia.basis.label.LocalizedString;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.label.Label;

class RelativePeriodHandler extends XmlElementHandler {

	@Override
	public final StructureBuilder writer() {
		return builder;
	}

	protected final StructureBuilder builder;
	/**
	 * Runs 10, 9, 8, 7, 6, 5, 4, 2, 1, 0 for a well-formed element; enter with 46 or 47 sets it
	 * back to 1.
	 */
	private int state;
	protected String uri;
	protected String localName;
	protected String qName;
	/**
	 * The node that the label and name are written into, supplied by the creator.
	 */
	private RelativePeriod currentNode;
	private String name;
	private String labelText;

	public RelativePeriodHandler(XmlElementHandler basis, XmlRouter resolver,
			StructureBuilder writer, int pathIndex, RelativePeriod node) {
		super(resolver, basis, pathIndex);
		this.builder = writer;
		this.currentNode = node;
		state = 10;
	}

	public RelativePeriodHandler(StructureBuilder writer, RelativePeriod node) {
		this(null, writer, writer, -1, node);
	}

	private void applyName() {
		// The name text goes through this handler's intern cache with LocalizedString.FACTORY
		// before it is set.
		currentNode.setName(scratch.intern(
				LocalizedString.FACTORY,
				name
			)
		);
	}

	private void applyLabel() {
		// The raw label text is wrapped by Label.of.
		currentNode.setLabel(
			Label.of(
				labelText
			)
		);
	}

	private com.misalia.basis.data.cache.InternCache scratch = new com.misalia.basis.data.cache.InternCache();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 10:
				{
					// The builder accepts the opening tag, and attributes are handled next in
					// state 9.
					if (((uri == "") && (localName == "relative-period"))) {
						builder.acceptStartElement(uri, localName, qName, attrs);
						state = 9;
						break;
					}
					writeStartTag(qName);
				}
			break;
			case 0:
				{
					startElementNested(this, index, uri, localName, qName, attrs);
				}
			break;
			case 6:
				{
					// After the label section closes, only a name element moves on; anything else
					// falls back to writeStartTag.
					if (((uri == "") && (localName == "name"))) {
						builder.acceptStartElement(uri, localName, qName, attrs);
						state = 5;
						break;
					}
					writeStartTag(qName);
				}
			break;
			case 2:
				{
					// Right after the name, a nested relative-period gets a child handler with
					// index 47; any other element switches to state 1 and is replayed at this
					// handler's index.
					if (((uri == "") && (localName == "relative-period"))) {
						startElementFrom(
							new RelativePeriodHandler(
								this,
								handler,
								builder,
								47,
								currentNode.copy()
							),
							uri,
							localName,
							qName,
							attrs
						);
						break;
					}
					state = 1;
					// pass
					builder.redispatchStartElement(index, uri, localName, qName, attrs);
				}
			break;
			case 9:
				{
					{
						int labelIndex;
						// While the element still carries a label attribute, the builder consumes
						// it and replays the event; with none left, the element falls back to
						// writeStartTag.
						if ((labelIndex = builder.getAttributeIndex("", "label")) >= 0) {
							builder.consumeAttribute(labelIndex);
							builder.redispatchStartElement(index, uri, localName, qName, attrs);
						} else {
							writeStartTag(qName);
						}
					}
				}
			break;
			case 1:
				{
					if (((uri == "") && (localName == "relative-period"))) {
						// Later nested periods get index 46 instead of 47.
						startElementFrom(
							new RelativePeriodHandler(
								this,
								handler,
								builder,
								46,
								currentNode.copy()
							),
							uri,
							localName,
							qName,
							attrs
						);
						break;
					}
					writeStartTag(qName);
				}
			break;
			default:
				writeStartTag(qName);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 0:
				{
					endElementNested(this, index, uri, localName, qName);
				}
			break;
			case 4:
				{
					// The closing name tag is accepted, and the handler then waits in state 2 for
					// children or the closing tag.
					if (((uri == "") && (localName == "name"))) {
						builder.acceptEndElement(uri, localName, qName);
						state = 2;
						break;
					}
					writeEndTag(qName);
				}
			break;
			case 1:
				{
					// The matching closing tag finishes this node; state 0 makes isDone true and
					// forwards any later events.
					if (((uri == "") && (localName == "relative-period"))) {
						builder.acceptEndElement(uri, localName, qName);
						state = 0;
						break;
					}
					writeEndTag(qName);
				}
			break;
			case 9:
				{
					{
						int labelIndex;
						if ((labelIndex = builder.getAttributeIndex("", "label")) >= 0) {
							builder.consumeAttribute(labelIndex);
							builder.redispatchEndElement(index, uri, localName, qName);
						} else {
							writeEndTag(qName);
						}
					}
				}
			break;
			case 2:
				{
					// A closing tag straight after the name means no children; after the switch to
					// 1 the replay is handled there.
					state = 1;
					// pass
					builder.redispatchEndElement(index, uri, localName, qName);
				}
			break;
			default:
				writeEndTag(qName);
		}
	}

	@Override
	public void startSection(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 9:
				{
					// The label section moves to 8, so the next text is taken as the label.
					if (((uri == "") && (localName == "label"))) {
						state = 8;
						break;
					}
					writeAttribute(qName);
				}
			break;
			case 0:
				{
					startSectionNested(this, index, uri, localName, qName);
				}
			break;
			case 2:
				{
					state = 1;
					// pass
					builder.redispatchStartSection(index, uri, localName, qName);
				}
			break;
			default:
				writeAttribute(qName);
		}
	}

	@Override
	public void endSection(String uri, String localName, String qName)
			throws SAXParseException {
		this.uri = uri;
		this.localName = localName;
		this.qName = qName;
		switch (state) {
			case 7:
				{
					// Closing the label section moves on to expect the name element.
					if (((uri == "") && (localName == "label"))) {
						state = 6;
						break;
					}
					writeEndAttribute(qName);
				}
			break;
			case 0:
				{
					endSectionNested(this, index, uri, localName, qName);
				}
			break;
			case 2:
				{
					state = 1;
					// pass
					builder.redispatchEndSection(index, uri, localName, qName);
				}
			break;
			default:
				writeEndAttribute(qName);
		}
	}

	@Override
	public void text(String text) throws SAXParseException {
		switch (state) {
			case 5:
				{
					// Text inside the name element is stored and applied at once.
					name = text;
					state = 4;
					applyName();
				}
			break;
			case 0:
				{
					textNested(this, index, text);
				}
			break;
			case 9:
				{
					{
						int labelIndex;
						if ((labelIndex = builder.getAttributeIndex("", "label")) >= 0) {
							builder.consumeAttribute(labelIndex);
							builder.redispatchText(index, text);
						}
					}
				}
			break;
			case 8:
				{
					// The label text is stored and applied at once.
					labelText = text;
					state = 7;
					applyLabel();
				}
			break;
			case 2:
				{
					state = 1;
					// pass
					builder.redispatchText(index, text);
				}
			break;
		}
	}

	@Override
	public void enter(Object caller, int pathIndex, boolean toWrite) {
		// Both indexes given to nested handlers lead to state 1, where later children and the
		// closing tag are handled.
		switch (pathIndex) {
			case 47:
				{
					state = 1;
				}
			break;
			case 46:
				{
					state = 1;
				}
			break;
		}
	}

	public boolean isDone() {
		return (state == 0);
	}
}
