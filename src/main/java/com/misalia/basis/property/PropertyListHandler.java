/*
 * Builds a PropertyList from SAX-style events by walking an integer state machine over one
 * property-list element, its property children and each property's value-definition children. A
 * property-list start creates the list, each property start adds and binds a Property, and each
 * value-definition start adds and binds a ValueDefinition under that property. Optional attributes
 * are taken in a fixed order (label, type, not-null, reserved, values-editable, value-prefix for a
 * property; label, default for a value definition), each read through a beginElement, characters
 * and finishElement triple. An absent attribute is skipped by moving to the next state and
 * forwarding the same event. The end of property-list sets state 0, which isComplete reports.
 */
package com.misalia.basis.property;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.markup.StringParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * State machine that reads a property-list element and builds the
 * property list with its properties and value definitions.
 */
class PropertyListHandler extends StateHandler
{
  /**
   * Answers the attribute lookups (indexOfAttribute, consumeAttribute) and receives every event
   * this handler forwards again after a state change.
   */
  protected final DocumentHandler delegate;

  /**
   * Current position in the grammar: 48 before property-list and 0 once it has closed; the other
   * values are described at the cases of the event methods.
   */
  private int state;
  /**
   * Raw texts as last read; name and label serve both the property and its value definitions, so
   * each holds only the latest text and is applied at once to whatever object is bound at that
   * moment.
   */
  private String defaultFlag;
  private String label;
  private String name;
  private String notNull;
  private String reserved;
  private String type;
  private String valuePrefix;
  private String valuesEditable;
  /**
   * Names from the last start, end, begin or finish event, written before the switch in each of
   * those methods; characters leaves them unchanged.
   */
  protected String currentUri;
  protected String currentLocalName;
  protected String currentQName;

  @Override
  public final DocumentHandler getDelegate()
  {
    return delegate;
  }

  /**
   * parent, context and returnState go to StateHandler; delegate is kept for attribute lookups and
   * forwarded events.
   */
  public PropertyListHandler(
    StateHandler parent,
    ParseContext context,
    DocumentHandler delegate,
    int returnState)
  {
    super( context, parent, returnState );
    this.delegate = delegate;
    // 48 is the entry state: only a property-list start moves on, and any other start element is
    // skipped.
    this.state = 48;
  }
  /**
   * Top-level form with no parent and return state -1; the delegate also serves as the parse
   * context, which requires DocumentHandler to be a ParseContext.
   */
  public PropertyListHandler( DocumentHandler delegate )
  {
    this( null, delegate, delegate, -1 );
  }

  /**
   * Parses the latest name text through the shared StringParser and stores it on the value
   * definition opened by the last value-definition start.
   */
  private void applyNameToValueDefinition()
  {
    valueDefinition.setName(
      builder.parse( LocalizedString.FACTORY, this.name ) );
  }

  /**
   * Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" gives true while
   * "yes", "1" or null give false; the reserved, not-null and values-editable flags follow the
   * same rule.
   */
  private void applyDefault()
  {
    valueDefinition.setDefaultValue( Boolean.valueOf( this.defaultFlag ) );
  }

  /**
   * Wraps the label text with Label.of and stores it on the bound value definition, not on the
   * property.
   */
  private void applyLabelToValueDefinition()
  {
    valueDefinition.setLabel( Label.of( this.label ) );
  }

  /**
   * Adds a new entry to the current property's values and binds to it, so property must already be
   * set.
   */
  private void openValueDefinition()
  {
    // Only states 3 and 4 reach this, and both lie inside a property opened earlier, so property
    // is set; the new definition replaces any earlier one as the binding.
    this.valueDefinition = property.getValues().addNew();
  }

  private void applyNameToProperty()
  {
    this.property.setName(
      builder.parse( LocalizedString.FACTORY, this.name ) );
  }

  private void applyValuePrefix()
  {
    this.property.setValuePrefix( this.valuePrefix );
  }

  private void applyValuesEditable()
  {
    this.property.setValuesEditable( Boolean.valueOf( this.valuesEditable ) );
  }

  private void applyReserved()
  {
    this.property.setReserved( Boolean.valueOf( this.reserved ) );
  }

  private void applyNotNull()
  {
    this.property.setNotNull( Boolean.valueOf( this.notNull ) );
  }

