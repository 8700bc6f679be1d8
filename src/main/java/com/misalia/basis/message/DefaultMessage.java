/*
 * A message built from a definition plus arguments. The constructor turns each argument into
 * LocalizedText through a Describer, so that getText can later format the same arguments for any
 * locale through the definition. Parameters pair the definition's names with the arguments by
 * position. Encoded text is the formatted text as UTF-16LE bytes, hex encoded.
 */
package com.misalia.basis.message;

import com.misalia.basis.markup.JoinedText;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.logging.TraceLogger;

import java.nio.charset.Charset;
import java.util.Locale;

public final class DefaultMessage implements Message {

    private static final TraceLogger logger = new TraceLogger(DefaultMessage.class);
    /**
     * UTF-16LE writes no byte-order mark, so "A" becomes the two bytes 0x41, 0x00 before hex
     * encoding.
     */
    private static final Charset utf16Charset = Charset.forName("UTF-16LE");

    public static DefaultMessage create(MessageDefinition definition, Describer describer, Object[] args) {
        return new DefaultMessage(definition, describer, args);
    }

    private final MessageDefinition definition;
    /**
     * Index-aligned with the supplied arguments, not with the parameter names. Either list may be
     * longer than the other.
     */
    private final LocalizedText[] arguments;

    @Override
    public String getBundleName() {
        return this.definition.getBundleName();
    }

    @Override
    public String getCode() {
        return this.definition.getCode();
    }

    @Override
    public ErrorCategory getCategory() {
        return definition.getCategory();
    }

    @Override
    public Severity getSeverity() {
        return definition.getSeverity();
    }

    @Override
    public String getText(Locale locale) {
        return definition.format(locale, arguments);
    }

    @Override
    public String getParamText(String name, Locale locale) {
        int argIndex = indexOfParam(name);
        // An unknown name gives -1. A name whose index lies past the supplied arguments has no
        // value. Both cases return null.
        if (argIndex < 0 || argIndex >= arguments.length) {
            return null;
        }
        if (arguments[argIndex] == null) {
            return null;
        }
        return arguments[argIndex].getText(locale);
    }

    private int indexOfParam(String name) {
        String[] paramNames = definition.getParamNames();
        for (int index = 0; index < paramNames.length; index++) {
            // The first matching name wins, so duplicate parameter names always resolve to the
            // earliest index.
            if (ByteUtils.equal(paramNames[index], name)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public NamedParam[] getParams() {
        String[] paramNames = definition.getParamNames();
        int len = paramNames.length;
        MessageParam[] result = new MessageParam[len];
        for (int index = 0; index < len; index++) {
            // With three names and one argument, the last two params carry a null value. Arguments
            // beyond the names are not exposed here.
            LocalizedText arg = index < arguments.length ? arguments[index] : null;
            result[index] = new MessageParam(paramNames[index], arg);
        }
        return result;
    }

    /**
     * Always an empty array; DefaultMessage has no child messages.
     */
    Message[] getChildren() {
        return new Message[0];
    }

    @Override
    public String getEncodedText(Locale locale) {
        return TextUtils.toHex(TextUtils.getBytes(this.getText(locale), utf16Charset));
    }

    private DefaultMessage(MessageDefinition definition, Describer describer, Object[] args) {
        // The guard skips building the trace text, including the describer's class name, when
        // tracing is off.
        if (logger.isTraceEnabled()) {
            logger.traceJoined("Constructing message. messageCode: ", definition.getCode(),
                ", describer class:", describer.getClass().getName());
        }
        this.definition = definition;
        this.arguments = createArgs(describer, args);
    }

    private LocalizedText[] createArgs(Describer describer, Object[] args) {
        // A null argument array gives no arguments: text is formatted with none, and every
        // getParamText returns null.
        if (null == args) {
            return new LocalizedText[0];
        }
        LocalizedText[] localArgs = new LocalizedText[args.length];
        for (int index = 0; index < args.length; index++) {
            localArgs[index] = createArg(describer, args[index]);
        }
        return localArgs;
    }

    private LocalizedText createArg(Describer describer, Object arg) {
        // An Object[] argument becomes one JoinedText, with each element described separately. For
        // example, {"a", "b"} yields a JoinedText of two texts. Only one level is unpacked.
        // Primitive arrays are not Object[], so they go to the describer whole.
        if (arg instanceof Object[]) {
            Object[] args = (Object[]) arg;
            LocalizedText[] localArgs = new LocalizedText[args.length];
            for (int index = 0; index < args.length; index++) {
                localArgs[index] = describer.describe(args[index]);
            }
            return new JoinedText(localArgs);

        }
        return describer.describe(arg);
    }

}
