/*
 * Session-listening component that lists Document entries and finds them by UserContext query, by
 * DocId or by Sheet. It tracks one active Sheet and an active flag per document. WorkbookFactory
 * opens one per EditorSession.
 */
package com.misalia.app.document.model;

import com.misalia.basis.auth.UserContext;
import com.misalia.basis.lang.Component;

import java.util.List;

public interface Workbook extends SessionListener, Component
{
  List<Document>                      getDocuments();
  List<Document>                      findDocuments(UserContext query);
  Document                            findDocument(DocId id);
  void                                setDocumentActive(DocId id, boolean active);
  Document                            findDocumentOf(Sheet policy);
  void                                setActiveSheet(Sheet activeSheet, boolean active);
  Sheet                               getActiveSheet();
}
