package com.misalia.app.swing.common;

import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * One entry of the user settings dialog's list: a titled group of settings pages
 * ({@link SwingCommand}s that draw themselves into the dialog), with the captions they are shown
 * in. An implementation gives one name of each pair: the title's caption key (getKey or
 * getTitleKey), the captions (getBundle or getContext) and the pages (getPages or getPanels).
 */
public interface SettingsGroup extends Iterable<SwingCommand> {

    /** The group's title in the given language. */
    String getTitle(Locale locale);

    default String getKey() {
        return getTitleKey();
    }

    default String getTitleKey() {
        return getKey();
    }

    default CaptionBundle getBundle() {
        return getContext();
    }

    default CaptionBundle getContext() {
        return getBundle();
    }

    /** The group's pages, in the order the dialog shows them. */
    default ArrayList<SwingCommand> getPages() {
        return getPanels();
    }

    default ArrayList<SwingCommand> getPanels() {
        return getPages();
    }

    @Override
    default Iterator<SwingCommand> iterator() {
        return getPages().iterator();
    }
}
