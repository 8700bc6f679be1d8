/*
 * Joins a list of localized texts into one space-separated label in a single locale. The locale
 * comes from locale settings or a caption loader, and is English when neither is given.
 */
package com.misalia.app.uimodel.script;

import com.misalia.basis.message.LocalizedText;
import com.misalia.app.platform.core.settings.LocaleSettings;
import com.misalia.basis.resource.bundle.BundleLoader;

import java.util.List;
import java.util.Locale;

public class ScriptLabels {
    private final List<LocalizedText> items;
    private final Locale locale;

    public ScriptLabels(List<LocalizedText> items, LocaleSettings options) {
    	this.items = items;
    	this.locale = (options == null) ? Locale.ENGLISH:options.getLocale();
    }
    
    /** The texts in the locale that the panel's captions are read in. */
    public ScriptLabels(List<LocalizedText> items, BundleLoader captions) {
        // A null loader passes null settings on, which the other constructor turns into English.
        this(items, (captions == null) ? null : captions::getLocale);
    }

    public String toLabelString() {
        if (items == null) {
            return "";
        } else if (items.isEmpty()) {
            return "";
        } else {
            StringBuilder b = new StringBuilder();
            for (LocalizedText o: items) {
                // A space goes in only once the builder holds text, so texts "a" and "b" give "a
                // b" with no leading space.
                if (!b.toString().isEmpty()) {
                    b.append(" ");
                }
                b.append(o.getText(locale));
            }
            return b.toString();
        }
    }
}
