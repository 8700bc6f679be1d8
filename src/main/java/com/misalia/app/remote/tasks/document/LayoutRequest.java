package com.misalia.app.remote.tasks.document;

import com.misalia.app.common.document.DocumentCursor;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.domain.model.form.FormItem;
import com.misalia.basis.server.ServerRequest;

/**
 * A request of a browser's form to lay out a form item at a cursor. The server lays out forms
 * through the form gadget's own requests, so the request runs as a plain request.
 */
public class LayoutRequest extends ServerRequest {
  private static final long serialVersionUID = 1L;

  private final ApplicationPackage pkg;
  private final FormItem item;
  private final DocumentCursor cursor;

  public LayoutRequest(final ApplicationPackage pkg, final FormItem item, final DocumentCursor cursor) {
    this.pkg = pkg;
    this.item = item;
    this.cursor = cursor;
  }

  public ApplicationPackage getPackage() {
    return pkg;
  }

  public FormItem getItem() {
    return item;
  }

  public DocumentCursor getCursor() {
    return cursor;
  }
}