  /**
   * ValueType.parse returns null for null text and throws AggregateFailure for text that is not
   * exactly a constant name, so a bad type attribute aborts the event with that failure.
   */
  private void applyType()
  {
    this.property.setValueType( ValueType.parse( this.type ) );
  }

  private void applyLabel()
  {
    this.property.setLabel( Label.of( this.label ) );
  }

  /**
   * Adds a new entry to the list and binds to it.
   */
  private void openProperty()
  {
    // Called only from states 1 and 2, which follow initPropertyList in state 48, so propertyList
    // is set; property stays bound until the next property start.
    this.property = propertyList.getProperties().addNew();
  }

  private void initPropertyList()
  {
    // Runs only on the property-list start in state 48, which is never entered again, so each
    // handler builds a single list.
    propertyList = new PropertyList();
  }

  /**
   * Each start element either opens an expected element, ends an optional step by falling through
   * to the next state, or is skipped with skipStartText when the current state has no use for it.
   */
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
      // State 0: the list has closed, so events go to dispatchStartElement with this handler and
      // its parent instead of being read here.
      case 0:
        dispatchStartElement(
          this, parent, uri, localName, qName, attributes );
      break;
      // State 1: inside the list with no property open; a property start opens one and any other
      // element is skipped.
      case 1:
        if( uri == "" && localName == "property" )
        {
          delegate.startElement( uri, localName, qName, attributes );
          {
            openProperty();
          }
          // 43 begins the property's attribute chain with label.
          state = 43;
        }
        else
        {
          skipStartText( qName );
        }
      break;
      // State 2: right after the list start. A property start is handled as in state 1; any other
      // event moves to 1 and is forwarded again, so state 2 is left on the first event of any
      // kind.
      case 2:
        if( uri == "" && localName == "property" )
        {
          delegate.startElement( uri, localName, qName, attributes );
          {
            openProperty();
          }
          state = 43;
        }
        else
        {
          state = 1;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      break;
      // States 3 and 4 mirror 1 and 2 for value definitions inside an open property: 4 is entered
      // after the property's name step, 3 after a value definition closes or once 4 falls through.
      case 3:
        if( uri == "" && localName == "value-definition" )
        {
          delegate.startElement( uri, localName, qName, attributes );
          {
            openValueDefinition();
          }
          // 14 begins the value definition's attribute chain with label.
          state = 14;
        }
        else
        {
          skipStartText( qName );
        }
      break;
      case 4:
        if( uri == "" && localName == "value-definition" )
        {
          delegate.startElement( uri, localName, qName, attributes );
          {
            openValueDefinition();
          }
          state = 14;
        }
        else
        {
          state = 3;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      break;
      // State 6: after the value definition's label and default; an optional name element may
      // follow, otherwise the event falls to state 5, where only the value-definition end is
      // accepted.
      case 6:
        if( uri == "" && localName == "name" )
        {
          delegate.startElement( uri, localName, qName, attributes );
          state = 8;
        }
        else
        {
          state = 5;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      break;
      // States 10, 14, 23, 27, 31, 35, 39 and 43 share one pattern: if indexOfAttribute finds the
      // named attribute (index 0 or more), it is consumed and the event is forwarded with the
      // state unchanged, and the state moves on only when beginElement names that attribute; a
      // result below 0 moves straight to the next step before forwarding. For default, 10 becomes
      // 12 on beginElement, 11 on its text and 6 on finishElement.
      case 10:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "default" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
        else
        {
          state = 6;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      }
      break;
      case 14:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "label" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
        else
        {
          state = 10;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      }
      break;
      // State 19: after the property's attributes; an optional name element comes first, with 21
      // awaiting its text, otherwise the event falls to state 4.
      case 19:
        if( uri == "" && localName == "name" )
        {
          delegate.startElement( uri, localName, qName, attributes );
          state = 21;
        }
        else
        {
          state = 4;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      break;
      case 23:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "value-prefix" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
        else
        {
          state = 19;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      }
      break;
      case 27:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "values-editable" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
        else
        {
          state = 23;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      }
      break;
      case 31:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "reserved" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
        else
        {
          state = 27;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      }
      break;
      case 35:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "not-null" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
        else
        {
          state = 31;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      }
      break;
      case 39:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "type" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
        else
        {
          state = 35;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      }
      break;
      // Property attributes fall through in this order: 43 label, 39 type, 35 not-null, 31
      // reserved, 27 values-editable, 23 value-prefix, then 19 for the name element.
      case 43:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "label" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
        else
        {
          state = 39;
          delegate.startElement( parent, uri, localName, qName, attributes );
        }
      }
      break;
      // State 48: only a property-list start in the empty namespace creates the list and moves to
      // 2; elements before it are skipped.
      case 48:
        if( uri == "" && localName == "property-list" )
        {
          delegate.startElement( uri, localName, qName, attributes );
          {
            initPropertyList();
          }
          state = 2;
        }
        else
        {
          skipStartText( qName );
        }
      break;
      // Any other state, for example 5, 8 or 45, ignores a start element through skipStartText.
      default:
        skipStartText( qName );
      break;
    }
  }

  /**
   * End events close elements: 1 accepts property-list, 3 property, 5 value-definition, 7 and 20
   * name, and the optional-step states fall through as in startElement, so an end in state 2, 4, 6
   * or 19 moves on and is forwarded again.
   */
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
      // Closing the list is the only way to reach 0, which makes isComplete true.
      case 1:
        if( uri == "" && localName == "property-list" )
        {
          delegate.endElement( uri, localName, qName );
          state = 0;
        }
        else
        {
          skipEndText( qName );
        }
      break;
      // An empty list leaves 2 for 1 here; the property-list end itself is accepted only in state
      // 1.
      case 2:
        state = 1;
        delegate.endElement( parent, uri, localName, qName );
      break;
      case 3:
        if( uri == "" && localName == "property" )
        {
          delegate.endElement( uri, localName, qName );
          state = 1;
        }
        else
        {
          skipEndText( qName );
        }
      break;
      case 4:
        state = 3;
        delegate.endElement( parent, uri, localName, qName );
      break;
      case 5:
        if( uri == "" && localName == "value-definition" )
        {
          delegate.endElement( uri, localName, qName );
          state = 3;
        }
        else
        {
          skipEndText( qName );
        }
      break;
      case 6:
        state = 5;
        delegate.endElement( parent, uri, localName, qName );
      break;
      // Closes the name element of a value definition; 7 was set when its text arrived in state 8.
      case 7:
        if( uri == "" && localName == "name" )
        {
          delegate.endElement( uri, localName, qName );
          state = 5;
        }
        else
        {
          skipEndText( qName );
        }
      break;
      // The same attribute lookup runs for every event type, so a property or value definition
      // with no child elements still passes through its whole attribute chain when its end
      // arrives.
      case 10:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "default" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.endElement( parent, uri, localName, qName );
        }
        else
        {
          state = 6;
          delegate.endElement( parent, uri, localName, qName );
        }
      }
      break;
      case 14:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "label" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.endElement( parent, uri, localName, qName );
        }
        else
        {
          state = 10;
          delegate.endElement( parent, uri, localName, qName );
        }
      }
      break;
      case 19:
        state = 4;
        delegate.endElement( parent, uri, localName, qName );
      break;
      // State 20 is set after the property's name text; its end moves to 4, where value
      // definitions may start.
      case 20:
        if( uri == "" && localName == "name" )
        {
          delegate.endElement( uri, localName, qName );
          state = 4;
        }
        else
        {
          skipEndText( qName );
        }
      break;
      case 23:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "value-prefix" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.endElement( parent, uri, localName, qName );
        }
        else
        {
          state = 19;
          delegate.endElement( parent, uri, localName, qName );
        }
      }
      break;
      case 27:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "values-editable" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.endElement( parent, uri, localName, qName );
        }
        else
        {
          state = 23;
          delegate.endElement( parent, uri, localName, qName );
        }
      }
      break;
      case 31:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "reserved" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.endElement( parent, uri, localName, qName );
        }
        else
        {
          state = 27;
          delegate.endElement( parent, uri, localName, qName );
        }
      }
      break;
      case 35:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "not-null" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.endElement( parent, uri, localName, qName );
        }
        else
        {
          state = 31;
          delegate.endElement( parent, uri, localName, qName );
        }
      }
      break;
      case 39:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "type" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.endElement( parent, uri, localName, qName );
        }
        else
        {
          state = 35;
          delegate.endElement( parent, uri, localName, qName );
        }
      }
      break;
      case 43:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "label" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.endElement( parent, uri, localName, qName );
        }
        else
        {
          state = 39;
          delegate.endElement( parent, uri, localName, qName );
        }
      }
      break;
      default:
        skipEndText( qName );
      break;
    }
  }

  /**
   * Begin events announce an attribute: each chain state moves to its text state when the name
   * matches (43 label to 45, 39 type to 41, down to 10 default to 12), and any other name moves to
   * the next step before the event is forwarded.
   */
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
      case 2:
        state = 1;
        delegate.beginElement( parent, uri, localName, qName );
      break;
      case 4:
        state = 3;
        delegate.beginElement( parent, uri, localName, qName );
      break;
      case 6:
        state = 5;
        delegate.beginElement( parent, uri, localName, qName );
      break;
      case 10:
        if( uri == "" && localName == "default" )
        {
          state = 12;
        }
        else
        {
          state = 6;
          delegate.beginElement( parent, uri, localName, qName );
        }
      break;
      case 14:
        if( uri == "" && localName == "label" )
        {
          state = 16;
        }
        else
        {
          state = 10;
          delegate.beginElement( parent, uri, localName, qName );
        }
      break;
      case 19:
        state = 4;
        delegate.beginElement( parent, uri, localName, qName );
      break;
      case 23:
        if( uri == "" && localName == "value-prefix" )
        {
          state = 25;
        }
        else
        {
          state = 19;
          delegate.beginElement( parent, uri, localName, qName );
        }
      break;
      case 27:
        if( uri == "" && localName == "values-editable" )
        {
          state = 29;
        }
        else
        {
          state = 23;
          delegate.beginElement( parent, uri, localName, qName );
        }
      break;
      case 31:
        if( uri == "" && localName == "reserved" )
        {
          state = 33;
        }
        else
        {
          state = 27;
          delegate.beginElement( parent, uri, localName, qName );
        }
      break;
      case 35:
        if( uri == "" && localName == "not-null" )
        {
          state = 37;
        }
        else
        {
          state = 31;
          delegate.beginElement( parent, uri, localName, qName );
        }
      break;
      case 39:
        if( uri == "" && localName == "type" )
        {
          state = 41;
        }
        else
        {
          state = 35;
          delegate.beginElement( parent, uri, localName, qName );
        }
      break;
      case 43:
        if( uri == "" && localName == "label" )
        {
          state = 45;
        }
        else
        {
          state = 39;
          delegate.beginElement( parent, uri, localName, qName );
        }
      break;
      default:
        skipBeginText( qName );
      break;
    }
  }

  /**
   * Finish events end an attribute: a state whose text has arrived (44, 40, 36, 32, 28, 24, 15,
   * 11) moves to the next chain state when the name matches, so 44 for label goes to 39 and 11 for
   * default goes to 6; other names are skipped.
   */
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
      case 2:
        state = 1;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 4:
        state = 3;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 6:
        state = 5;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 10:
        state = 6;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 11:
        if( uri == "" && localName == "default" )
        {
          state = 6;
        }
        else
        {
          skipFinishText( qName );
        }
      break;
      case 14:
        state = 10;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 15:
        if( uri == "" && localName == "label" )
        {
          state = 10;
        }
        else
        {
          skipFinishText( qName );
        }
      break;
      case 19:
        state = 4;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 23:
        state = 19;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 24:
        if( uri == "" && localName == "value-prefix" )
        {
          state = 19;
        }
        else
        {
          skipFinishText( qName );
        }
      break;
      case 27:
        state = 23;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 28:
        if( uri == "" && localName == "values-editable" )
        {
          state = 23;
        }
        else
        {
          skipFinishText( qName );
        }
      break;
      case 31:
        state = 27;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 32:
        if( uri == "" && localName == "reserved" )
        {
          state = 27;
        }
        else
        {
          skipFinishText( qName );
        }
      break;
      case 35:
        state = 31;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 36:
        if( uri == "" && localName == "not-null" )
        {
          state = 31;
        }
        else
        {
          skipFinishText( qName );
        }
      break;
      case 39:
        state = 35;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 40:
        if( uri == "" && localName == "type" )
        {
          state = 35;
        }
        else
        {
          skipFinishText( qName );
        }
      break;
      case 43:
        state = 39;
        delegate.finishElement( parent, uri, localName, qName );
      break;
      case 44:
        if( uri == "" && localName == "label" )
        {
          state = 39;
        }
        else
        {
          skipFinishText( qName );
        }
      break;
      default:
        skipFinishText( qName );
      break;
    }
  }

  /**
   * Text is stored only in text-awaiting states, each of which saves it in its field, moves to the
   * matching finished state and applies it at once to the bound object; in chain states text
   * triggers the fall-through like any other event.
   */
  @Override
  public void characters( String text )throws SAXParseException
  {
    switch( this.state )
    {
      case 0:
        dispatchCharacters( this, parent, text );
      break;
      case 2:
        state = 1;
        delegate.characters( parent, text );
      break;
      case 4:
        state = 3;
        delegate.characters( parent, text );
      break;
      case 6:
        state = 5;
        delegate.characters( parent, text );
      break;
      // State 8: text of a value definition's name element; it overwrites the shared name field,
      // then sets the name on the bound value definition.
      case 8:
        this.name = text;
        state = 7;
        applyNameToValueDefinition();
      break;
      case 10:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "default" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.characters( parent, text );
        }
        else
        {
          state = 6;
          delegate.characters( parent, text );
        }
      }
      break;
      // Default attribute text; for example "true" marks the bound value definition as the
      // default, then state 11 waits for the finish of default.
      case 12:
        this.defaultFlag = text;
        state = 11;
        applyDefault();
      break;
      case 14:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "label" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.characters( parent, text );
        }
        else
        {
          state = 10;
          delegate.characters( parent, text );
        }
      }
      break;
      case 16:
        this.label = text;
        state = 15;
        applyLabelToValueDefinition();
      break;
      case 19:
        state = 4;
        delegate.characters( parent, text );
      break;
      // State 21: text of the property's own name element, applied to the property rather than to
      // a value definition.
      case 21:
        this.name = text;
        state = 20;
        applyNameToProperty();
      break;
      case 23:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "value-prefix" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.characters( parent, text );
        }
        else
        {
          state = 19;
          delegate.characters( parent, text );
        }
      }
      break;
      case 25:
        this.valuePrefix = text;
        state = 24;
        applyValuePrefix();
      break;
      case 27:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "values-editable" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.characters( parent, text );
        }
        else
        {
          state = 23;
          delegate.characters( parent, text );
        }
      }
      break;
      case 29:
        this.valuesEditable = text;
        state = 28;
        applyValuesEditable();
      break;
      case 31:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "reserved" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.characters( parent, text );
        }
        else
        {
          state = 27;
          delegate.characters( parent, text );
        }
      }
      break;
      case 33:
        this.reserved = text;
        state = 32;
        applyReserved();
      break;
      case 35:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "not-null" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.characters( parent, text );
        }
        else
        {
          state = 31;
          delegate.characters( parent, text );
        }
      }
      break;
      case 37:
        this.notNull = text;
        state = 36;
        applyNotNull();
      break;
      case 39:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "type" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.characters( parent, text );
        }
        else
        {
          state = 35;
          delegate.characters( parent, text );
        }
      }
      break;
      // The state is already 40 when applyType throws for an unknown value such as "enum".
      case 41:
        this.type = text;
        state = 40;
        applyType();
      break;
      case 43:
      {
        int requestedAttr;
        if( ( requestedAttr = delegate.indexOfAttribute(
          "", "label" ) ) >= 0 )
        {
          delegate.consumeAttribute( requestedAttr );
          delegate.characters( parent, text );
        }
        else
        {
          state = 39;
          delegate.characters( parent, text );
        }
      }
      break;
      case 45:
        this.label = text;
        state = 44;
        applyLabel();
      break;
      // Any other state drops the text, so whitespace between elements in state 1, 3 or 5 is
      // ignored.
      default:
      break;
    }
  }

  /**
   * No shown path of this class starts a child handler, so there is nothing to react to here.
   */
  @Override
  public void onChildFinished(
    Object source, int returnState, boolean valid )
  {
  }


  /**
   * True only after the property-list end was accepted in state 1.
   */
  public boolean isComplete()
  {
    return state == 0;
  }

  /**
   * Shared parser for name texts, used for both property and value-definition names.
   */
  private StringParser builder = new StringParser();
  /**
   * Null until the property-list start, then the list every property is added to.
   */
  private PropertyList propertyList;

    /**
     * Returns the list as built so far: null before the property-list start and possibly partly
     * filled while parsing is still under way.
     */
    PropertyList getPropertyList()
    {
        return propertyList;
    }

  /**
   * Property opened by the latest property start; its attribute and name texts are applied to it
   * and value definitions are added to its values.
   */
  private Property property;
  /**
   * Value definition opened by the latest value-definition start, the target of its label, default
   * and name.
   */
  private ValueDefinition valueDefinition;
}
