package com.misalia.basis.property;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;

/**
 * A property of the members of a dimension: its label, name, value type and the values it allows.
 * A value definition that changes tells its property, which tells its list.
 */
public final class Property
  implements Labeled
{
  private final PropertyList owner;

  private Label label;
  private LocalizedString name;
  private LocalizedString description;
  private String valuePrefix;
  private boolean valuesEditable;
  private boolean reserved;
  private boolean notNull;
  private boolean system;
  private boolean extensible;
  private boolean visible;
  private boolean enabled;
  private ValueType valueType;
  private PropertyKind kind;
  private Label defaultValue;

  private final Pool<ValueDefinition> values = PropertyList.pool( () -> new ValueDefinition( this ) );

  Property( PropertyList owner )
  {
    this.owner = owner;
  }

  @Override
  public Label label()
  {
    return label;
  }

  public void setLabel( Label label )
  {
    this.label = label;
    changed();
  }

  public LocalizedString getName()
  {
    return name;
  }

  public void setName( LocalizedString name )
  {
    this.name = name;
    changed();
  }

  public LocalizedString getDescription()
  {
    return description;
  }

  public void setDescription( LocalizedString description )
  {
    this.description = description;
    changed();
  }

  /** Every value label must start with the prefix; null allows any label. */
  public String getValuePrefix()
  {
    return valuePrefix;
  }

  public void setValuePrefix( String valuePrefix )
  {
    this.valuePrefix = valuePrefix;
    changed();
  }

  public boolean isValuesEditable()
  {
    return valuesEditable;
  }

  public void setValuesEditable( Boolean valuesEditable )
  {
    this.valuesEditable = Boolean.TRUE.equals( valuesEditable );
    changed();
  }

  public boolean isReserved()
  {
    return reserved;
  }

  public void setReserved( Boolean reserved )
  {
    this.reserved = Boolean.TRUE.equals( reserved );
    changed();
  }

  public boolean isNotNull()
  {
    return notNull;
  }

  public void setNotNull( Boolean notNull )
  {
    this.notNull = Boolean.TRUE.equals( notNull );
    changed();
  }

  public boolean isSystem()
  {
    return system;
  }

  public void setSystem( boolean system )
  {
    this.system = system;
    changed();
  }

  /** Whether the property is shown to the user. */
  public void setVisible( boolean visible )
  {
    this.visible = visible;
    changed();
  }

  /** Whether the user may set the property's values on members. */
  public void setEnabled( boolean enabled )
  {
    this.enabled = enabled;
    changed();
  }

  /** Whether values may be added to a system property. */
  public boolean isExtensible()
  {
    return extensible;
  }

  public void setExtensible( boolean extensible )
  {
    this.extensible = extensible;
    changed();
  }

  public ValueType getValueType()
  {
    return valueType;
  }

  public void setValueType( ValueType valueType )
  {
    this.valueType = valueType;
    changed();
  }

  public PropertyKind getKind()
  {
    return kind;
  }

  public void setKind( PropertyKind kind )
  {
    this.kind = kind;
    changed();
  }

  /** The value that a member without one of its own takes; null for none. */
  public Label getDefaultValue()
  {
    return defaultValue;
  }

  public void setDefaultValue( Label defaultValue )
  {
    this.defaultValue = defaultValue;
    changed();
  }

  /** The allowed values, in order; createNew adds one. */
  public Pool<ValueDefinition> getValues()
  {
    return values;
  }

  /** The value definition with the label; null when there is none. */
  public ValueDefinition findValue( Label value )
  {
    return Label.find( values, value );
  }

  /**
   * Whether a member may hold the value for this property: no value unless the property is not
   * null; an enumeration only one of its defined values; a text any value.
   */
  public boolean accepts( Label value )
  {
    if( value == null )
    {
      return !notNull;
    }
    if( valueType == ValueType.ENUM )
    {
      return findValue( value ) != null;
    }
    return true;
  }

  /** Called by a value definition of this property when it changed. */
  void removeValue( ValueDefinition value )
  {
    changed();
  }

  private void changed()
  {
    if( owner != null )
    {
      owner.changed();
    }
  }

  public void appendXml( Appendable buffer )
  {
    try
    {
      buffer.append( "<property" );
      XmlWriter.appendAttribute( buffer, "label", label );
      XmlWriter.appendAttribute( buffer, "type", valueType == null ? null : valueType.name() );
      XmlWriter.appendAttribute( buffer, "value-prefix", valuePrefix );
      XmlWriter.appendAttribute( buffer, "values-editable", valuesEditable );
      XmlWriter.appendAttribute( buffer, "reserved", reserved );
      XmlWriter.appendAttribute( buffer, "not-null", notNull );
      buffer.append( ">" );
      LocalizedString.appendTagged( buffer, "name", name );
      for( ValueDefinition value : values )
      {
        value.appendXml( buffer );
      }
      buffer.append( "</property>" );
    }
    catch( IOException e )
    {
      throw new RuntimeException( e );
    }
  }

  @Override
  public String toString()
  {
    return String.valueOf( label );
  }
}
