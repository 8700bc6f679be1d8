/*
 * Component whose single method opens a Workbook for a given EditorSession.
 */
package com.misalia.app.document.model;

import com.misalia.basis.lang.Component;

public interface WorkbookFactory extends Component
{
  Workbook                            openWorkbook(EditorSession session);
}
