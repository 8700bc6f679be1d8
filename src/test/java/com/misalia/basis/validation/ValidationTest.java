/*
 * Checks that entity and member names come from @EntityAnnotation, that an entity's rules check
 * its members, and that RuleChain collects messages and rejects cyclic dependencies. rule builds a
 * rule that always returns the result it was given.
 */
package com.misalia.basis.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Locale;

import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;

import org.junit.jupiter.api.Test;

class ValidationTest {

    @EntityAnnotation(name = "ja;\"品目\";en;\"Item\"")
    public static class Item {
        private final Label code;

        /**
         * The code is kept as a Label, so its own validation applies when the entity's rules run.
         */
        Item(String code) {
            this.code = Label.of(code);
        }

        @EntityAnnotation(name = "ja;\"コード\";en;\"Code\"")
        public Label getCode() {
            return code;
        }
    }

    private static ValidationRule rule(Message[] result) {
        return new BaseRule() {
            @Override
            public Message[] validate(Object target, Object params) {
                return result;
            }
        };
    }

    @Test
    void entityAndMemberNamesComeFromAnnotations() {
        assertEquals("Item", ValidationRegistry.getEntityName(Item.class).getText(Locale.ENGLISH));
        assertEquals("コード", ValidationRegistry.getMemberName(Item.class, "code").getText(Locale.JAPANESE));
        // A member with no annotation is named by its own name, price, even though Item has no
        // such member.
        assertEquals("price", ValidationRegistry.getMemberName(Item.class, "price").getText(Locale.ENGLISH));
    }

    @Test
    void entityRulesValidateNestedMemberValues() {
        ValidationRule rules = ValidationRegistry.getRules(Item.class);
        assertEquals(0, rules.validate(new Item("A1"), null).length);
        // A 21-letter code gives exactly one message, with code 001.
        Message[] messages = rules.validate(new Item("ABCDEFGHIJKLMNOPQRSTU"), null);
        assertEquals(1, messages.length);
        assertEquals("001", messages[0].getCode());
    }

    @Test
    void chainCollectsOnlyMessagesOfFailingRules() {
        // The failure message is taken from validating an empty label, giving the chain a real
        // message to collect.
        Message failure = Label.of("").validate()[0];
        // Of the three rules, one returns null, one returns a single failure and one returns an
        // empty array; only the failure is collected.
        RuleChain chain = new RuleChain(new ValidationRule[] { rule(null), rule(new Message[] { failure }), rule(new Message[0]) });
        assertEquals(List.of(failure), chain.collectMessages(new Object(), null));
    }

    @Test
    void cyclicRulesAreRejected() {
        ValidationRule a = rule(null);
        ValidationRule b = rule(null);
        // a and b depend on each other, so building a chain from them throws ValidationException.
        a.addDependency(b);
        b.addDependency(a);
        assertThrows(ValidationException.class, () -> new RuleChain(new ValidationRule[] { a, b }));
    }
}
