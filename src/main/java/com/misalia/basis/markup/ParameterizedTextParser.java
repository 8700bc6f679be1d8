/*
 * Reads the xml form written by ParameterizedText.appendXml as a state machine. Each event is
 * matched against the current state; recognised markup is echoed to the writer and moves the state
 * on, and the name, separator and template values collected on the way make the ParameterizedText.
 * Entity and comment events open and close an attribute value: a name arrives as entity "name",
 * its text, then comment "name". Once the state reaches 0, events go to the inherited add methods.
 */
package com.misalia.basis.markup;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

class ParameterizedTextParser extends AbstractNodeHandler {

    /**
     * Values for the text-parameter being read; both are reset at each text-parameter start, so an
     * item without a separator keeps null, which TextParameter turns into a comma when joining.
     */
    private String paramName;
    private String paramSeparator;
    /**
     * Raw template text, taken from the first text event inside text-template.
     */
    private String templateText;
    // parser state: 18 before the document, 0 once the whole text has been read
    private int state;

    /**
     * Receives the recognised markup, and in states 8 and 14 it is asked through findChild and
     * setCurrent whether one of its children takes the event.
     */
    final protected ContentHandlerImpl listener;
    /**
     * Set by each start, end, entity and comment event; text events leave these unchanged.
     */
    protected String namespace;
    protected String localName;
    protected String qName;

    @Override
    final public ContentHandlerImpl getWriter() { return listener;}

    public ParameterizedTextParser( AbstractNodeHandler parent, NodeBuilder builder, ContentHandlerImpl writer, int depth) {

        super( builder, parent, depth);

        this.listener = writer;
        state = 18;
    }

    public ParameterizedTextParser( ContentHandlerImpl writer) {
        // Top-level form: no parent, the writer also acts as builder, and the depth is -1.
        this( null, writer, writer, -1);
    }

    /*
     * Returns true once the whole parameterized text has been read.
     */
    public boolean isAtRoot() {
        return state==0;
    }

    @Override
    public void startElement( String namespace, String localName, String qName, Attributes attributes) throws SAXParseException {
        this.namespace = namespace;
        this.localName = localName;
        this.qName = qName;

        switch ( state) {

            case 0:
                // After the root has closed, events go to the inherited add methods with this
                // parser and its depth.
                addStartElement( this, this.depth, namespace, localName, qName, attributes);
                break;

            case 4:
                // Names are compared with ==, so a match needs the event's strings to be the very
                // objects of these interned literals.
                if ( namespace=="" && localName=="text-template") {
                    this.listener.startElement( namespace, localName, qName, attributes);
                    state = 3;
                }
                else {
                    // Unexpected markup goes to openTag and the state stays the same.
                    openTag( qName);
                }
                break;

            case 5:
                if ( namespace=="" && localName=="text-parameter") {
                    this.listener.startElement( namespace, localName, qName, attributes);
                    // Clears the previous item's name and separator before this item's values
                    // arrive.
                    clearPending();
                    state = 14;
                }
                else {
                    openTag( qName);
                }
                break;

            case 6:
                if ( namespace=="" && localName=="text-parameter") {
                    this.listener.startElement( namespace, localName, qName, attributes);
                    clearPending();
                    state = 14;
                }
                else {
                    // A first child of text-parameters that is not a text-parameter moves the
                    // state to 5 and goes to the writer at this depth; the other events in state 6
                    // do the same.
                    state = 5;
                    this.listener.addStartElement( this.depth, namespace, localName, qName, attributes);
                }
                break;

            case 8:
                {
                    int index;
                    // After the name, if the writer has a separator child it gets the event and
                    // the state stays 8; otherwise state 7 means no separator is read any more.
                    if ( ( index = this.listener.findChild( "", "separator"))>=0) {
                        this.listener.setCurrent( index);
                        this.listener.addStartElement( this.depth, namespace, localName, qName, attributes);
                        break;
                    }

                    state = 7;
                    this.listener.addStartElement( this.depth, namespace, localName, qName, attributes);
                    break;
                }

            case 14:
                {
                    int index;
                    if ( ( index = this.listener.findChild( "", "name"))>=0) {
                        this.listener.setCurrent( index);
                        this.listener.addStartElement( this.depth, namespace, localName, qName, attributes);
                        break;
                    }

                    openTag( qName);
                    break;
                }

            case 17:
                if ( namespace=="" && localName=="text-parameters") {
                    this.listener.startElement( namespace, localName, qName, attributes);
                    // The list then holds only the items of this text-parameters element.
                    clearParameters();
                    state = 6;
                }
                else {
                    openTag( qName);
                }
                break;

            case 18:
                if ( namespace=="" && localName=="parameterized-text") {
                    this.listener.startElement( namespace, localName, qName, attributes);
                    state = 17;
                }
                else {
                    openTag( qName);
                }
                break;

            default:
                openTag( qName);
                break;
        }
    }

