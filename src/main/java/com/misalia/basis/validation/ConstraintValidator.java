package com.misalia.basis.validation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.misalia.basis.message.Message;

/**
 * <p> Group rule of an entity: the target is a collection of entities, and each member marked
 * with UniqueAnnotation must hold a different value in each of them. A repeated value gives
 * message 005 for that member. </p>
 */
final class ConstraintValidator extends BaseRule {

    private final EntityDescriptor entity;

    ConstraintValidator(EntityDescriptor entity) {
        super();
        this.entity = entity;
    }

    @Override
    public Message[] validate(Object target, Object params) {
        List<Message> messages = new ArrayList<Message>();
        for (MemberDescriptor md : entity.getMembers()) {
            if (!md.isUnique()) {
                continue;
            }
            Set<Object> seen = new HashSet<Object>();
            for (Object element : (Collection) target) {
                Object value = md.getAccessor().get(element);
                if (value != null && !seen.add(value)) {
                    messages.add(ValidationMessages.propertyMessage(entity.getType(), md.getName()));
                    break;
                }
            }
        }
        return messages.toArray(new Message[messages.size()]);
    }
}
