/*
 * Reads drill-down-spec XML as a stream of parse events and turns each enabled spec into a block
 * of the context list. Each element, empty-element and text event is dispatched on the current
 * state. Inside a spec the handler expects, in order, enabled, name, application, form and
 * condition, keeps the first text chunk of each, and calls flushSpec on the first event after the
 * condition closes. Other events are either forwarded to the spec as child events, which also
 * skips an optional slot, or written out as raw tags. State, the captured values and context are
 * shared by all event methods, so events must arrive in document order.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * A Class to feed an DrillDownSpec.
 */
class DrillDownSpecHandler extends XmlWriterNode {
    /**
     * Receives the start and end of each recognized element and every forwarded child event. The
     * top-level constructor also passes it as the parent sink.
     */
    protected final ContextHandler spec;
    /**
     * The namespace URI, local name and qualified name of the latest element event. Each element
     * handler overwrites them before it dispatches.
     */
    protected String elementUri;
    protected String elementLocalName;
    protected String elementQName;

    /**
     * @return the spec
     */
    @Override
    public final ContextHandler getOutput() {
	return this.spec;
    }

    /**
     * Constructor.
     *
     * @param parent
     *            the parent handler
     * @param parentSink
     *            the parent sink
     * @param spec
     *            the spec
     */
    public DrillDownSpecHandler(XmlWriterNode parent, XmlChildSink parentSink, ContextHandler spec, int index) {
	super(parentSink, parent, index);
	this.spec = spec;
	// Starts in STATE_LAST_CHILD, so the first element either opens a drill-down-spec or is passed
	// on as a child, which drops the handler to STATE_START.
	this.state = STATE_LAST_CHILD;
    }

    /**
     * Constructor for top level.
     *
     * @param spec
     *            the spec
     */
    public DrillDownSpecHandler(ContextHandler spec) {
	// Top-level use: there is no parent handler, the spec itself is the parent sink, and the index
	// is -1.
	this(null, spec, spec, -1);
    }

    /**
     * Gains one block per enabled spec read. This handler never replaces it, so blocks from
     * several drill-down-spec elements accumulate here.
     */
    private BlockList context = new BlockList();

    BlockList getContext() {
	return context;
    }

    private void flushSpec() {
	// Boolean.valueOf yields true only for the text "true" in any letter case. So a missing
	// enabled element (reset leaves "false") or text such as "yes" or " true" adds no block for
	// this spec.
	if (Boolean.valueOf(enabled)) {
	    // Each spec read adds its own block to context.
	    DrillDownSpec dds = context.getBlocks().addNew();
	    // Name is optional; when it was not read, the block's name is left unset.
	    if (name != null) {
		dds.setName(LocalizedString.forName(name));
	    }
	    // Application and form go to Label.of exactly as read, even when their elements were
	    // skipped and the values are still null.
	    dds.setApplicationLabel(Label.of(application));
	    dds.setFormLabel(Label.of(form));
	    dds.setCondition(condition);
	}

    }

    private void reset() {
	// Called at each drill-down-spec start, so values from the previous spec do not carry into the
	// next one. Enabled goes back to "false", which turns the flush off until enabled text
	// arrives.
	this.enabled = "false";
	this.name = null;
	this.application = null;
	this.form = null;
	this.condition = null;
    }

    /**
     * Current position in the state machine. It only ever holds the constants below, and they are
     * only compared for equality, never by order.
     */
    private int state;
    /**
     * Text captured for each field of the current spec; only the first character chunk delivered
     * inside each element is kept.
     */
    private String enabled;
    private String name;
    private String application;
    private String form;
    private String condition;

    // states
    private static final int STATE_START = 0;
    private static final int STATE_DRILLDOWNSPEC = 22;
    private static final int STATE_ENABLED = 21;
    private static final int STATE_FIRST_ENABLED_CHARS = 20;
    private static final int STATE_NAME = 18;
    private static final int STATE_FIRST_NAME_CHARS = 17;
    private static final int STATE_CONTEXT = 16;
    private static final int STATE_DRILLITEM = 14;
    private static final int STATE_FIRST_DRILLITEM_CHARS = 13;
    private static final int STATE_APPLICATIONLABEL = 12;
    private static final int STATE_FORMLABEL = 10;
    private static final int STATE_FIRST_FORMLABEL_CHARS = 9;
    private static final int STATE_FORM = 8;
    private static final int STATE_CONDITION = 6;
    private static final int STATE_FIRST_CONDITION_CHARS = 5;
    private static final int STATE_NEW_DRILLDOWNSPEC = 3;
    private static final int STATE_LAST_CHILD = 1;
    private static final int STATE_FIRST_NAME_TOKEN = 4;
    private static final int STATE_FIRST_DRILLDOWNSPEC_CHARS = 2;