    @Override
    public void endElement( String namespace, String localName, String qName) throws SAXParseException {
        this.namespace = namespace;
        this.localName = localName;
        this.qName = qName;

        switch ( state) {

            case 0:
                addEndElement( this, this.depth, namespace, localName, qName);
                break;

            case 1:
                if ( namespace=="" && localName=="parameterized-text") {
                    this.listener.endElement( namespace, localName, qName);
                    // State 0 is what isAtRoot reports as finished.
                    state = 0;
                }
                else {
                    closeTag( qName);
                }
                break;

            case 2:
                if ( namespace=="" && localName=="text-template") {
                    this.listener.endElement( namespace, localName, qName);
                    state = 1;
                }
                else {
                    closeTag( qName);
                }
                break;

            case 5:
                if ( namespace=="" && localName=="text-parameters") {
                    this.listener.endElement( namespace, localName, qName);
                    state = 4;
                }
                else {
                    closeTag( qName);
                }
                break;

            case 6:
                state = 5;
                // An end event before any text-parameter also moves to state 5 and goes to the
                // writer, not to state 4.
                this.listener.addEndElement( this.depth, namespace, localName, qName);
                break;

            case 7:
                if ( namespace=="" && localName=="text-parameter") {
                    this.listener.endElement( namespace, localName, qName);
                    state = 5;
                    // A parameter is added only here, after its name and any separator have been
                    // read.
                    addParameter();
                }
                else {
                    closeTag( qName);
                }
                break;

            case 8:
                {
                    int index;
                    if ( ( index = this.listener.findChild( "", "separator"))>=0) {
                        this.listener.setCurrent( index);
                        this.listener.addEndElement( this.depth, namespace, localName, qName);
                        break;
                    }

                    state = 7;
                    this.listener.addEndElement( this.depth, namespace, localName, qName);
                    break;
                }

            case 14:
                {
                    int index;
                    if ( ( index = this.listener.findChild( "", "name"))>=0) {
                        this.listener.setCurrent( index);
                        this.listener.addEndElement( this.depth, namespace, localName, qName);
                        break;
                    }

                    closeTag( qName);
                    break;
                }

            default:
                closeTag( qName);
                break;
        }
    }

    @Override
    public void entity( String namespace, String localName, String qName) throws SAXParseException {
        this.namespace = namespace;
        this.localName = localName;
        this.qName = qName;

        switch ( state) {

            case 0:
                addEntity( this, this.depth, namespace, localName, qName);
                break;

            case 6:
                state = 5;
                this.listener.addEntity( this.depth, namespace, localName, qName);
                break;

            case 8:
                // Entity "separator" opens the separator value; any other entity moves to state 7,
                // which reads no separator.
                if ( namespace=="" && localName=="separator") {
                    state = 10;
                }
                else {
                    state = 7;
                    this.listener.addEntity( this.depth, namespace, localName, qName);
                }
                break;

            case 14:
                if ( namespace=="" && localName=="name") {
                    // Opens the name value, whose text is expected next.
                    state = 13;
                }
                else {
                    openAttribute( qName);
                }
                break;

            default:
                openAttribute( qName);
                break;
        }
    }

    @Override
    public void comment( String namespace, String localName, String qName) throws SAXParseException {
        this.namespace = namespace;
        this.localName = localName;
        this.qName = qName;

        switch ( state) {

            case 0:
                addComment( this, this.depth, namespace, localName, qName);
                break;

            case 6:
                state = 5;
                this.listener.addComment( this.depth, namespace, localName, qName);
                break;

            case 8:
                // A comment here also moves to state 7, which reads no separator.
                state = 7;
                this.listener.addComment( this.depth, namespace, localName, qName);
                break;

            case 9:
                if ( namespace=="" && localName=="separator") {
                    // Closes the separator value; the item now waits for its end tag in state 7.
                    state = 7;
                }
                else {
                    closeAttribute( qName);
                }
                break;

            case 12:
                if ( namespace=="" && localName=="name") {
                    // Closes the name value; a separator may follow in state 8.
                    state = 8;
                }
                else {
                    closeAttribute( qName);
                }
                break;

            default:
                closeAttribute( qName);
                break;
        }
    }

    @Override
    public void characters( String text) throws SAXParseException {
        switch ( state) {

            case 0:
                addText( this, this.depth, text);
                break;

            case 3:
                // Only this first text event is kept; state 2 drops later text, so the template
                // must come as one text event.
                templateText = text;
                state = 2;
                buildTemplate();
                break;

            case 6:
                state = 5;
                this.listener.addText( this.depth, text);
                break;

            case 8:
                {
                    int index;
                    if ( ( index = this.listener.findChild( "", "separator"))>=0) {
                        this.listener.setCurrent( index);
                        this.listener.addText( this.depth, text);
                        break;
                    }

                    state = 7;
                    this.listener.addText( this.depth, text);
                    break;
                }

            case 10:
                // A value split across text events keeps only its first part, because the next
                // state drops text.
                paramSeparator = text;
                state = 9;
                break;

            case 13:
                paramName = text;
                state = 12;
                break;

            case 14:
                {
                    int index;
                    // With no name child, text in state 14 is dropped and the state stays the
                    // same.
                    if ( ( index = this.listener.findChild( "", "name"))>=0) {
                        this.listener.setCurrent( index);
                        this.listener.addText( this.depth, text);
                    }
                    break;
                }

            default:
                // Text in other states, such as whitespace between tags, is dropped.
                break;
        }
    }

    @Override
    public void flushTo( Object entity, int depth, boolean includeEntity) {
    }

    private void buildTemplate() {
        // Runs as soon as the template text arrives, so template is set before the closing tags
        // are read.
        template = templateParser.parse( LocalizedStrings.FACTORY, templateText);
    }

    private void addParameter() {
        // The separator may be null here; TextParameter passes it through TextUtils.unescape
        // before storing it.
        parameters.add( new TextParameter( paramName, paramSeparator));
    }

    private void clearPending() {
        paramName = null;
        paramSeparator = null;
    }

    private void clearParameters() {
        parameters.clear();
    }

    private StringParser templateParser = new StringParser();
    private ParameterizedText result;
    /**
     * fromParameters copies this list, so clearing it later does not change an instance already
     * built.
     */
    List<TextParameter> parameters = new ArrayList<TextParameter>();
    LocalizedStrings template;

    ParameterizedText buildParameterizedText() {
        // Call after the parse ends; if no template text was read, template is still null when the
        // ParameterizedText constructor checks it.
        return ParameterizedText.fromParameters( parameters, template);
    }
}
