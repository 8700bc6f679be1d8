package com.misalia.basis.validation;

import com.misalia.basis.message.Message;

/**
 * <p> Class rule of an entity: the target must be an instance of the entity class, else message
 * 006 names the entity and the class found. </p>
 */
final class ClassRule extends BaseRule {

    private final Class type;
    private final EntityDescriptor entity;

    ClassRule(Class type, EntityDescriptor entity) {
        super();
        this.type = type;
        this.entity = entity;
    }

    @Override
    public Message[] validate(Object target, Object params) {
        if (type.isInstance(target)) {
            return null;
        }
        return new Message[] { ValidationMessages.entityMessage(type, target == null ? null : target.getClass().getName()) };
    }
}
