/*
 * Checks that a value definition's label, compared as its toString text, begins with its owning
 * property's value prefix, returning no messages when the prefix or label is null or the label
 * matches, and one message 007 naming owner, prefix and label otherwise.
 */
package com.misalia.basis.property;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.BaseRule;

class ValueDefinitionValidator
  extends BaseRule
{

  ValueDefinitionValidator()
  {
    super();
  }

  @Override
  public Message[] validate( Object subject, Object owner )
  {
    ValueDefinition v = ( ValueDefinition ) subject;
    String prefix = v.owner.getValuePrefix();
    if( prefix == null )
    {
      return Messages.NO_MESSAGES;
    }
    if( v.label() == null )
    {
      return Messages.NO_MESSAGES;
    }
    // For example prefix "SZ" with label "SZ1" passes, while label "XL1" yields the message.
    if( v.label().toString().startsWith( v.owner.getValuePrefix() ) )
    {
      return Messages.NO_MESSAGES;
    }
    Message vmsg =
      Messages.BUNDLE.create( "007",
        new Object[]{ v.owner, v.owner.getValuePrefix(), v.label() } );
    return new Message[]{ vmsg };
  }
}
