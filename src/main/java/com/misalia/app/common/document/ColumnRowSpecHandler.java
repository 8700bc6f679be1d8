/*
 * Reads one column-row-spec XML element with a countdown state machine and collects its parts for
 * build. The four element and attribute callbacks and characters all switch on the shared state
 * field. States 29 to 11 capture the id, label, suppressed, suppress and suppress-borders
 * attributes, and 7 to 4 read the optional name and the required title. States 3 and 2 hand
 * value-spec and drill-down-spec to child handlers, which report back through setParentState.
 * Title and name text is parsed at once through one ValueConverter, while the other texts stay raw
 * until build. Once the closing tag brings the state to 0, isIdle reports true and build combines
 * everything into an EditableColumnRowSpec.
 */
package com.misalia.app.common.document;

import com.misalia.basis.data.convert.ValueConverter;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.BaseLocalizedText;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * XMLの{@code <column-row-spec>}要素を読み込むハンドラです。
 */
class ColumnRowSpecHandler extends XmlWriterNode {

    /**
     * イベントの転送先です。
     */
    protected final ContextHandler builder;

    /**
     * イベントの転送先を返します。
     */
    @Override
    public final ContextHandler getOutput() {
        // Returns the second builder argument, the ContextHandler. The XmlChildSink argument goes
        // only to the superclass and is not what this returns.
        return this.builder;
    }

    /**
     * Names of the most recent event. startElement, endElement, startEmptyElement and
     * endEmptyElement overwrite all three before they dispatch, while characters leaves them as
     * they were.
     */
    protected String uri;
    protected String localName;
    protected String qName;

    /**
     * インスタンスを作成します。
     */
    public ColumnRowSpecHandler(XmlWriterNode container,
            XmlChildSink builder,
            ContextHandler builder2,
            int state) {
        // The superclass receives the XmlChildSink, the container and the caller's state code. The
        // ContextHandler is kept separately in builder, and every direct call and forward in this
        // class goes through it.
        super(builder, container, state);
        this.builder = builder2;
        // The handler always starts by waiting for column-row-spec, whatever state is passed. That
        // argument goes only to the superclass.
        this.state = 30;
    }

    /**
     * No container, one builder in both roles, and -1 as the state for the superclass.
     */
    public ColumnRowSpecHandler(ContextHandler builder) {
        this(null, builder, builder, -1);
    }

    /**
     * Current step of the countdown. The states that wait for an attribute's text are 28 for id,
     * 25 for label, 21 for suppressed, 17 for suppress and 13 for suppress-borders. The state one
     * below each of these waits for that attribute's end.
     */
    private int state;

    /**
     * Reads the title field, so the raw text has to be stored before this runs, as the title text
     * state does. The shared converter turns it into a BaseLocalizedText.
     */
    private void parseTitle() {
        this.titleSpec = (BaseLocalizedText) buffer.convert(BaseLocalizedText.TYPE,
                title);
    }

    /**
     * Counterpart of parseTitle for the name element: it reads name and fills nameSpec through the
     * same converter.
     */
    private void parseName() {
        this.nameSpec = (LocalizedString) buffer.convert(LocalizedString.TYPE,
                name);
    }

    /**
     * id and label keep their attribute text as plain strings. suppressedText and
     * suppressBordersText are also raw and are turned into booleans only in build.
     */
    private String label;
    private LocalizedString nameSpec;
    private BaseLocalizedText titleSpec;
    private String suppressedText;
    private String suppressBordersText;
    /**
     * These two are set only in setParentState, when a child handler reports back with its code.
     */
    private DrillDownSpecHandler drillDownSpec;
    private DocumentSpecDetailHandler valueSpec;

    /**
     * Clears values collected from an earlier column-row-spec before the new attributes arrive.
     * id, title, name, suppressText and valueSpec are not touched here; each is overwritten when
     * its own text or child result comes in.
     */
    private void reset() {
        this.label = null;
        this.nameSpec = null;
        this.titleSpec = null;
        this.suppressedText = null;
        this.suppressBordersText = null;
        this.drillDownSpec = null;
    }

