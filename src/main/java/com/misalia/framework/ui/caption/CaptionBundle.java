package com.misalia.framework.ui.caption;

import com.misalia.basis.i18n.context.DocumentSource;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.f.caption.CaptionList;
import com.misalia.framework.ui.i18n.MessageSource;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * The captions of a package: the resource bundle named like the class given (the package's
 * {@code Captions}), read in the locale of a {@link LocaleContext} and read anew when that locale
 * changes. A caption marks its mnemonic with '&amp;'. The bundle is the toolkit's
 * {@link CaptionList} over the context; the bindings of the screens take it as their
 * {@link MessageSource} and listen to its {@link #getDocument() document} for locale changes.
 */
public class CaptionBundle implements MessageSource, com.misalia.core.model.resource.Messages,
        com.misalia.core.runtime.context.MessageBundle {

    private final Class<?> bundleClass;
    private final LocaleContext context;
    private final CaptionList captions;

    public CaptionBundle(Class<?> bundleClass, LocaleContext context) {
        this.bundleClass = bundleClass;
        this.context = context;
        this.captions = new CaptionList(context, bundleClass);
    }

    public CaptionBundle(Class<?> bundleClass, BundleLoader loader) {
        this(bundleClass, loader.getLocaleContext());
    }

    public CaptionBundle(Class<?> bundleClass, com.misalia.basis.i18n.bundle.LocaleResources resources) {
        this(bundleClass, resources.getLocaleContext());
    }

    public CaptionBundle(Class<?> bundleClass, Localizer localizer) {
        this(bundleClass, localizer.getLocaleContext());
    }

    public CaptionBundle(Class<?> bundleClass, AppContext context) {
        this(bundleClass, context.getLocaleContext());
    }

    /** The captions of another class in the locale context of the given bundle. */
    public CaptionBundle(Class<?> bundleClass, CaptionBundle other) {
        this(bundleClass, other.getLocaleContext());
    }

    /**
     * The text of the key as shown, without its mnemonic mark ("&amp;Open" gives "Open"); a key
     * that the bundle lacks throws {@link java.util.MissingResourceException}.
     */
    @Override
    public String text(String key) {
        return TextUtil.withoutMnemonic(captions.getString(key));
    }

    public String get(String key) {
        return text(key);
    }

    public String translate(String key) {
        return text(key);
    }

    @Override
    public String getCaption(String key) {
        return text(key);
    }

    public String getLabel(String key) {
        return getCaption(key);
    }

    public String getFormText(String key) {
        return getCaption(key);
    }

    public String getTextKey(String key) {
        return getCaption(key);
    }

    /** The caption as a button or menu shows it, "&amp;&amp;" giving '&amp;'. */
    public String getDisplayText(String key) {
        return captions.getDisplayText(key);
    }

    @Override
    public int getMnemonic(String key) {
        return TextUtil.mnemonicOf(captions.getString(key));
    }

    public int getInt(String key) {
        return captions.getInt(key);
    }

    /** The text of the key, read in whatever locale is asked for. */
    public LocalizedText getTextSource(String key) {
        return captions.getTextSource(key);
    }

    /** The text of the key with its {@link MessageFormat} arguments filled in. */
    public String getFormatted(String key, Object... args) {
        return MessageFormat.format(text(key), args == null ? new Object[0] : args);
    }

    public String format(String key, Object... args) {
        return getFormatted(key, args);
    }

    @Override
    public String displayCode(String code, Object[] args) {
        return getFormatted(code, args);
    }

    /** The captions of another class in this bundle's locale context. */
    public CaptionBundle getBundle(Class<?> bundleClass) {
        return new CaptionBundle(bundleClass, context);
    }

    public Class<?> getBundleClass() {
        return bundleClass;
    }

    public Locale getLocale() {
        return context.getLocale();
    }

    /** Where the locale comes from and where its change is heard. */
    @Override
    public DocumentSource getDocument() {
        return context;
    }

    public DocumentSource getLocaleSource() {
        return context;
    }

    public DocumentSource getCaptionListeners() {
        return context;
    }

    @Override
    public LocaleContext getLocaleContext() {
        return context;
    }

    public LocaleContext getContext() {
        return context;
    }

    public LocaleContext getLoader() {
        return context;
    }

    public LocaleContext getLocalizer() {
        return context;
    }
}