    /**
     * @see XmlWriterNode#startElement
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
	    throws SAXParseException {
	elementUri = uri;
	elementLocalName = localName;
	elementQName = qName;

	switch (state) {
	case STATE_START:
	    // A new drill-down-spec may start here after an earlier one closed, so one handler reads
	    // several specs in a row, resetting the fields before each.
	    if (uri == "" && localName == "drill-down-spec") {
		spec.startElement(uri, localName, qName, attributes);
		reset();
		state = STATE_DRILLDOWNSPEC;
	    } else {
		addStartElementWithState(this, index, uri, localName, qName, attributes);
	    }
	    break;
	case STATE_LAST_CHILD:
	    // Same match as in STATE_START, but a non-matching element is forwarded to the spec as a
	    // child, and the handler leaves its first-child state.
	    if (uri == "" && localName == "drill-down-spec") {
		spec.startElement(uri, localName, qName, attributes);
		reset();
		state = STATE_DRILLDOWNSPEC;
	    } else {
		state = STATE_START;
		spec.childStartElement(index, uri, localName, qName, attributes);
	    }
	    break;
	case STATE_NEW_DRILLDOWNSPEC:
	    // Any event after the condition closes ends field reading. The spec is flushed, then the
	    // state moves on, so later events of this spec cannot flush it again.
	    flushSpec();
	    state = STATE_FIRST_DRILLDOWNSPEC_CHARS;
	    spec.childStartElement(index, uri, localName, qName, attributes);
	    break;
	case STATE_FIRST_NAME_TOKEN:
	    // Condition is the last optional slot. Any other element skips it, is forwarded as a child
	    // and leaves the handler waiting to flush.
	    if (uri == "" && localName == "condition") {
		spec.startElement(uri, localName, qName, attributes);
		state = STATE_CONDITION;
		break;
	    } else {
		state = STATE_NEW_DRILLDOWNSPEC;
		spec.childStartElement(index, uri, localName, qName, attributes);
	    }
	    break;
	case STATE_FORM:
	    if (uri == "" && localName == "form") {
		spec.startElement(uri, localName, qName, attributes);
		state = STATE_FORMLABEL;
		break;
	    } else {
		state = STATE_FIRST_NAME_TOKEN;
		spec.childStartElement(index, uri, localName, qName, attributes);
	    }
	    break;
	case STATE_APPLICATIONLABEL:
	    if (uri == "" && localName == "application") {
		spec.startElement(uri, localName, qName, attributes);
		state = STATE_DRILLITEM;
		break;
	    } else {
		state = STATE_FORM;
		spec.childStartElement(index, uri, localName, qName, attributes);
	    }
	    break;
	// Each optional slot works the same way: the expected element enters its value state, and
	// anything else advances to the next slot and is forwarded without being tested against that
	// slot. For example, with no name, an application element here moves the state to
	// STATE_APPLICATIONLABEL and is forwarded. Its text then moves on to STATE_FORM, so
	// application stays null.
	case STATE_CONTEXT:
	    if (uri == "" && localName == "name") {
		spec.startElement(uri, localName, qName, attributes);
		state = STATE_NAME;
		break;
	    } else {
		state = STATE_APPLICATIONLABEL;
		spec.childStartElement(index, uri, localName, qName, attributes);
	    }
	    break;
	// Enabled must come first. Until it arrives, other elements keep this state and are only
	// written as open tags.
	case STATE_DRILLDOWNSPEC:
	    if (uri == "" && localName == "enabled") {
		spec.startElement(uri, localName, qName, attributes);
		state = STATE_ENABLED;
		break;
	    } else {
		writeOpenTag(qName);
	    }
	    break;
	default:
	    // In value states and after-value states, a start element is not a spec field and is only
	    // written out as an open tag.
	    writeOpenTag(qName);
	    break;
	}
    }

    /**
     * @see XmlWriterNode#endElement
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXParseException {
	elementUri = uri;
	elementLocalName = localName;
	elementQName = qName;

	switch (state) {
	case STATE_START:
	    addEmptyElementWithState(this, index, uri, localName, qName);
	    break;
	case STATE_LAST_CHILD:
	    state = STATE_START;
	    spec.childEndElement(index, uri, localName, qName);
	    break;
	case STATE_NEW_DRILLDOWNSPEC:
	    flushSpec();
	    state = STATE_FIRST_DRILLDOWNSPEC_CHARS;
	    spec.childEndElement(index, uri, localName, qName);
	    break;
	// An end event closes a value element only when its local name matches. A different name is
	// written as a close tag, and the state is kept.
	case STATE_FIRST_DRILLDOWNSPEC_CHARS:
	    // Closing the spec returns to STATE_START, ready for another drill-down-spec or for plain
	    // content.
	    if (uri == "" && localName == "drill-down-spec") {
		spec.endElement(uri, localName, qName);
		state = STATE_START;
		break;
	    } else {
		writeCloseTag(qName);
	    }
	    break;
	case STATE_FIRST_CONDITION_CHARS:
	    if (uri == "" && localName == "condition") {
		spec.endElement(uri, localName, qName);
		state = STATE_NEW_DRILLDOWNSPEC;
		break;
	    } else {
		writeCloseTag(qName);
	    }
	    break;
	case STATE_FIRST_NAME_TOKEN:
	    state = STATE_NEW_DRILLDOWNSPEC;
	    spec.childEndElement(index, uri, localName, qName);
	    break;
	case STATE_FORM:
	    state = STATE_FIRST_NAME_TOKEN;
	    spec.childEndElement(index, uri, localName, qName);
	    break;
	case STATE_FIRST_FORMLABEL_CHARS:
	    if (uri == "" && localName == "form") {
		spec.endElement(uri, localName, qName);
		state = STATE_FIRST_NAME_TOKEN;
		break;
	    } else {
		writeCloseTag(qName);
	    }
	    break;
	case STATE_APPLICATIONLABEL:
	    state = STATE_FORM;
	    spec.childEndElement(index, uri, localName, qName);
	    break;
	case STATE_FIRST_DRILLITEM_CHARS:
	    if (uri == "" && localName == "application") {
		spec.endElement(uri, localName, qName);
		state = STATE_FORM;
		break;
	    } else {
		writeCloseTag(qName);
	    }
	    break;
	case STATE_CONTEXT:
	    state = STATE_APPLICATIONLABEL;
	    spec.childEndElement(index, uri, localName, qName);
	    break;
	case STATE_FIRST_NAME_CHARS:
	    if (uri == "" && localName == "name") {
		spec.endElement(uri, localName, qName);
		state = STATE_APPLICATIONLABEL;
		break;
	    } else {
		writeCloseTag(qName);
	    }
	    break;
	case STATE_FIRST_ENABLED_CHARS:
	    if (uri == "" && localName == "enabled") {
		spec.endElement(uri, localName, qName);
		state = STATE_CONTEXT;
		break;
	    } else {
		writeCloseTag(qName);
	    }
	    break;
	default:
	    writeCloseTag(qName);
	    break;
	}
    }

    /**
     * @see XmlWriterNode#startEmptyElement
     */
    @Override
    public void startEmptyElement(String uri, String localName, String qName) throws SAXParseException {
	elementUri = uri;
	elementLocalName = localName;
	elementQName = qName;

	switch (state) {
	case STATE_START:
	    addEndElementWithState(this, index, uri, localName, qName);
	    break;
	case STATE_LAST_CHILD:
	    state = STATE_START;
	    spec.childStartEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_NEW_DRILLDOWNSPEC:
	    flushSpec();
	    state = STATE_FIRST_DRILLDOWNSPEC_CHARS;
	    spec.childStartEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_FIRST_NAME_TOKEN:
	    state = STATE_NEW_DRILLDOWNSPEC;
	    spec.childStartEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_FORM:
	    state = STATE_FIRST_NAME_TOKEN;
	    spec.childStartEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_APPLICATIONLABEL:
	    state = STATE_FORM;
	    spec.childStartEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_CONTEXT:
	    state = STATE_APPLICATIONLABEL;
	    spec.childStartEmptyElement(index, uri, localName, qName);
	    break;
	default:
	    writeAttributeStart(qName);
	    break;
	}
    }

