package com.misalia.app.swing.common;

import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

/**
 * Aktualisiert den Fenstertitel mit dem Markierungs-Icon
 * wenn sich die aktuelle Auswahl in einem Selektionsmodell ändert.
 */
public class ItemMarkListener implements SelectionObserver {

  /** Bindet das Hauptfenster an das Model */
  private final FrameTitleBinder binder;



  /**
   * Erzeugt einen Selektionslistener.
   * @param binder Anbindung an das Hauptfenster
   */
  public ItemMarkListener(FrameTitleBinder binder) {
    this.binder = binder;
  }



  /**
   * Markiert die Auswahl und übernimmt sie in den Titel des Hauptfensters.
   * @param host aktueller Selektor
   */
  @Override
  public void onSelectionChanged(MenuHost host) {
    // Only form gadget models carry a summary; any other kind of host leaves the window title
    // unchanged.
    if (host instanceof FormGadgetModel) {
      // An unavailable model gets no marker, and the title keeps its current prefix.
      if (((FormGadgetModel) host).isAvailable()) {
        ((FormGadgetModel) host).setSummaryPrefix("\u26ab ");
        // The summary is read after the prefix has been set, so the title is built from the marked
        // summary.
        binder.setPrefix(((FormGadgetModel) host).getSummary());
      }
    }
  }
}
