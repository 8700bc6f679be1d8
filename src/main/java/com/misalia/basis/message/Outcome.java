/*
 * Success or failure of an operation, without building a message up front. A failure keeps its
 * message source, code and up to three arguments, and toMessage builds the message only when
 * asked. The shared success instance has a null source, which is what isSuccess tests.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.logging.TraceLogger;

public final class Outcome {

    private static final Class ownerClass = Outcome.class;

    private static final TraceLogger logger = new TraceLogger(ownerClass);

    /**
     * The single success value; it holds no source, code or arguments.
     */
    public static Outcome success = new Outcome();

    public static Outcome createNegative(MessageSource messageFactory, String messageCode) {
        // The shorter overloads pad the missing arguments with null.
        return createNegative(messageFactory, messageCode, null,
            null, null);
    }

    public static Outcome createNegative(MessageSource messageFactory, String messageCode, Object arg1) {
        return createNegative(messageFactory, messageCode, arg1,
            null, null);
    }

    public static Outcome createNegative(MessageSource messageFactory, String messageCode, Object arg1, Object arg2) {
        return createNegative(messageFactory, messageCode, arg1,
            arg2, null);
    }

    public static Outcome createNegative(MessageSource messageFactory, String messageCode, Object arg1, Object arg2, Object arg3) {
        // Both values go through ByteUtils.checkNotNull. A failure needs a non-null source,
        // because isSuccess treats a null source as success.
        ByteUtils.checkNotNull(messageFactory, ownerClass, "createNegative", "messageFactory");
        ByteUtils.checkNotNull(messageCode, ownerClass, "createNegative", "messageCode");
        return new Outcome(messageFactory, messageCode,
            arg1, arg2, arg3);
    }
    private final MessageSource messageFactory;
    private final String messageCode;
    private final Object arg1;
    private final Object arg2;
    private final Object arg3;

    private Outcome() {
        this(null, null, null, null, null);
    }

    private Outcome(MessageSource messageFactory, String messageCode, Object arg1, Object arg2, Object arg3) {
        this.messageCode = messageCode;
        this.messageFactory = messageFactory;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    public boolean isSuccess() {
        // Success is decided only by the absence of a message source.
        return messageFactory == null;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    /**
     * Meant for failure outcomes: on success the source is null and there is no message to build.
     */
    public Message toMessage() {
        Object[] args;
        // The array length follows the last non-null argument, and nulls before it are kept. For
        // example, (null, "x", null) gives {null, "x"}, and three nulls give an empty array.
        if (arg3 != null) {
            args = new Object[]{arg1, arg2, arg3};
        } else if (arg2 != null) {
            args = new Object[]{arg1, arg2};
        } else if (arg1 != null) {
            args = new Object[]{arg1};
        } else {
            args = new Object[0];
        }
        return messageFactory.getMessage(messageCode, args);
    }
}
