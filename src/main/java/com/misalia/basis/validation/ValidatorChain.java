package com.misalia.basis.validation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.misalia.basis.message.Message;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.server.Task;

/**
 * The change rules registered for one subject type, run in the order they were registered. A check
 * gives the messages of all rules together.
 *
 * @param <T> the subject type
 */
public final class ValidatorChain<T> {

    private static final Map<Class<?>, ValidatorChain<?>> CHAINS = new ConcurrentHashMap<>();

    private final List<ChangeRule<Object>> rules = new CopyOnWriteArrayList<>();

    private ValidatorChain() {
    }

    /**
     * @return the chain of the type; a type with no rules has an empty chain
     */
    @SuppressWarnings("unchecked")
    public static <T> ValidatorChain<T> of(Class<T> type) {
        return (ValidatorChain<T>) CHAINS.computeIfAbsent(type, t -> new ValidatorChain<T>());
    }

    @SuppressWarnings("unchecked")
    public void add(ChangeRule<?> rule) {
        rules.add((ChangeRule<Object>) rule);
    }

    public List<Message> checkUpdate(T subject, Object request) {
        final List<Message> messages = new ArrayList<>();
        for (final ChangeRule<Object> rule : rules) {
            messages.addAll(rule.checkUpdate(subject, request));
        }
        return messages;
    }

    public void onUpdate(T subject, Object request, Deque<Task> followUp) {
        for (final ChangeRule<Object> rule : rules) {
            rule.onUpdate(subject, request, followUp);
        }
    }

    /**
     * onUpdate for a caller that runs no follow-up steps: what the rules queue is dropped.
     */
    public void onUpdate(T subject, Object request) {
        onUpdate(subject, request, new ArrayDeque<>());
    }

    public List<Message> checkDelete(T subject, Object request) {
        final List<Message> messages = new ArrayList<>();
        for (final ChangeRule<Object> rule : rules) {
            messages.addAll(rule.checkDelete(subject, request));
        }
        return messages;
    }

    public void onDelete(T subject) {
        for (final ChangeRule<Object> rule : rules) {
            rule.onDelete(subject);
        }
    }

    public void onInsert(T subject) {
        for (final ChangeRule<Object> rule : rules) {
            rule.onInsert(subject);
        }
    }
}
