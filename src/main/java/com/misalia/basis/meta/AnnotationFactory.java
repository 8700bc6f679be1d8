/*
 * Scans a class's fields once and keeps the resulting rule, so every later request for the same
 * class returns that same shared rule.
 */
package com.misalia.basis.meta;

import com.misalia.basis.annotation.Required;
import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the rule that the field annotations of a class describe: every field marked
 * {@link Required} (with value true) must hold a value. A missing value is reported as message
 * 001 of this package, with the object and the field name as arguments.
 */
public final class AnnotationFactory {

    static final MessageSource MESSAGES = new BundleMessageRegistry("com.misalia.basis.meta");

    /**
     * Keyed by the exact class passed; a subclass gets its own entry, and its scan also covers
     * inherited fields.
     */
    private static final Map<Class<?>, Annotation> CACHE = new ConcurrentHashMap<>();

    private AnnotationFactory() {
    }

    public static Annotation forClass(Class<?> type) {
        // computeIfAbsent runs the FieldRule constructor only when the class has no entry yet, so
        // the reflective scan happens at most once per class.
        return CACHE.computeIfAbsent(type, FieldRule::new);
    }

    public static Annotation create(Class<?> type) {
        return forClass(type);
    }

    private static final class FieldRule implements Annotation {
        private final Field[] required;

        FieldRule(Class<?> type) {
            final List<Field> fields = new ArrayList<>();
            // Walks from the class up through its superclasses and stops before Object, so the
            // class's own fields are checked before inherited ones.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    final Required mark = field.getAnnotation(Required.class);
                    if (mark != null && mark.value() && !Modifier.isStatic(field.getModifiers())) {
                        // Opened here, once, so the reads in validate can also reach private
                        // fields.
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            this.required = fields.toArray(new Field[0]);
        }

        @Override
        public Message[] validate(Object target, Object context) {
            final List<Message> errors = new ArrayList<>();
            for (Field field : required) {
                try {
                    // A primitive field reads back boxed and is never null, so only reference
                    // fields can report a miss; the target must be an instance of the scanned
                    // class.
                    if (field.get(target) == null) {
                        errors.add(MESSAGES.getMessage("001", new Object[] { target, field.getName() }));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return errors.toArray(new Message[0]);
        }
    }
}
