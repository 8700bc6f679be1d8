/*
 * Writes CSV header names and quoted cells for a fixed locale list that always has English first
 * and Japanese second, followed by the caller's other locales. writeNames and writeTexts walk the
 * same list, so header and row columns line up. findLocale maps a header tag back to a locale in
 * that list.
 */
package com.misalia.basis.label;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.codec.TextUtils;

public final class LocaleListWriter {
    public LocaleListWriter(List<Locale> localeList) {
        this.locales = normalize(localeList);
    }
    
    private final List<Locale> locales;
    
    private List<Locale> normalize(List<Locale> localeSource) {
        List<Locale> order = new ArrayList<Locale>(localeSource);
        
        // Each locale is removed before being inserted at its fixed position, so it does not
        // appear twice. For example, [fr, en] becomes [en, ja, fr].
        order.remove(Locale.JAPANESE);
        order.remove(Locale.ENGLISH);
        order.add(0, Locale.ENGLISH);
        order.add(1, Locale.JAPANESE);
        
        return order;
    }
    
    /**
     * Generate column names for locales.
     */
    public void writeNames(Appendable output, char separator) throws IOException {
        for (Locale locale : this.locales) {
            // Each name is preceded by the separator rather than followed by it, so the output
            // starts with a separator. writeTexts does the same, keeping the column counts equal.
            output.append(separator).append("NAME:").append(locale.toString());
        }
    }
    
    public void writeTexts(
        Appendable output,
        char separator,
        LocalizedString text)
        throws IOException
    {
        for (Locale locale : this.locales) {
            // A null text still writes one separator per locale with an empty cell, so the row
            // stays aligned with the header.
            String text2 = ((text == null) ? null : text.getTextOrEmpty(locale));
            output.append(separator);
            writeQuoted(output, text2);
        }
    }
    
    private void writeQuoted(
        Appendable output,
        Object text)
        throws IOException
    {
        // Null writes nothing, not even quotes, which leaves the cell empty.
        if (null == text) {
            return;
        }
        
        output.append('\"').append(
            TextUtils.escapeCsvQuotes(text.toString())).append('\"');
    }
    
    public Locale findLocale(String tag) {
        for (Locale locale : this.locales) {
            // Matching is case-insensitive against Locale.toString(), so "EN" finds
            // Locale.ENGLISH. The result is null when no listed locale matches.
            if (locale.toString().equalsIgnoreCase(tag)) {
                return locale;
            }
        }
        
        return null;
    }
    
    public static Message message(String locale, String classCode) {
        return Constants.logger.displayCode(
            "007", new Object[] {locale, classCode});
    }
}
