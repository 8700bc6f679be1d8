/*
 * Editable text whose owner is given by a PageId.
 */
package com.misalia.app.document.model;

public interface Entry
{
  PageId                              getOwner();
  String                              getText();
  void                                setText(String text);
}
