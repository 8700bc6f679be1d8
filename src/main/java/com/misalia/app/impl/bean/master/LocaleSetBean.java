package com.misalia.app.impl.bean.master;

import com.misalia.app.data.model.entity.AccountSetting;
import com.misalia.app.api.service.master.LocaleEntry;
import com.misalia.app.api.service.master.LocaleSet;
import com.misalia.basis.util.collection.ElementFactory;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The system's languages with the languages it supports and the ones the platform has, which an
 * editor offers to choose from.
 */
public class LocaleSetBean implements LocaleSet, AccountSetting, Serializable {

    private final int version;
    private final List<Locale> supportedLocales;
    private final List<Locale> availableLocales;
    /** The factory travels with the entries to the client, which adds entries with addNew. */
    private final OwnerRef<LocaleEntry> entries = new OwnerRef<LocaleEntry>(
            (ElementFactory<LocaleEntry> & Serializable) Entry::new);

    public LocaleSetBean(final int version, final List<Locale> supportedLocales, final Locale[] availableLocales) {
        this.version = version;
        this.supportedLocales = new ArrayList<>(supportedLocales);
        this.availableLocales = Arrays.asList(availableLocales);
    }

    public int getVersion() {
        return version;
    }

    public List<Locale> getSupportedLocales() {
        return supportedLocales;
    }

    public List<Locale> getAvailableLocales() {
        return availableLocales;
    }

    /** The languages that an entry may be given: the ones the platform has. */
    @Override
    public List<Locale> getLocales() {
        return availableLocales;
    }

    @Override
    public Pool<LocaleEntry> getEntries() {
        return entries;
    }

    /**
     * One language of the set.
     */
    static final class Entry implements LocaleEntry, Serializable {

        private Locale locale;

        @Override
        public Locale getLocale() {
            return locale;
        }

        @Override
        public void setLocale(final Locale locale) {
            this.locale = locale;
        }
    }
}
