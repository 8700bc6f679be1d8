/*
 * Builds the locale choice list for the selected locale entry. It offers every locale of the
 * account settings except those other entries already use, with the entry's own locale
 * preselected.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.model.ListModelSource;
import com.misalia.app.api.service.master.LocaleEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.ListModel;

class LocaleListSource implements ListModelSource {

  final LocaleSelector selector;
  
  LocaleListSource(LocaleSelector selector) {
    this.selector = selector;
  }
  
  /**
   * Keyed on the selected entry, so a different selection calls for a new list.
   */
  public Object getKey() {
    return selector.getSelectedEntry();
  }
  
  public ListModel createListModel() {
    LocaleEntry localeEntry = selector.getSelectedEntry();
    List<Locale> locales;
    if (selector.getApp() == null) {
      // Without account settings there is nothing to offer.
      locales = Collections.emptyList();
    } else {
      locales = new ArrayList<Locale>(selector.getApp().getLocales());
      // drop locales already used by other entries
      for (Iterator<LocaleEntry> i = selector.getApp().getLocaleEntries().iterator(); i.hasNext();) {
        LocaleEntry item = i.next();
        // The selected entry is skipped by identity, so its own locale stays. For example, locales
        // en, fr, de, with another entry on fr and the selected one on en, give en, de. Entries
        // with no locale remove nothing.
        if (item.getLocale() != null && item != localeEntry) {
          locales.remove(item.getLocale());
        }
      }
    }
    return new ChoiceListModel(
        selector,
        locales,
        localeEntry == null ? null : localeEntry.getLocale(),
        new LocaleSelectionListener2(this));
  }

}