    /**
     * After recording the event's names, this reacts according to the state. In a state that waits
     * for a particular element, any other opening tag goes to writeOpenTag and the state is left
     * unchanged, so the expected element can still arrive later.
     */
    @Override
    public void startElement(String uri,
            String localName,
            String qName,
            Attributes attributes) throws SAXParseException {
        // Position of a named attribute still held by the builder, or negative when the builder
        // holds none.
        int index;
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        // States count down as the element is read. 30 waits for column-row-spec. 29, 23, 19, 15
        // and 11 take the id, label, suppressed, suppress and suppress-borders attributes in that
        // order. 7 takes an optional name and 6 a title. 3 hands value-spec and 2 hands
        // drill-down-spec to child handlers. 1 waits for the closing tag, and 0 is idle.
        switch (this.state) {
        // Once idle, events are passed on through the superclass helper rather than handled here.
        case 0:
            this.addStartElementWithState(this,
                    this.index,
                    uri,
                    localName,
                    qName,
                    attributes);
            break;
        // Reached after value-spec has reported back, so drill-down-spec is expected next.
        case 2:
            if (uri == "") {
                if (localName == "drill-down-spec") {
                    // The child reports back through setParentState with 246, which moves this
                    // handler to state 1.
                    this.addStartElement(new DrillDownSpecHandler(this,
                            container,
                            this.builder,
                            246),
                            uri,
                            localName,
                            qName,
                            attributes);
                    break;
                }
            }
            this.writeOpenTag(qName);
            break;
        // Reached after the title has closed. The value-spec element is handed to a new
        // DocumentSpecDetailHandler that shares this handler's container and builder.
        case 3:
            if (uri == "") {
                if (localName == "value-spec") {
                    // The child reports back with 247, which moves on to state 2, where
                    // drill-down-spec is expected.
                    this.addStartElement(new DocumentSpecDetailHandler(this,
                            container,
                            this.builder,
                            247),
                            uri,
                            localName,
                            qName,
                            attributes);
                    break;
                }
            }
            this.writeOpenTag(qName);
            break;
        // Unlike name, the title is not optional. In this state any other element goes to
        // writeOpenTag and the state stays at 6 until a title starts.
        case 6:
            if (uri == "") {
                if (localName == "title") {
                    // Expected elements go straight to builder.startElement, while the attribute
                    // states forward events with this.index through forwardStartElement.
                    this.builder.startElement(uri,
                            localName,
                            qName,
                            attributes);
                    // The next expected event is the title text.
                    this.state = 5;
                    break;
                }
            }
            this.writeOpenTag(qName);
            break;
        case 7:
            if (uri == "") {
                if (localName == "name") {
                    this.builder.startElement(uri,
                            localName,
                            qName,
                            attributes);
                    // The next expected event is the name text.
                    this.state = 9;
                    break;
                }
            }
            // name is optional: any other element moves on to the title state and is forwarded.
            this.state = 6;
            this.builder.forwardStartElement(this.index,
                    uri,
                    localName,
                    qName,
                    attributes);
            break;
        case 11:
            index = this.builder.getAttributeIndex("",
                    "suppress-borders");
            // While the builder still holds a suppress-borders attribute, it is removed and the
            // event is forwarded without leaving this state. Once none is left, the handler moves
            // on to state 7. States 15, 19 and 23 below follow the same pattern for their own
            // attribute.
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardStartElement(this.index,
                        uri,
                        localName,
                        qName,
                        attributes);
                break;
            }
            // With no suppress-borders attribute left, the attribute states are finished, and the
            // next event is checked against the optional name.
            this.state = 7;
            this.builder.forwardStartElement(this.index,
                    uri,
                    localName,
                    qName,
                    attributes);
            break;
        case 15:
            index = this.builder.getAttributeIndex("",
                    "suppress");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardStartElement(this.index,
                        uri,
                        localName,
                        qName,
                        attributes);
                break;
            }
            // Each event moves the state by at most one step. Example: starting in 15 with no
            // suppress attribute left, one element start moves to 11 and is forwarded. The
            // suppress-borders check then runs on the next event, not on this one.
            this.state = 11;
            this.builder.forwardStartElement(this.index,
                    uri,
                    localName,
                    qName,
                    attributes);
            break;
        case 19:
            index = this.builder.getAttributeIndex("",
                    "suppressed");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardStartElement(this.index,
                        uri,
                        localName,
                        qName,
                        attributes);
                break;
            }
            this.state = 15;
            this.builder.forwardStartElement(this.index,
                    uri,
                    localName,
                    qName,
                    attributes);
            break;
        case 23:
            index = this.builder.getAttributeIndex("",
                    "label");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardStartElement(this.index,
                        uri,
                        localName,
                        qName,
                        attributes);
                break;
            }
            this.state = 19;
            this.builder.forwardStartElement(this.index,
                    uri,
                    localName,
                    qName,
                    attributes);
            break;
        case 29:
            index = this.builder.getAttributeIndex("",
                    "id");
            // Without an id attribute the state stays at 29. Only an id attribute start moves it
            // on.
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardStartElement(this.index,
                        uri,
                        localName,
                        qName,
                        attributes);
                break;
            }
            this.writeOpenTag(qName);
            break;
        // Until column-row-spec starts, nothing else is accepted. Other tags go to writeOpenTag
        // and the state stays at 30.
        case 30:
            if (uri == "") {
                if (localName == "column-row-spec") {
                    this.builder.startElement(uri,
                            localName,
                            qName,
                            attributes);
                    // Clears values left from an earlier element before this element's attributes
                    // are read.
                    this.reset();
                    // 29 is the first attribute state, the one that checks for id.
                    this.state = 29;
                    break;
                }
            }
            this.writeOpenTag(qName);
            break;
        default:
            this.writeOpenTag(qName);
        }
    }

    /**
     * Closing tags use the same state table. States 1, 4 and 8 wait for the closing tags of
     * column-row-spec, title and name. Any other closing tag in those states goes to writeCloseTag
     * and leaves the state unchanged.
     */
    @Override
    public void endElement(String uri,
            String localName,
            String qName) throws SAXParseException {
        int index;
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch (this.state) {
        case 0:
            this.addEmptyElementWithState(this,
                    this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 1:
            if (uri == "") {
                if (localName == "column-row-spec") {
                    this.builder.endElement(uri,
                            localName,
                            qName);
                    // The closing tag makes the handler idle, which isIdle then reports.
                    this.state = 0;
                    break;
                }
            }
            this.writeCloseTag(qName);
            break;
        case 2:
            if (uri == "") {
                if (localName == "column-row-spec") {
                    // If column-row-spec closes while drill-down-spec is still expected, an empty
                    // drill-down handler is added in its place.
                    this.addEmptyElement(new DrillDownSpecHandler(this,
                            container,
                            this.builder,
                            246),
                            uri,
                            localName,
                            qName);
                    break;
                }
            }
            this.writeCloseTag(qName);
            break;
        // State 4 is set only when the title's text arrives. An empty title element therefore
        // closes while the state is still 5, and its closing tag falls to writeCloseTag without
        // moving to 3.
        case 4:
            if (uri == "") {
                if (localName == "title") {
                    this.builder.endElement(uri,
                            localName,
                            qName);
                    // After the title, value-spec is expected.
                    this.state = 3;
                    break;
                }
            }
            this.writeCloseTag(qName);
            break;
        // A closing tag while name is still expected means no name element came. The state moves
        // to 6, where the title is expected, and the tag is forwarded with this.index.
        case 7:
            this.state = 6;
            this.builder.forwardEndElement(this.index,
                    uri,
                    localName,
                    qName);
            break;
        // As with the title, an empty name element leaves the state at 9, so its closing tag goes
        // to writeCloseTag.
        case 8:
            if (uri == "") {
                if (localName == "name") {
                    this.builder.endElement(uri,
                            localName,
                            qName);
                    // After name, the title is expected.
                    this.state = 6;
                    break;
                }
            }
            this.writeCloseTag(qName);
            break;
        case 11:
            // Same attribute check as in startElement, applied to closing events.
            index = this.builder.getAttributeIndex("",
                    "suppress-borders");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardEndElement(this.index,
                        uri,
                        localName,
                        qName);
                break;
            }
            this.state = 7;
            this.builder.forwardEndElement(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 15:
            index = this.builder.getAttributeIndex("",
                    "suppress");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardEndElement(this.index,
                        uri,
                        localName,
                        qName);
                break;
            }
            this.state = 11;
            this.builder.forwardEndElement(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 19:
            index = this.builder.getAttributeIndex("",
                    "suppressed");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardEndElement(this.index,
                        uri,
                        localName,
                        qName);
                break;
            }
            this.state = 15;
            this.builder.forwardEndElement(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 23:
            index = this.builder.getAttributeIndex("",
                    "label");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardEndElement(this.index,
                        uri,
                        localName,
                        qName);
                break;
            }
            this.state = 19;
            this.builder.forwardEndElement(this.index,
                    uri,
                    localName,
                    qName);
            break;
        // As in startElement, a closing tag with no pending id attribute goes to writeCloseTag,
        // and the state stays at 29.
        case 29:
            index = this.builder.getAttributeIndex("",
                    "id");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardEndElement(this.index,
                        uri,
                        localName,
                        qName);
                break;
            }
            this.writeCloseTag(qName);
            break;
        default:
            this.writeCloseTag(qName);
        }
    }

    @Override
    public void startEmptyElement(String uri,
            String localName,
            String qName) throws SAXParseException {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        // Here these events mark the start of an attribute. A matching name moves to the state
        // that stores its text; any other name advances to the next attribute state and is
        // forwarded.
        switch (this.state) {
        case 0:
            this.addEndElementWithState(this,
                    this.index,
                    uri,
                    localName,
                    qName);
            break;
        // An attribute start while name is still expected means no name element came. The state
        // moves on to 6, and the start is forwarded.
        case 7:
            this.state = 6;
            this.builder.forwardStartAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        // Example trace for suppress-borders="true": this start moves 11 to 13; characters stores
        // "true" and moves to 12; the matching end moves to 7. A matched attribute start is taken
        // here and not forwarded to the builder.
        case 11:
            if (uri == "") {
                if (localName == "suppress-borders") {
                    this.state = 13;
                    break;
                }
            }
            this.state = 7;
            this.builder.forwardStartAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 15:
            if (uri == "") {
                if (localName == "suppress") {
                    this.state = 17;
                    break;
                }
            }
            this.state = 11;
            this.builder.forwardStartAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 19:
            if (uri == "") {
                if (localName == "suppressed") {
                    this.state = 21;
                    break;
                }
            }
            this.state = 15;
            this.builder.forwardStartAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 23:
            if (uri == "") {
                if (localName == "label") {
                    this.state = 25;
                    break;
                }
            }
            this.state = 19;
            this.builder.forwardStartAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 29:
            if (uri == "") {
                if (localName == "id") {
                    // An id attribute is the only way out of state 29.
                    this.state = 28;
                    break;
                }
            }
            this.writeAttributeStart(qName);
            break;
        default:
            this.writeAttributeStart(qName);
        }
    }

    /**
     * In the end states 12, 16, 20, 24 and 27, an attribute end with another name goes to
     * writeAttributeEnd. The state stays, so the matching end can still close the value.
     */
    @Override
    public void endEmptyElement(String uri,
            String localName,
            String qName) throws SAXParseException {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        // Ends of attributes. After a stored value, each attribute returns to the state that
        // checks the next one, e.g. suppress-borders (12) goes to 7 and id (27) goes to 23.
        switch (this.state) {
        case 0:
            this.addEndEmptyElementWithState(this,
                    this.index,
                    uri,
                    localName,
                    qName);
            break;
        // The check states 7, 11, 15, 19 and 23 move one step on an attribute end, just as they do
        // on the other events, and forward the end with this.index.
        case 7:
            this.state = 6;
            this.builder.forwardEndAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 11:
            this.state = 7;
            this.builder.forwardEndAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        // Only the end of suppress-borders itself completes the value. Moving to 7 hands control
        // to the name check.
        case 12:
            if (uri == "") {
                if (localName == "suppress-borders") {
                    this.state = 7;
                    break;
                }
            }
            this.writeAttributeEnd(qName);
            break;
        case 15:
            this.state = 11;
            this.builder.forwardEndAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 16:
            if (uri == "") {
                if (localName == "suppress") {
                    this.state = 11;
                    break;
                }
            }
            this.writeAttributeEnd(qName);
            break;
        case 19:
            this.state = 15;
            this.builder.forwardEndAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 20:
            if (uri == "") {
                if (localName == "suppressed") {
                    this.state = 15;
                    break;
                }
            }
            this.writeAttributeEnd(qName);
            break;
        case 23:
            this.state = 19;
            this.builder.forwardEndAttribute(this.index,
                    uri,
                    localName,
                    qName);
            break;
        case 24:
            if (uri == "") {
                if (localName == "label") {
                    this.state = 19;
                    break;
                }
            }
            this.writeAttributeEnd(qName);
            break;
        // The end of id leads to 23, where the label check begins.
        case 27:
            if (uri == "") {
                if (localName == "id") {
                    this.state = 23;
                    break;
                }
            }
            this.writeAttributeEnd(qName);
            break;
        default:
            this.writeAttributeEnd(qName);
        }
    }

    private String title;
    private String name;
    private String suppressText;
    private String id;

    /**
     * Unlike the other callbacks, this one does not record uri, localName or qName.
     */
    @Override
    public void characters(String characters) throws SAXParseException {
        int index;
        // Text states 5, 9, 13, 17, 21, 25 and 28 store the value and step down by one to wait for
        // its end.
        switch (this.state) {
        case 0:
            this.addTextWithState(this,
                    this.index,
                    characters);
            break;
        case 5:
            // The title is parsed as soon as its text arrives, replacing any earlier parsed title.
            this.title = characters;
            this.state = 4;
            this.parseTitle();
            break;
        case 7:
            this.state = 6;
            this.builder.forwardCharacters(this.index,
                    characters);
            break;
        // name is parsed as soon as its text arrives, just as the title is, and the result goes
        // into nameSpec.
        case 9:
            this.name = characters;
            this.state = 8;
            this.parseName();
            break;
        case 11:
            index = this.builder.getAttributeIndex("",
                    "suppress-borders");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardCharacters(this.index,
                        characters);
                break;
            }
            this.state = 7;
            this.builder.forwardCharacters(this.index,
                    characters);
            break;
        case 13:
            // Attribute text is stored as it arrives. Nothing is parsed until build reads it.
            this.suppressBordersText = characters;
            this.state = 12;
            break;
        case 15:
            index = this.builder.getAttributeIndex("",
                    "suppress");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardCharacters(this.index,
                        characters);
                break;
            }
            this.state = 11;
            this.builder.forwardCharacters(this.index,
                    characters);
            break;
        case 17:
            this.suppressText = characters;
            this.state = 16;
            break;
        case 19:
            index = this.builder.getAttributeIndex("",
                    "suppressed");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardCharacters(this.index,
                        characters);
                break;
            }
            this.state = 15;
            this.builder.forwardCharacters(this.index,
                    characters);
            break;
        case 21:
            this.suppressedText = characters;
            this.state = 20;
            break;
        case 23:
            index = this.builder.getAttributeIndex("",
                    "label");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardCharacters(this.index,
                        characters);
                break;
            }
            this.state = 19;
            this.builder.forwardCharacters(this.index,
                    characters);
            break;
        case 25:
            this.label = characters;
            this.state = 24;
            break;
        case 28:
            this.id = characters;
            this.state = 27;
            break;
        // Text while the id check is still running never leaves state 29. States 11 to 23 move on
        // when their attribute is absent, but here, without a pending id attribute, the text is
        // neither forwarded nor stored.
        case 29:
            index = this.builder.getAttributeIndex("",
                    "id");
            if (index >= 0) {
                this.builder.removeAttribute(index);
                this.builder.forwardCharacters(this.index,
                        characters);
            }
            break;
        // Text in any other state is ignored.
        default:
        }
    }

    /**
     * Called back by a child handler that was created with this handler as its parent. child is
     * that handler itself, and it is cast according to the code it reports.
     */
    @Override
    public void setParentState(Object child,
            int childState,
            boolean doesReturn) {
        // childState is the code given to the child handler's constructor: 246 for drill-down-spec
        // and 247 for value-spec. Other codes change nothing.
        switch (childState) {
        // The cast holds for the handlers created in startElement and endElement, which use code
        // 246 only for a DrillDownSpecHandler.
        case 246:
            this.drillDownSpec = (DrillDownSpecHandler) child;
            // With drill-down-spec done, only the closing column-row-spec tag is left to read.
            this.state = 1;
            break;
        // value-spec comes before drill-down-spec, so this moves to state 2, where drill-down-spec
        // is awaited.
        case 247:
            this.valueSpec = (DocumentSpecDetailHandler) child;
            this.state = 2;
            break;
        default:
        }
    }

    public boolean isIdle() {
        // True only after the closing column-row-spec tag has been seen.
        return state == 0;
    }

    /**
     * One converter shared by parseTitle and parseName. As a field initializer it is set before
     * the constructor body runs, and so before any event reaches the handler.
     */
    private ValueConverter buffer = new ValueConverter();

    /**
     * Expects both child handlers to have reported back, since valueSpec and drillDownSpec are
     * read unconditionally. id and label stay null when their attribute was absent.
     */
    EditableColumnRowSpec build() {
        EditableColumnRowSpec result;
        // titleSpec is passed as parsed, and it is null if no title text was read since the last
        // reset. The value and drill-down parts come from the child handlers' results.
        result = new EditableColumnRowSpec(id, label, titleSpec,
                valueSpec.buildResult(), drillDownSpec.getContext());
        // name is optional, so nameSpec is null when no name element was read since the last
        // reset.
        result.setName(nameSpec);
        // suppressed and suppress-borders are optional. When absent, the result keeps its own
        // default; when present, only "true" in any letter case gives true.
        if (suppressedText != null) {
            // Example: "TRUE" gives true, while "yes" or "1" gives false.
            result.setSuppressed(Boolean.parseBoolean(suppressedText));
        }
        if (suppressBordersText != null) {
            result.setSuppressBorders(Boolean.parseBoolean(suppressBordersText));
        }
        return result;
    }

}
