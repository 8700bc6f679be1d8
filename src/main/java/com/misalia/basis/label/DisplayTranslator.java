/*
 * Turns values into text for display in a locale that is either fixed or read from a LocaleSetting
 * on each call. translate runs toDisplayText and replaces a null or empty result with three
 * spaces, so every displayed cell has some text. toDisplayText checks the value's type in a fixed
 * order, and the first match decides how it is rendered. Values of any other type are returned
 * unchanged.
 */
package com.misalia.basis.label;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.util.codec.DefaultingHolder;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.collections.Translator;

import java.text.DateFormat;
import java.util.Locale;

public final class DisplayTranslator
    implements Translator
{

    /**
     * The locale is read from the setting through LocaleSupplier on every translation, so a later
     * change of the selected locale shows up without rebuilding this translator.
     */
    public DisplayTranslator(LocaleSetting localesetting)
    {
        localeProvider = new LocaleSupplier(this, localesetting);
    }

    /**
     * The locale given here is held by a DefaultingHolder and used for every later call.
     */
    public DisplayTranslator(Locale locale)
    {
        localeProvider = DefaultingHolder.of(locale);
    }

    /**
     * A Named value counts as displayable even without a name, although toDisplayText then returns
     * it as itself rather than as text.
     */
    public boolean isDisplayable(Object obj)
    {
        return (obj instanceof LocalizedText) || (obj instanceof SourceProvider) || (obj instanceof Named) || (obj instanceof TimestampValue) || (obj instanceof Locale);
    }

    @Override
    public Object translate(Object obj)
    {
        Object obj1 = toDisplayText(obj);
        // A null result, for example from a SourceProvider whose source is null, becomes three
        // spaces rather than null.
        if(obj1 == null)
            return "   ";
        if((obj1 instanceof String) && ((String)obj1).length() == 0)
            return "   ";
        else
            return obj1;
    }

    private Object toDisplayText(Object obj)
    {
        // The order of these checks matters: an object that implements several of the types is
        // rendered by the first test it passes.
        if(obj instanceof LocalizedText)
            return ((LocalizedText)obj).getText(localeProvider.get());
        if(obj instanceof SourceProvider)
        {
            SourceProvider sourceprovider = (SourceProvider)obj;
            if(null == sourceprovider.getSource())
                return null;
            else
                return sourceprovider.getSource().getText(localeProvider.get());
        }
        // A named item (a period unit, a dimension member) shows its name; one without a name shows as itself.
        if(obj instanceof Named && ((Named)obj).getName() != null)
            return ((Named)obj).getName().getText(localeProvider.get());
        // Style 2 is DateFormat.MEDIUM for the date and style 3 is DateFormat.SHORT for the time;
        // the formatter uses the JVM default time zone, not any zone stored with the value.
        if(obj instanceof TimestampValue)
            return DateFormat.getDateTimeInstance(2, 3, localeProvider.get()).format(((TimestampValue)obj).toTimestamp());
        // The four leading spaces are part of the returned text.
        if (obj instanceof Locale)
            return "    " + ((Locale)obj).getDisplayName(localeProvider.get());
        else
            return obj;
    }

    /**
     * Set once by either constructor and asked for the locale on each conversion.
     */
    private final Supplier<Locale> localeProvider;
}
