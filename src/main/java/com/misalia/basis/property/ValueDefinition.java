/*
 * Holds one allowed value of a property: a label, a localized name and description, and a flag
 * marking it as the default. Setters report each change through notifyOwner, and appendXml and
 * toXml write the value-definition element. validate runs a rule chain made of the registry rules
 * for this class plus ValueDefinitionValidator, which compares the label with the owner's value
 * prefix. The static fields depend on one another, so their textual order fixes the order they are
 * initialized in.
 */
package com.misalia.basis.property;

import com.misalia.basis.message.Message;
import com.misalia.basis.label.DualLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.logging.TraceLogger;
import com.misalia.basis.util.xml.XmlWriter;
import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.validation.UniqueAnnotation;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.ValidationRule;

import java.io.IOException;
import java.util.List;

@EntityAnnotation( name =
  "ja;\"プロパティ値定義\";en;\"Property value definition\"" )
@SuppressWarnings( "MissortedModifiers" )
public final
class ValueDefinition
  implements DualLabeled
{
  private static final Class ownerClass = ValueDefinition.class;
  private static final TraceLogger logger =
    new TraceLogger( ownerClass );

  private static ValidationRule metadata;

  /**
   * Must run before the later static block and descriptorSet, which both read metadata; static
   * initializers run in textual order, so moving them above this block would capture null.
   */
  static
  {
    ValueDefinition.metadata =
      ValidationRegistry.getRules( ValueDefinition.class );
  }

  /**
   * The owner may be null, in which case setters skip notifying it.
   */
  ValueDefinition( Property owner )
  {
    this.owner = owner;
  }
  @EntityAnnotation( name = "ja;\"ラベル\";en;\"Label\"" )
  @UniqueAnnotation
  @Override
  public Label label()
  {
    return label;
  }
  public void setLabel( Label label )
  {
    this.label = label;
    notifyOwner();
  }
  @EntityAnnotation( name = "ja;\"名称\";en;\"Name\"" )
  @UniqueAnnotation
  @Override
  public LocalizedString getSource()
  {
    return this.name;
  }
  public void setName( LocalizedString name )
  {
    this.name = name;
    notifyOwner();
  }
  /** The same as getSource. */
  public LocalizedString getName()
  {
    return this.name;
  }
  public LocalizedString getDescription()
  {
    return this.description;
  }
  public void setDescription( LocalizedString description )
  {
    this.description = description;
    notifyOwner();
  }
  public boolean isDefaultValue()
  {
    return this.defaultValue;
  }
  public void setDefaultValue( boolean defaultValue )
  {
    this.defaultValue = defaultValue;
    notifyOwner();
  }
  /**
   * Collects messages from both rules in descriptorSet, passing null as the owner argument.
   */
  List<Message> validate()
  {
    return descriptorSet.collectMessages( this, null );
  }

  /**
   * Writes label and default as attributes and name as a nested element; an IOException from the
   * buffer is rethrown unchecked.
   */
  public void appendXml( Appendable buffer )
  {
    ByteUtils.checkNotNull(
      buffer, ValueDefinition.ownerClass, "appendXml", "buffer" );
    try
    {
      buffer.append( "<value-definition" );
      XmlWriter.appendAttribute( buffer, "label", this.label() );
      XmlWriter.appendAttribute( buffer, "default", this.isDefaultValue() );
      buffer.append( ">" );
      LocalizedString.appendTagged( buffer, "name", this.name );
      buffer.append( "</value-definition>" );
    }
    catch( IOException e )
    {
      throw new RuntimeException( e );
    }
  }
  /**
   * StringBuilder.append never throws IOException, so this path never reaches the RuntimeException
   * wrap.
   */
  public String toXml()
  {
    StringBuilder buffer = new StringBuilder();
    appendXml(buffer);
    return buffer.toString();
  }

  /**
   * Returns early without an owner; otherwise passes this definition to the owner's removeValue.
   */
  private void notifyOwner()
  {
    if( owner == null )
    {
      return;
    }
    owner.removeValue( this );
  }

  private Label label;
  private LocalizedString name;
  private LocalizedString description;
  private boolean defaultValue;

  private static final ValidationRule validationRule;

  static
  {
    validationRule =
      new ValueDefinitionValidator().addDependency( ValueDefinition.metadata );
  }

  private static RuleChain descriptorSet =
    new RuleChain
    (
      new ValidationRule[]
      {
        ValueDefinition.metadata,
        ValueDefinition.validationRule
      }
    );

  /**
   * Read directly by ValueDefinitionValidator to get the value prefix.
   */
  final Property owner;
}
