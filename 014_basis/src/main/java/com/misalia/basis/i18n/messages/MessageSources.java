package com.misalia.basis.i18n.messages;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.localization.source.ChangeListener2;
import com.misalia.framework.ui.i18n.MessageSource;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Captions and messages read from a resource bundle class, in the locale of the running client.
 * A caption marks its mnemonic with '&amp;' ("&amp;Apply", "適用する(&amp;A)"): getCaption gives the
 * text without the mark, getMnemonic the key code of the marked letter.
 */
public final class MessageSources {

    private MessageSources() {
    }

    public static MessageSource forClass(Class<?> bundleClass) {
        return new BundleSource(bundleClass.getName());
    }

    public static MessageSource get(Class<?> bundleClass) {
        return forClass(bundleClass);
    }

    public static MessageSource forBundle(Class<?> bundleClass) {
        return forClass(bundleClass);
    }

    private static final class BundleSource implements MessageSource, DocumentSource {
        private final String bundleName;
        private final LocaleContext localeContext = new LocaleContext();

        BundleSource(String bundleName) {
            this.bundleName = bundleName;
        }

        /** The text of the key; a key the bundle lacks gives the key itself. */
        @Override
        public String text(String key) {
            try {
                return ResourceBundle.getBundle(bundleName, getLocale()).getString(key);
            } catch (MissingResourceException e) {
                return key;
            }
        }

        @Override
        public String getCaption(String key) {
            String text = text(key);
            int mark = text.indexOf('&');
            if (mark < 0 || mark == text.length() - 1) {
                return text;
            }
            // "(&A)" after a caption names only the mnemonic and is dropped as a whole.
            if (mark > 0 && text.charAt(mark - 1) == '(' && mark + 2 < text.length() && text.charAt(mark + 2) == ')') {
                return text.substring(0, mark - 1) + text.substring(mark + 3);
            }
            return text.substring(0, mark) + text.substring(mark + 1);
        }

        @Override
        public int getMnemonic(String key) {
            String text = text(key);
            int mark = text.indexOf('&');
            if (mark < 0 || mark == text.length() - 1) {
                return 0;
            }
            return Character.toUpperCase(text.charAt(mark + 1));
        }

        @Override
        public String displayCode(String code, Object[] args) {
            return MessageFormat.format(text(code), args == null ? new Object[0] : args);
        }

        @Override
        public DocumentSource getDocument() {
            return this;
        }

        @Override
        public LocaleContext getLocaleContext() {
            return localeContext;
        }

        @Override
        public Locale getLocale() {
            return localeContext.getLocale();
        }

        @Override
        public List<Locale> getLocales() {
            return Collections.singletonList(getLocale());
        }

        @Override
        public void addListener(ChangeListener2 listener) {
            // The locale of a bundle source does not change while the client runs.
        }

        @Override
        public void setLocale(Locale locale) {
            // getLocales offers only the current locale, so the choice is always the locale held.
        }

        @Override
        public void refresh() {
            // No listener is kept, since the locale does not change.
        }
    }
}
