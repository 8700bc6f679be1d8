package com.misalia.basis.validation;

import com.misalia.basis.markup.LocalizedStrings;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.ByteUtils;

/**
 * <p> Generates application specific messages used by validation engine. </p>
 *
 * <p> <i>This class declares final static methods and is not designed to be
 * inherited</i> </p>
 *
 * @see ValidationRegistry#messageFor(java.lang.Class, java.lang.String)
 */
public final class ValidationMessages {

  /**
   * Leaves only the errors in the messages of a change that was asked for without confirmation
   * of its notices, so that only errors refuse it.
   */
  public final static void markValidateOnly(java.util.List<Message> messages){
    com.misalia.basis.message.MessageUtils.removeNonErrors(messages);
  }

  public final static Message entityMessage(Class entityClass, Object code){
    // Message "006" takes the entity name, then the code.
    return MessageSource.INSTANCE.createMessage("006", new Object[]{nameKeyOf(entityClass), code});
  }

  public final static Message propertyMessage(Class entityClass, Object property){
    return MessageSource.INSTANCE.createMessage("005", new Object[]{nameKeyOf(entityClass),property});
  }

  /**
   * The error that the entity named by the item cannot be removed (message "007": entity name,
   * item).
   */
  public final static Message error(Class entityClass, Object item){
    return MessageSource.INSTANCE.createMessage("007", new Object[]{nameKeyOf(entityClass), item});
  }

  /**
   * The notice that asks to confirm the removal of the entity named by the item (message "008":
   * entity name, item).
   */
  public final static Message notice(Class entityClass, Object item){
    return MessageSource.INSTANCE.createMessage("008", new Object[]{nameKeyOf(entityClass), item});
  }

  /**
   * Looking up the name builds and caches the entity descriptor, and the first use loads the
   * registry.
   */
  static Object nameKeyOf(Class entityClass){
    Object name=null;
    name=ValidationRegistry.getEntityName(entityClass);
    // Only a null name falls back to the class name; an empty localized name is kept as is.
    if(name == null){
      name=entityClass.getName();
    }
    return name;
  }

  static LocalizedStrings entityNameOf(EntityDescriptor entityDescriptor){
    return entityDescriptor.getEntityName();
  }

  static LocalizedStrings memberNameOf(MemberDescriptor memberDescriptor){
    return memberDescriptor.getLocalizedName();
  }
  /**
   * <p> Finds member whose property name is byteProperty name </p>
   *
   * @param entity validation model entity
   * @param byteProperty member name
   * @return the member whose name matches
   */
  static MemberDescriptor findMember(EntityDescriptor entity, String byteProperty) {
    // The first member whose name matches wins; null when none does.
    MemberDescriptor[] members = entity.getMembers();
    for (int i = 0; i < members.length; i++) {
      if(ByteUtils.equal(members[i].getName(), byteProperty)) {
        return members[i];
      }
    }
    return null;
  }

}
