package com.misalia.app.common.period;

import com.misalia.basis.label.LocalizedString;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.label.Label;

/**
 * Parses one period-structure element into a new {@link PeriodTable}: its name, the period units,
 * the views and the tree of relative periods, which goes to a {@link RelativePeriodHandler} on
 * path 48. The units and views read their attributes from the start tag. Once the closing tag is
 * accepted (state 0) every further event returns to the parent handler.
 */
class PeriodStructureHandler extends XmlElementHandler {

	private static final int PATH_ROOT_PERIOD = 48;

	@Override
	public final StructureBuilder writer() {
		return builder;
	}

	protected final StructureBuilder builder;
	/** 2 waits for period-structure, 1 reads its content, 0 means it has been closed. */
	private int state;
	private PeriodTable table;
	/** The unit, view or table whose name element is open, else null. */
	private Object nameOwner;
	private final com.misalia.basis.data.cache.InternCache scratch = new com.misalia.basis.data.cache.InternCache();

	public PeriodStructureHandler(XmlElementHandler basis, XmlRouter resolver,
			StructureBuilder writer, int pathIndex) {
		super(resolver, basis, pathIndex);
		this.builder = writer;
		state = 2;
	}

	public PeriodStructureHandler(StructureBuilder writer) {
		// Root form: there is no basis handler, and the builder also serves as the router.
		this(null, writer, writer, -1);
	}

	/** The table read so far; null before the period-structure element. */
	public PeriodTable getPeriodTable() {
		return table;
	}

	private Object owner;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) throws SAXParseException {
		if (state == 0) {
			startElementNested(this, index, uri, localName, qName, attrs);
			return;
		}
		if (uri != "") {
			writeStartTag(qName);
			return;
		}
		if (state == 2) {
			if (localName == "period-structure") {
				builder.acceptStartElement(uri, localName, qName, attrs);
				table = new PeriodTable();
				owner = table;
				state = 1;
			} else {
				writeStartTag(qName);
			}
			return;
		}
		if (localName == "name") {
			builder.acceptStartElement(uri, localName, qName, attrs);
			nameOwner = owner;
		} else if (localName == "period-units" || localName == "views") {
			builder.acceptStartElement(uri, localName, qName, attrs);
		} else if (localName == "period-unit") {
			builder.acceptStartElement(uri, localName, qName, attrs);
			PeriodUnit unit = table.getUnits().addNew();
			unit.setLabel(labelOf(attrs.getValue("label")));
			owner = unit;
		} else if (localName == "view") {
			builder.acceptStartElement(uri, localName, qName, attrs);
			View view = table.getViews().addNew();
			view.setLabel(labelOf(attrs.getValue("label")));
			view.setPeriodical(Boolean.parseBoolean(attrs.getValue("periodical")));
			view.setAccumulateBy(labelOf(attrs.getValue("accumulate-by")));
			owner = view;
		} else if (localName == "relative-period" && table.getRootNode() == null) {
			RelativePeriod root = table.createRootNode();
			table.setRootNode(root);
			startElementFrom(
				new RelativePeriodHandler(this, handler, builder, PATH_ROOT_PERIOD, root),
				uri, localName, qName, attrs);
		} else {
			writeStartTag(qName);
		}
	}

	private static Label labelOf(String text) {
		return text == null ? null : Label.of(text);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXParseException {
		if (state == 0) {
			endElementNested(this, index, uri, localName, qName);
			return;
		}
		if (state == 1 && uri == "") {
			if (localName == "period-structure") {
				builder.acceptEndElement(uri, localName, qName);
				state = 0;
				return;
			}
			if (localName == "name") {
				builder.acceptEndElement(uri, localName, qName);
				nameOwner = null;
				return;
			}
			if (localName == "period-unit" || localName == "view") {
				builder.acceptEndElement(uri, localName, qName);
				owner = table;
				return;
			}
			if (localName == "period-units" || localName == "views") {
				builder.acceptEndElement(uri, localName, qName);
				return;
			}
		}
		writeEndTag(qName);
	}

	@Override
	public void startSection(String uri, String localName, String qName)
			throws SAXParseException {
		if (state == 0) {
			startSectionNested(this, index, uri, localName, qName);
			return;
		}
		writeAttribute(qName);
	}

	@Override
	public void endSection(String uri, String localName, String qName)
			throws SAXParseException {
		if (state == 0) {
			endSectionNested(this, index, uri, localName, qName);
			return;
		}
		writeEndAttribute(qName);
	}

	@Override
	public void text(String text) throws SAXParseException {
		if (state == 0) {
			textNested(this, index, text);
			return;
		}
		if (nameOwner == null) {
			// text outside a name element is dropped
			return;
		}
		LocalizedString name = scratch.intern(LocalizedString.FACTORY, text);
		if (nameOwner instanceof PeriodUnit) {
			((PeriodUnit) nameOwner).setName(name);
		} else if (nameOwner instanceof View) {
			((View) nameOwner).setName(name);
		} else {
			table.setName(name);
		}
	}

	@Override
	public void enter(Object caller, int pathIndex, boolean toWrite) {
		// The tree of relative periods is done; the closing period-structure tag follows.
		if (pathIndex == PATH_ROOT_PERIOD) {
			state = 1;
		}
	}

	public boolean isDone() {
		return (state == 0);
	}
}
