package com.misalia.basis.property;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.basis.markup.ContentHandler;

/**
 * A state machine over one element. A child started with startChild takes this handler's place
 * in the context; once it is done, the dispatch methods give the place back to the parent, tell
 * it the child finished under the child's return state and hand it the event. An attribute
 * arrives as beginElement, characters and finishElement.
 */
abstract class StateHandler implements ContentHandler
{
  protected final ParseContext context;
  protected final StateHandler parent;
  protected final int returnState;

  protected StateHandler( ParseContext context, StateHandler parent, int returnState )
  {
    this.context = context;
    this.parent = parent;
    this.returnState = returnState;
  }

  public abstract DocumentHandler getDelegate();

  public abstract void startElement(
    String uri, String localName, String qName, Attributes attributes )throws SAXParseException;

  public abstract void endElement( String uri, String localName, String qName )throws SAXParseException;

  public abstract void beginElement( String uri, String localName, String qName )throws SAXParseException;

  public abstract void finishElement( String uri, String localName, String qName )throws SAXParseException;

  public abstract void characters( String text )throws SAXParseException;

  // the attribute events of basis.markup.ContentHandlerImpl

  public void entity( String uri, String localName, String qName )throws SAXParseException
  {
    beginElement( uri, localName, qName );
  }

  public void comment( String uri, String localName, String qName )throws SAXParseException
  {
    finishElement( uri, localName, qName );
  }

  public abstract void onChildFinished( Object source, int returnState, boolean valid );

  protected void startChild(
    StateHandler child, String uri, String localName, String qName,
    Attributes attributes )throws SAXParseException
  {
    context.replace( this, child );
    child.startElement( uri, localName, qName, attributes );
  }

  /**
   * Returns the parent in the place of source, or null when there is none to take the event.
   */
  private static StateHandler resume( StateHandler source, StateHandler parent )
  {
    if( parent == null )
    {
      return null;
    }
    source.context.replace( source, parent );
    parent.onChildFinished( source, source.returnState, true );
    return parent;
  }

  protected void dispatchStartElement(
    StateHandler source, StateHandler parent, String uri, String localName, String qName,
    Attributes attributes )throws SAXParseException
  {
    if( resume( source, parent ) != null )
    {
      parent.startElement( uri, localName, qName, attributes );
    }
  }

  protected void dispatchEndElement(
    StateHandler source, StateHandler parent, String uri, String localName, String qName )
    throws SAXParseException
  {
    if( resume( source, parent ) != null )
    {
      parent.endElement( uri, localName, qName );
    }
  }

  protected void dispatchBeginElement(
    StateHandler source, StateHandler parent, String uri, String localName, String qName )
    throws SAXParseException
  {
    if( resume( source, parent ) != null )
    {
      parent.beginElement( uri, localName, qName );
    }
  }

  protected void dispatchFinishElement(
    StateHandler source, StateHandler parent, String uri, String localName, String qName )
    throws SAXParseException
  {
    if( resume( source, parent ) != null )
    {
      parent.finishElement( uri, localName, qName );
    }
  }

  protected void dispatchCharacters( StateHandler source, StateHandler parent, String text )
    throws SAXParseException
  {
    if( resume( source, parent ) != null )
    {
      parent.characters( text );
    }
  }

  // An element or attribute that the current state does not expect is skipped.
  protected void skipStartText( String qName )
  {
  }

  protected void skipEndText( String qName )
  {
  }

  protected void skipBeginText( String qName )
  {
  }

  protected void skipFinishText( String qName )
  {
  }
}
