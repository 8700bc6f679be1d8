package com.misalia.basis.property;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandlerImpl;

/**
 * The router of a property list: a basis.markup.ContentHandlerImpl with the methods that the
 * property list handlers call. An attribute reaches the handler in place as beginElement, its
 * value and finishElement.
 */
class DocumentHandler extends ContentHandlerImpl implements ParseContext
{
  @Override
  public int replace( StateHandler handler, StateHandler replacement )
  {
    return compareNodes( handler, replacement );
  }

  /**
   * Index of the not yet consumed attribute of the current element, or -1.
   */
  public int indexOfAttribute( String uri, String localName )
  {
    return findChild( uri, localName );
  }

  public void consumeAttribute( int index )throws SAXParseException
  {
    setCurrent( index );
  }

  // The handler in place gets the event again; the origin does not choose among handlers.

  public void startElement(
    StateHandler origin, String uri, String localName, String qName,
    Attributes attributes )throws SAXParseException
  {
    addStartElement( -1, uri, localName, qName, attributes );
  }

  public void endElement( StateHandler origin, String uri, String localName, String qName )
    throws SAXParseException
  {
    addEndElement( -1, uri, localName, qName );
  }

  public void beginElement( StateHandler origin, String uri, String localName, String qName )
    throws SAXParseException
  {
    addEntity( -1, uri, localName, qName );
  }

  public void finishElement( StateHandler origin, String uri, String localName, String qName )
    throws SAXParseException
  {
    addComment( -1, uri, localName, qName );
  }

  public void characters( StateHandler origin, String text )throws SAXParseException
  {
    addText( -1, text );
  }
}
