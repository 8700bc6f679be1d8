/*
 * Handles SAX events for a document through a ContentHandlerImpl, which this parser also returns
 * as its writer. It starts in state 1, where a top-level parameterized-text element is handed to a
 * child ParameterizedTextParser tagged 22 and other elements are passed to openTag and closeTag.
 * When a child flushes its result back with tag 22, the parser keeps that child and switches to
 * state 0. From then on every event is copied through the append methods inherited from
 * AbstractNodeHandler. Each handler records the last uri, localName and qName before it
 * dispatches. parseFiles drives this for a list of files with one shared ContentHandlerImpl.
 */
package com.misalia.basis.markup;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

class DocumentParser extends AbstractNodeHandler
{
    @Override
    public final ContentHandlerImpl getWriter()
    {
        return root;
    }

    /**
     * A new parser always starts in state 1.
     */
    public DocumentParser(AbstractNodeHandler parent, NodeBuilder builder, ContentHandlerImpl root, int depth)
    {
        super(builder, parent, depth);
        this.root = root;
        state = 1;
    }

    /**
     * Used for a top-level parse: there is no parent, the handler serves as both builder and root,
     * and the depth is -1.
     */
    public DocumentParser(ContentHandlerImpl contentHandlerimpl)
    {
        this(null, contentHandlerimpl, contentHandlerimpl, -1);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXParseException
    {
        // These fields keep the most recent event's names for the protected subclass API; each
        // event handler overwrites them.
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch(state) {
        case 0:
            appendStartElement(this, depth, uri, localName, qName, attributes);
            break;

        case 1:
            // A match creates a child that receives this element's events, and the child reports
            // back through flushTo with the same tag 22.
            if(uri == "" && localName == "parameterized-text")
                startChildElement(new ParameterizedTextParser(this, builder, root, 22), uri, localName, qName, attributes);
            else
                openTag(qName);
            break;

        default:
            // States other than 0 and 1 also treat the element as a plain tag.
            openTag(qName);
            break;
        }
    }

    /**
     * Before the switch to state 0, end tags go to closeTag and are not appended.
     */
    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXParseException
    {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch(state) {
        case 0:
            appendEndElement(this, depth, uri, localName, qName);
            break;

        default:
            closeTag(qName);
            break;
        }
    }

    @Override
    public void entity(String uri, String localName, String qName)
        throws SAXParseException
    {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch(state) {
        case 0:
            appendEntity(this, depth, uri, localName, qName);
            break;

        default:
            // In states other than 0, entity events open an attribute and comment events close it,
            // so the two must arrive in that order.
            openAttribute(qName);
            break;
        }
    }

    @Override
    public void comment(String uri, String localName, String qName)
        throws SAXParseException
    {
        this.uri = uri;
        this.localName = localName;
        this.qName = qName;
        switch(state) {
        case 0:
            appendComment(this, depth, uri, localName, qName);
            break;

        default:
            closeAttribute(qName);
            break;
        }
    }

    @Override
    public void characters(String s)
        throws SAXParseException
    {
        // Character data is kept only in state 0 and dropped in every other state.
        switch(state) {
        case 0:
            appendText(this, depth, s);
            break;
        }
    }

    /**
     * Only tag 22 is handled; other tags and the boolean flag are ignored.
     */
    @Override
    public void flushTo(Object obj, int i, boolean flag)
    {
        switch(i) {
        case 22:
            parameterizedText = (ParameterizedTextParser)obj;
            // Storing the child and switching to state 0 here is what makes later events be
            // appended.
            state = 0;
            break;

        default:
            break;
        }
    }

    /**
     * True once a parameterized-text result has been received.
     */
    public boolean isIdle()
    {
        return state == 0;
    }

    /**
     * Each argument is a path to an XML file, and the files are parsed in order.
     */
    public static void parseFiles(String args[])
        throws IOException, ParserConfigurationException, SAXException
    {
        SAXParserFactory saxparserfactory = SAXParserFactory.newInstance();
        saxparserfactory.setNamespaceAware(true);
        // External general and parameter entities are turned off, so the parser does not load
        // entity content from outside the file.
        saxparserfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxparserfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser saxparser = saxparserfactory.newSAXParser();
        XMLReader xmlreader = saxparser.getXMLReader();
        ContentHandlerImpl contenthandlerimpl = new ContentHandlerImpl();
        xmlreader.setContentHandler(contenthandlerimpl);
        // The same reader and ContentHandlerImpl are reused for each file, each with a new
        // DocumentParser pushed on top.
        for(int i = 0; i < args.length; i++) {
            DocumentParser documentparser = new DocumentParser(contenthandlerimpl);
            contenthandlerimpl.push(documentparser);
            try (FileInputStream in = new FileInputStream(args[i])) {
                xmlreader.parse(new InputSource(in));
            }
            // Pop is only reached when parsing succeeds; if parse throws, the exception leaves the
            // method with this parser still pushed.
            contenthandlerimpl.pop();
        }

    }

    protected final ContentHandlerImpl root;
    /**
     * 1 until flushTo receives tag 22, then 0.
     */
    private int state;
    protected String uri;
    protected String localName;
    protected String qName;
    private ParameterizedTextParser parameterizedText;
}