    /**
     * @see XmlWriterNode#endEmptyElement
     */
    @Override
    public void endEmptyElement(String uri, String localName, String qName) throws SAXParseException {
	elementUri = uri;
	elementLocalName = localName;
	elementQName = qName;

	switch (state) {
	case STATE_START:
	    addEndEmptyElementWithState(this, index, uri, localName, qName);
	    break;
	case STATE_LAST_CHILD:
	    state = STATE_START;
	    spec.childEndEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_NEW_DRILLDOWNSPEC:
	    flushSpec();
	    state = STATE_FIRST_DRILLDOWNSPEC_CHARS;
	    spec.childEndEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_FIRST_NAME_TOKEN:
	    state = STATE_NEW_DRILLDOWNSPEC;
	    spec.childEndEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_FORM:
	    state = STATE_FIRST_NAME_TOKEN;
	    spec.childEndEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_APPLICATIONLABEL:
	    state = STATE_FORM;
	    spec.childEndEmptyElement(index, uri, localName, qName);
	    break;
	case STATE_CONTEXT:
	    state = STATE_APPLICATIONLABEL;
	    spec.childEndEmptyElement(index, uri, localName, qName);
	    break;
	default:
	    writeAttributeEnd(qName);
	    break;
	}
    }

    /**
     * @see XmlWriterNode#characters
     */
    @Override
    public void characters(String text) throws SAXParseException {
	switch (state) {
	case STATE_START:
	    addTextWithState(this, index, text);
	    break;
	case STATE_LAST_CHILD:
	    state = STATE_START;
	    spec.childCharacters(index, text);
	    break;
	// Text in a value state is stored and moves to the matching after-text state, where later
	// chunks reach the default branch and are dropped. For example, text split into "ab" and "c"
	// stores "ab".
	case STATE_CONDITION:
	    this.condition = text;
	    state = STATE_FIRST_CONDITION_CHARS;
	    break;
	// Text here, whitespace included, triggers the flush just as an element event would.
	case STATE_NEW_DRILLDOWNSPEC:
	    flushSpec();
	    state = STATE_FIRST_DRILLDOWNSPEC_CHARS;
	    spec.childCharacters(index, text);
	    break;
	case STATE_FIRST_NAME_TOKEN:
	    state = STATE_NEW_DRILLDOWNSPEC;
	    spec.childCharacters(index, text);
	    break;
	case STATE_FORMLABEL:
	    this.form = text;
	    state = STATE_FIRST_FORMLABEL_CHARS;
	    break;
	case STATE_FORM:
	    state = STATE_FIRST_NAME_TOKEN;
	    spec.childCharacters(index, text);
	    break;
	case STATE_DRILLITEM:
	    this.application = text;
	    state = STATE_FIRST_DRILLITEM_CHARS;
	    break;
	case STATE_APPLICATIONLABEL:
	    state = STATE_FORM;
	    spec.childCharacters(index, text);
	    break;
	case STATE_NAME:
	    this.name = text;
	    state = STATE_FIRST_NAME_CHARS;
	    break;
	case STATE_CONTEXT:
	    state = STATE_APPLICATIONLABEL;
	    spec.childCharacters(index, text);
	    break;
	case STATE_ENABLED:
	    this.enabled = text;
	    state = STATE_FIRST_ENABLED_CHARS;
	    break;
	default:
	    break;
	}
    }

    /**
     * True while the handler is outside any drill-down-spec, that is, before its first spec starts
     * or after a spec or forwarded child has moved it back to STATE_START.
     */
    public boolean isAtRoot() {
	return state == STATE_START || state == STATE_LAST_CHILD;
    }

    /**
     * @see XmlWriterNode#setParentState
     */
    @Override
    public void setParentState(Object source, int state, boolean forced) {
	// nothing to do here.
    }

}
