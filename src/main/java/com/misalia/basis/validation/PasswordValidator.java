package com.misalia.basis.validation;

import com.misalia.basis.account.Password;
import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * The rule that a new password must keep ({@link Password#validate()}: its length and its
 * characters). It checks the changes of the subject types it is registered for: a change whose
 * request is a new {@link Password}.
 */
@Singleton
public class PasswordValidator extends ChangeRule<Object> {

    private final Set<Class<?>> registered = ConcurrentHashMap.newKeySet();

    /**
     * Registers this rule for the subject's type, once per type.
     */
    public void register(Object subject) {
        if (registered.add(subject.getClass())) {
            ValidatorChain.of(subject.getClass()).add(this);
        }
    }

    @Override
    public List<Message> checkUpdate(Object subject, Object request) {
        if (!(request instanceof Password)) {
            return Collections.emptyList();
        }
        return Arrays.asList(((Password) request).validate());
    }
}
