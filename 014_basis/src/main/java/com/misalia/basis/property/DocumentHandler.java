package com.misalia.basis.property;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns the reader's SAX events into StateHandler events for the handler in place, and keeps the
 * attributes of the elements that the handlers accepted.
 *
 * A handler accepts an element by calling startElement with it while the event is being handed
 * out; the element's attributes then stay current until the handler calls endElement. Names are
 * passed on interned, since the handlers compare them by reference. Text is collected and handed
 * out in one piece before the next start tag (unless it is only whitespace) and before every end
 * tag, even when empty.
 */
class DocumentHandler extends DefaultHandler implements ParseContext
{
  private final List<StateHandler> handlers = new ArrayList<StateHandler>();
  private final List<Attributes> attributeStack = new ArrayList<Attributes>();
  private final List<boolean[]> consumedStack = new ArrayList<boolean[]>();
  private final StringBuilder text = new StringBuilder();
  private boolean dispatching;

  public void push( StateHandler handler )
  {
    handlers.add( handler );
  }

  public StateHandler pop()
  {
    attributeStack.clear();
    consumedStack.clear();
    text.setLength( 0 );
    return handlers.remove( handlers.size() - 1 );
  }

  private StateHandler current()
  {
    return handlers.get( handlers.size() - 1 );
  }

  @Override
  public int replace( StateHandler handler, StateHandler replacement )
  {
    for( int i = handlers.size() - 1; i >= 0; i-- )
    {
      if( handlers.get( i ) == handler )
      {
        handlers.set( i, replacement );
        return i;
      }
    }
    throw new InternalError();
  }

  @Override
  public void startElement(
    String uri, String localName, String qName, Attributes attributes )throws SAXParseException
  {
    if( dispatching )
    {
      // a handler accepts this element: its attributes become current
      attributeStack.add( new AttributesImpl( attributes ) );
      consumedStack.add( new boolean[ attributes.getLength() ] );
      return;
    }
    dispatching = true;
    try
    {
      flushText( true );
      current().startElement( uri.intern(), localName.intern(), qName.intern(), attributes );
    }
    finally
    {
      dispatching = false;
    }
  }

  @Override
  public void endElement( String uri, String localName, String qName )throws SAXParseException
  {
    if( dispatching )
    {
      if( !attributeStack.isEmpty() )
      {
        attributeStack.remove( attributeStack.size() - 1 );
        consumedStack.remove( consumedStack.size() - 1 );
      }
      return;
    }
    dispatching = true;
    try
    {
      flushText( false );
      current().endElement( uri.intern(), localName.intern(), qName.intern() );
    }
    finally
    {
      dispatching = false;
    }
  }

  @Override
  public void characters( char[] ch, int start, int length )
  {
    text.append( ch, start, length );
  }

  private void flushText( boolean ignorable )throws SAXParseException
  {
    String value = text.toString();
    text.setLength( 0 );
    if( ignorable && value.trim().isEmpty() )
    {
      return;
    }
    current().characters( value );
  }

  /**
   * Index of the not yet consumed attribute of the current element, or -1.
   */
  public int indexOfAttribute( String uri, String localName )
  {
    if( attributeStack.isEmpty() )
    {
      return -1;
    }
    Attributes attributes = attributeStack.get( attributeStack.size() - 1 );
    boolean[] consumed = consumedStack.get( consumedStack.size() - 1 );
    for( int i = 0; i < attributes.getLength(); i++ )
    {
      if( !consumed[ i ] && uri.equals( attributes.getURI( i ) )
        && localName.equals( attributes.getLocalName( i ) ) )
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * Consumes the attribute at index: the handler in place gets its begin, value and finish.
   */
  public void consumeAttribute( int index )throws SAXParseException
  {
    Attributes attributes = attributeStack.get( attributeStack.size() - 1 );
    consumedStack.get( consumedStack.size() - 1 )[ index ] = true;
    String uri = attributes.getURI( index ).intern();
    String localName = attributes.getLocalName( index ).intern();
    String qName = attributes.getQName( index ).intern();
    current().beginElement( uri, localName, qName );
    current().characters( attributes.getValue( index ) );
    current().finishElement( uri, localName, qName );
  }

  // The handler in place gets the event again; the origin does not choose among handlers.

  public void startElement(
    StateHandler origin, String uri, String localName, String qName,
    Attributes attributes )throws SAXParseException
  {
    current().startElement( uri, localName, qName, attributes );
  }

  public void endElement( StateHandler origin, String uri, String localName, String qName )
    throws SAXParseException
  {
    current().endElement( uri, localName, qName );
  }

  public void beginElement( StateHandler origin, String uri, String localName, String qName )
    throws SAXParseException
  {
    current().beginElement( uri, localName, qName );
  }

  public void finishElement( StateHandler origin, String uri, String localName, String qName )
    throws SAXParseException
  {
    current().finishElement( uri, localName, qName );
  }

  public void characters( StateHandler origin, String text )throws SAXParseException
  {
    current().characters( text );
  }
}
