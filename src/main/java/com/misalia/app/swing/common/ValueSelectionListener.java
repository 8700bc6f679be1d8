package com.misalia.app.swing.common;

import java.util.Set;

import com.misalia.app.common.model.SelectionListener;

/**
 * Hebt die Auswahl des Eintrags auf, wenn der gewählte Wert nicht erlaubt ist.
 */
class ValueSelectionListener implements SelectionListener<Object> {
	
	final Set allowed;

	final EditorModel model;

  ValueSelectionListener(
  		EditorModel model,
  		Set allowed) {
  	this.model = model;
  	this.allowed = allowed;
  }

  @Override
  public void selected(int index, Object item) {
   // A null or disallowed value clears the entry selection, so an entry has to be chosen again.
   if (item == null || !allowed.contains(item))                           
     model.titleSelector.select(null);
  }
}
