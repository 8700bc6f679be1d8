package com.misalia.basis.property;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.lang.Factory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * The properties of the members of a dimension, in order. A member keeps only the values it sets
 * (its substitutions); resolve fills in the defaults of the properties.
 */
public final class PropertyList
{
  private final Pool<Property> properties = pool( () -> new Property( this ) );

  /** A list whose createNew adds the new element at its end. */
  static <T> Pool<T> pool( Factory<T> factory )
  {
    return new OwnerRef<T>( factory )
    {
      @Override
      public T createNew()
      {
        return addNew();
      }
    };
  }

  /** The properties, in order; createNew adds one. */
  public Pool<Property> getProperties()
  {
    return properties;
  }

  /** The same as getProperties. */
  public Pool<Property> getItems()
  {
    return properties;
  }

  /** The same as getProperties. */
  public Pool<Property> getDefinitions()
  {
    return properties;
  }

  /** The property with the label; null when there is none. */
  public Property find( Label label )
  {
    return Label.find( properties, label );
  }

  /** The same as find. */
  public Property getProperty( Label label )
  {
    return find( label );
  }

  /**
   * For each property, by its label's text, the names of its values by their labels' text, in
   * order.
   */
  public Map<String, Map<String, LocalizedString>> getNameTable()
  {
    Map<String, Map<String, LocalizedString>> table = new LinkedHashMap<String, Map<String, LocalizedString>>();
    for( Property property : properties )
    {
      Map<String, LocalizedString> names = new LinkedHashMap<String, LocalizedString>();
      for( ValueDefinition value : property.getValues() )
      {
        names.put( String.valueOf( value.label() ), value.getName() );
      }
      table.put( String.valueOf( property.label() ), names );
    }
    return table;
  }

  /**
   * The value of every property for a member with the substitutions (null for none): its own
   * value, else the property's default. Properties without either are left out.
   */
  public Map<Label, Label> resolve( Map<Label, Label> substitutions )
  {
    final Map<Label, Label> result = new LinkedHashMap<>();
    for( Property property : properties )
    {
      Label value = substitutions == null ? null : substitutions.get( property.label() );
      if( value == null )
      {
        value = property.getDefaultValue();
      }
      if( value != null )
      {
        result.put( property.label(), value );
      }
    }
    return result;
  }

  /**
   * The errors of a member's substitutions: one 008 message for each property that does not
   * accept the member's value (its own, else the property's default), in the properties' order.
   */
  public List<Message> validate( Map<Label, Label> substitutions )
  {
    final Map<Label, Label> values = resolve( substitutions );
    final List<Message> errors = new ArrayList<>();
    for( Property property : properties )
    {
      final Label value = values.get( property.label() );
      if( !property.accepts( value ) )
      {
        errors.add( Messages.BUNDLE.create( "008", new Object[]{ property, value } ) );
      }
    }
    return errors;
  }

  /** The same as resolve. */
  public Map<Label, Label> withDefaults( Map<Label, Label> substitutions )
  {
    return resolve( substitutions );
  }

  /** The same as resolve. */
  public Map<Label, Label> toValueMap( Map<Label, Label> substitutions )
  {
    return resolve( substitutions );
  }

  /**
   * The substitutions of a member merged into another's: the second's own values, labels of
   * other keys (such as the member type) included, and for each property of this list that the
   * second leaves without value, the first's.
   */
  public Map<Label, Label> merge( Map<Label, Label> first, Map<Label, Label> second )
  {
    final Map<Label, Label> result = new LinkedHashMap<>();
    for( Property property : properties )
    {
      Label value = second == null ? null : second.get( property.label() );
      if( value == null && first != null )
      {
        value = first.get( property.label() );
      }
      if( value != null )
      {
        result.put( property.label(), value );
      }
    }
    if( second != null )
    {
      second.forEach( ( key, value ) -> {
        if( value != null )
        {
          result.putIfAbsent( key, value );
        }
      } );
    }
    return result;
  }

  private final List<ListDataListener> listeners = new ArrayList<>();

  /** The listener hears properties added, removed or moved, and changes of a property. */
  public void addListDataListener( ListDataListener listener )
  {
    listeners.add( listener );
    properties.addListDataListener( listener );
  }

  public void removeListDataListener( ListDataListener listener )
  {
    listeners.remove( listener );
    properties.removeListDataListener( listener );
  }

  /** Tells the listeners that a property or a value changed. */
  void changed()
  {
    final ListDataEvent event = new ListDataEvent( this, ListDataEvent.CONTENTS_CHANGED, 0, properties.size() - 1 );
    for( ListDataListener listener : listeners )
    {
      listener.contentsChanged( event );
    }
  }

  public void appendXml( Appendable buffer )
  {
    try
    {
      buffer.append( "<property-list>" );
      for( Property property : properties )
      {
        property.appendXml( buffer );
      }
      buffer.append( "</property-list>" );
    }
    catch( IOException e )
    {
      throw new RuntimeException( e );
    }
  }
}
