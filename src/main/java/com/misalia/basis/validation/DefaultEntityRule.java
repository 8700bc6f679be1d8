package com.misalia.basis.validation;

import java.util.ArrayList;
import java.util.List;

import com.misalia.basis.message.Message;

/**
 * <p> Checks the members of an entity: a member that declares a referenced value type with a
 * ValueRule, a member that holds a NestedValidator with a NestedRule. </p>
 */
final class DefaultEntityRule extends BaseRule {

    private final RuleChain members;

    DefaultEntityRule(EntityDescriptor entity) {
        super();
        List<ValidationRule> rules = new ArrayList<ValidationRule>();
        for (MemberDescriptor md : entity.getMembers()) {
            if (md.getValueType() != null) {
                rules.add(new ValueRule(md.getAccessor(), md.getValueType(), md.getLocalizedName(), entity.getEntityName(),
                        ValidationRegistry.memberEntityName(entity.getType(), md)));
            } else if (NestedValidator.class.isAssignableFrom(md.getAccessor().getType())) {
                rules.add(new NestedRule(md.getAccessor(), entity.getEntityName(), md.getLocalizedName()));
            }
        }
        this.members = new RuleChain(rules.toArray(new ValidationRule[rules.size()]));
    }

    @Override
    public Message[] validate(Object target, Object params) {
        return members.collectMessageArray(target, params);
    }
}
