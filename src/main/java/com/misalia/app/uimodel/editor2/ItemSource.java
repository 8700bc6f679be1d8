/*
 * Supplies ItemEditor's document, whether it may be edited, and the reload called whenever the
 * editor refreshes.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.document.Document;

public
interface ItemSource {

  Document getList();

  boolean isEditable();

  void refresh();

}
