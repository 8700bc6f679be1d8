/*
 * Turns a key class into a MessageProvider that reads message texts from resource bundles through
 * a ResourceLoader. Each getMessage call builds a fresh BundleDefinition for the code, which then
 * builds the Message with the provider's current describer and the arguments. The pattern is
 * looked up only when the message is formatted, in the locale asked for then, so one message can
 * be rendered in several languages. Names, parameters and severity come from an UnresolvedMessage
 * for the same bundle and code.
 */
package com.misalia.basis.resources.provider;

import com.misalia.basis.message.DefaultDescriber;
import com.misalia.basis.message.DefaultMessage;
import com.misalia.basis.message.Describer;
import com.misalia.basis.message.ErrorCategory;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageDefinition;
import com.misalia.basis.message.MessageProvider;
import com.misalia.basis.message.Severity;
import com.misalia.basis.message.UnresolvedMessage;
import com.misalia.basis.resources.loader.ResourceLoader;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Builds MessageProviders whose texts stand in the resource bundle named after a key class: the
 * keys of com.x.Keys are read from com/x/Keys.properties (and its locale variants).
 */
public final class MessageProviders {

    private MessageProviders() {
    }

    public static MessageProvider create(Class<?> keys, ResourceLoader loader) {
        // The bundle name is the binary class name, so a class Keys nested in com.x.Outer reads
        // com.x.Outer$Keys.
        return new BundleProvider(keys.getName(), loader);
    }

    private static final class BundleProvider implements MessageProvider {

        private final String bundleName;
        private final ResourceLoader loader;
        /**
         * Read on each getMessage, so setDescriber affects only messages built after it.
         */
        private Describer describer = DefaultDescriber.INSTANCE;

        BundleProvider(String bundleName, ResourceLoader loader) {
            this.bundleName = bundleName;
            this.loader = loader;
        }

        @Override
        public Message getMessage(String messageCode, Object[] args) {
            return new BundleDefinition(bundleName, messageCode, loader).build(describer, args);
        }

        @Override
        public Message getPlainMessage(String messageCode) {
            // With no arguments, format uses an empty array, and MessageFormat leaves a
            // placeholder such as {0} in the text as it stands.
            return getMessage(messageCode, null);
        }

        @Override
        public void setDescriber(Describer describer) {
            this.describer = describer;
        }
    }

    /**
     * The text of one key, formatted with MessageFormat ({0} is the first argument) in the
     * locale asked for. Its names and severity are those of the key's UnresolvedMessage, which
     * also renders the key when the bundle lacks it.
     */
    private static final class BundleDefinition implements MessageDefinition {

        private final UnresolvedMessage unresolved;
        private final ResourceLoader loader;

        BundleDefinition(String bundleName, String code, ResourceLoader loader) {
            this.unresolved = new UnresolvedMessage(bundleName, code);
            this.loader = loader;
        }

        @Override
        public String format(Locale locale, Object[] localizedArgs) {
            String pattern;
            try {
                pattern = loader.getBundle(getBundleName(), locale).getString(getCode());
            } catch (MissingResourceException e) {
                return unresolved.format(locale, localizedArgs);
            }
            // LocalizedText arguments become their text in the same locale, and other arguments
            // pass to MessageFormat unchanged: with Locale.GERMANY, the pattern "Row {0}" and the
            // argument 1234 give "Row 1.234".
            Object[] texts = new Object[localizedArgs == null ? 0 : localizedArgs.length];
            for (int i = 0; i < texts.length; i++) {
                Object arg = localizedArgs[i];
                texts[i] = arg instanceof LocalizedText ? ((LocalizedText) arg).getText(locale) : arg;
            }
            return new MessageFormat(pattern, locale).format(texts);
        }

        @Override
        public String[] getParamNames() {
            return unresolved.getParamNames();
        }

        @Override
        public String getBundleName() {
            return unresolved.getBundleName();
        }

        @Override
        public String getCode() {
            return unresolved.getCode();
        }

        @Override
        public ErrorCategory getCategory() {
            // USER for every key, whatever the unresolved message holds.
            return ErrorCategory.USER;
        }

        @Override
        public Severity getSeverity() {
            return unresolved.getSeverity();
        }

        @Override
        public Message build(Describer describer, Object[] args) {
            return DefaultMessage.create(this, describer, args);
        }
    }
}
