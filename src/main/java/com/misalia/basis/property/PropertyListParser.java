/*
 * Entry handler for a property-list document: it waits for the property-list start element and
 * hands that element, with everything inside it, to a new PropertyListHandler child through
 * startChild. It becomes complete when that child reports back with return state 63. Outside state
 * 1 it only passes events on through the dispatch methods or skips them, and main runs the parse
 * from the command line, one file per argument.
 */
package com.misalia.basis.property;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

class PropertyListParser extends StateHandler
{
  protected final DocumentHandler delegate;

  private int state;
  protected String currentUri;
  protected String currentLocalName;
  protected String currentQName;

  @Override
  public final DocumentHandler getDelegate()
  {
    return delegate;
  }

  public PropertyListParser(
    StateHandler parent,
    ParseContext context,
    DocumentHandler delegate,
    int returnState)
  {
    super( context, parent, returnState );
    this.delegate = delegate;
    // 1 waits for the root property-list element; 0 is reached only through onChildFinished.
    this.state = 1;
  }
  public PropertyListParser( DocumentHandler delegate )
  {
    this( null, delegate, delegate, -1 );
  }
  @Override
  public void startElement(
    String uri, String localName, String qName,
    Attributes attributes )throws SAXParseException
  {
    this.currentUri = uri;
    this.currentLocalName = localName;
    this.currentQName = qName;
    switch( this.state )
    {
      case 0:
        dispatchStartElement(
          this, parent, uri, localName, qName, attributes );
      break;
      case 1:
        if( uri == "" && localName == "property-list" )
        {
          // The child shares this handler's context and delegate; 63 is the return state
          // onChildFinished later matches to mark completion.
          startChild(
            new PropertyListHandler( this, context, delegate, 63 ),
            uri, localName, qName, attributes );
        }
        else
        {
          skipStartText( qName );
        }
      break;
      default:
        skipStartText( qName );
      break;
    }
  }

  @Override
  public void endElement(
    String uri, String localName, String qName )throws SAXParseException
  {
    this.currentUri = uri;
    this.currentLocalName = localName;
    this.currentQName = qName;
    switch( this.state )
    {
      case 0:
        dispatchEndElement( this, parent, uri, localName, qName );
      break;
      // Until the child finishes, end, begin and finish events at this level are skipped and text
      // is dropped.
      default:
        skipEndText( qName );
      break;
    }
  }

  @Override
  public void beginElement(
    String uri, String localName, String qName )throws SAXParseException
  {
    this.currentUri = uri;
    this.currentLocalName = localName;
    this.currentQName = qName;
    switch( this.state )
    {
      case 0:
        dispatchBeginElement( this, parent, uri, localName, qName );
      break;
      default:
        skipBeginText( qName );
      break;
    }
  }

  @Override
  public void finishElement(
    String uri, String localName, String qName )throws SAXParseException
  {
    this.currentUri = uri;
    this.currentLocalName = localName;
    this.currentQName = qName;
    switch( this.state )
    {
      case 0:
        dispatchFinishElement( this, parent, uri, localName, qName );
      break;
      default:
        skipFinishText( qName );
      break;
    }
  }

  @Override
  public void characters( String text )throws SAXParseException
  {
    switch( this.state )
    {
      case 0:
        dispatchCharacters( this, parent, text );
      break;
      default:
      break;
    }
  }

  @Override
  public void onChildFinished(
    Object source, int returnState, boolean valid )
  {
    // Only the property-list child's return state 63 moves to 0; valid is not consulted, so a
    // child reported invalid also marks this parser complete.
    switch( returnState )
    {
      case 63:
        state = 0;
      break;
      default:
      break;
    }
  }


  public boolean isComplete()
  {
    return state == 0;
  }

  /**
   * Parses each path given as an argument with one namespace-aware SAX reader feeding one
   * DocumentHandler.
   */
  public static void main( String[] args )
    throws
      IOException,
      ParserConfigurationException,
      SAXException
  {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    // external entities are not resolved
    factory.setFeature(
      "http://xml.org/sax/features/external-general-entities", false );
    factory.setFeature(
      "http://xml.org/sax/features/external-parameter-entities", false );

    XMLReader xmlReader = factory.newSAXParser().getXMLReader();
    DocumentHandler handler = new DocumentHandler();
    xmlReader.setContentHandler( handler );
    for( int i = 0; i<args.length; i++ )
    {
      // A fresh parser is pushed for every file, so no state from one file carries into the next,
      // and it is popped after the parse returns; an exception from any file propagates out of
      // main and ends the loop.
      handler.push( new PropertyListParser( handler ) );
      try( FileInputStream in = new FileInputStream( args[ i ] ) )
      {
        xmlReader.parse( new InputSource( in ) );
      }
      handler.pop();
    }
  }
}
