/*
 * Routes SAX events for one expression document through two states. Until a member-list-expression
 * child finishes, other elements are echoed through writeStart, writeEnd and the attribute
 * writers, and character data is dropped. An unqualified member-list-expression element is handed
 * to a child handler tagged 37. When that child reports back, the state drops to 0 and later
 * events go to the inherited start, end, enter, exit and text methods with this handler and its
 * level. parseFiles drives this cycle over a list of files with one shared root handler.
 */
package com.misalia.app.common.dimension.expression;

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

/**
 * A helper class for parsing an expression XML document into a memory representation.
 */
class ExpressionXmlHandler 
    extends AbstractExpressionHandler
{
    protected final RootExpressionHandler root;
    // 1 until the member-list-expression child has finished, then 0.
    private int state;
    /**
     * Names from the most recent element event, overwritten by every start, end, enter and exit
     * call.
     */
    protected String namespaceUri, localName, qName;
    
    @Override
    public final RootExpressionHandler getRoot()
    {
        return root;
    }
    
    public ExpressionXmlHandler(
	AbstractExpressionHandler parent, ExpressionParseListener listener,
	RootExpressionHandler root, int level)
    {
	super(listener, parent, level);
	this.root = root;
	this.state = 1;
    }

    public ExpressionXmlHandler(RootExpressionHandler root)
    {
	// A top-level handler has no parent, reports to the root as its listener and starts at level
	// -1.
	this(null, root, root, -1);
    }

    @Override
    public void startElement(
	String namespaceUri, String localName, String qName, Attributes attributes)
	throws SAXParseException
    {
	this.namespaceUri = namespaceUri;
	this.localName = localName;
	this.qName = qName;
	switch (state) {
	case 0:
	    start(this, level, namespaceUri, localName, qName, attributes);
	    break;
	case 1:
	    // Only an element with no namespace matches; a prefixed member-list-expression is echoed
	    // like any other element.
	    if ("".equals(namespaceUri) && "member-list-expression".equals(localName)) {
		startChild(
		    new ExpressionXmlHandler2(
			this, listener, root, 37),
		    namespaceUri, localName, qName, attributes);
		break;
	    }
	    writeStart(qName);
	    break;
	default:
	    writeStart(qName);
	}
    }

    @Override
    public void endElement( String namespaceUri, String localName, String qName)
	throws SAXParseException
    {
	this.namespaceUri = namespaceUri;
	this.localName = localName;
	this.qName = qName;
	switch (state) {
	case 0:
	    this.end(this, level, namespaceUri, localName, qName);
	    break;
	default:
	    writeEnd(qName);
	}
    }

    @Override
    public void enterElement(
	String namespaceUri, String localName, String qName)
	throws SAXParseException
    {
	this.namespaceUri = namespaceUri;
	this.localName = localName;
	this.qName = qName;
	switch (state) {
	case 0:
	    enter(this, level, namespaceUri, localName, qName);
	    break;
	default:
	    writeAttributeName(qName);
	}
    }

    @Override
    public void exitElement( String namespaceUri, String localName, String qName)
	throws SAXParseException
    {
	this.namespaceUri = namespaceUri;
	this.localName = localName;
	this.qName = qName;
	switch (state) {
	case 0:
	    exit(this, level, namespaceUri, localName, qName);
	    break;
	default:
	    writeAttributeEnd(qName);
	}
    }

    @Override
    public void characters(String s)
	throws SAXParseException
    {
	switch (state) {
	case 0:
	    text(this, level, s);
	    break;
	}
    }

    @Override
    public void onChildFinished(Object child, int id, boolean handled)
    {
	switch (id) {
	// Id 37 is the tag given to the member-list-expression child in startElement; other ids leave
	// the state unchanged.
	case 37:
	    this.state = 0;
	    break;
	}
    }

    public boolean isFinished()
    {
	return state == 0;
    }

    public static void parseFiles(String[] filenames)
        throws 
            IOException,
            ParserConfigurationException,
            SAXException
    {
	SAXParserFactory factory = SAXParserFactory.newInstance();
	factory.setNamespaceAware(true);
	// External general and parameter entities are switched off, so entity references to outside
	// resources are not loaded.
	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	SAXParser saxParser = factory.newSAXParser();
	XMLReader xmlReader = saxParser.getXMLReader();
	RootExpressionHandler rootHandler = new RootExpressionHandler();
	xmlReader.setContentHandler(rootHandler);
	for (int i = 0; i < filenames.length; i++) {
	    // Each file gets a fresh top handler while the root handler and reader are reused. reset
	    // runs only after a parse that returns normally, because an exception ends the loop.
	    rootHandler.setTopHandler(new ExpressionXmlHandler(rootHandler));
	    FileInputStream in = new FileInputStream(filenames[i]);
	    try {
		xmlReader.parse(new InputSource(in));
	    } finally {
		in.close();
	    }
	    rootHandler.reset();
	}
    }
}
