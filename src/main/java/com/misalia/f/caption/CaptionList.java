package com.misalia.f.caption;

import com.google.inject.assistedinject.Assisted;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.util.text.TextUtil;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

import org.eclipse.core.runtime.Assert;

/**
 * Provides access to the captions that represent an bundle.
 * The captions are loaded from properties file, which must be located in the same package and have the same name
 * as the bundle it represents.
 * The class named like the properties file should be given as the bundle parameter
 * of the constructor.
 * @see java.util.ResourceBundle
 */
public final class CaptionList {

    /**
     * Not final, because it is replaced on every locale change. Callers see the new locale on
     * their next lookup.
     */
    private ResourceBundle bundle;
    private final Class bundleClass;
    private final LocaleContext context;

    /**
     * Creates a captionlist that lets you access the caption strings given in a bundle file.
     * The file must be located in the same folder as the java class given by {@code bundle} with the same name as
     * the java class but extended with ".properties".
     * @param bundle  class in the same folder and the same name as the properties file.
     */
    @Inject
    public CaptionList(LocaleContext context, @Assisted Class bundle) {
        // A null bundle class fails here rather than later inside loadBundle.
        Assert.isNotNull(bundle, "CaptionList.constructor: ResourceBundleName must not be null.");
        this.bundleClass = bundle;
        this.context = context;
        // Loads the bundle once here. Registering the listener below loads it a second time
        // through the listener's constructor.
        loadBundle(context);
        // The listener holds this list only weakly, so registering it does not keep the list
        // alive.
        this.context.addObserver(new LocaleListener(this, this.context));
    }

    /**
     * Returns the caption for the given key.
     * @param key   resource property item key.
     * @return      default value for the locale or the base locale.
     */
    public final String getString(String key) {
        if (null == key) {
            throw new IllegalArgumentException("CaptionList.getString(key): Key must not be null.");
        }
        // Throws MissingResourceException if the key is absent from the bundle and all its
        // parents.
        return bundle.getString(key);
    }

    /**
     * Return caption which is compatible with mnemonics.
     * @param key   resource property item key
     * @return      caption resource property item for current locale.
     */
    public final String getDisplayText(String key) {
        return TextUtil.toDisplayText(getString(key));
    }

    /**
     * The returned text is not tied to this list's context. It looks the bundle up again for
     * whatever locale each getText call passes.
     */
    public final LocalizedText getTextSource(String key) {
        return new BundleText(bundleClass, key);
    }

    /**
     * Returns a caption in integer format
     * @param key   resource property item for current locale.
     * @return      integer value of the caption
     */
    public final int getInt(String key) {
        // Fails like getString on a missing key. Converting the text is left to TextUtil.
        return TextUtil.toInt(getString(key));
    }

    public final LocaleContext getContext() {
        return context;
    }

    /**
     * The locale argument is ignored, and the bundle is reloaded from the context's getLocale().
     */
    final void onLocaleChanged(Locale locale) {
        loadBundle(context);
    }

    private void loadBundle(LocaleContext context) {
        // Uses the bundle class's own loader, so properties files next to that class are found.
        bundle = ResourceBundle.getBundle(bundleClass.getName(), context.getLocale(), bundleClass.getClassLoader());
    }
}
