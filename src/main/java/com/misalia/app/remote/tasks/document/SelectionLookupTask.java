package com.misalia.app.remote.tasks.document;

import com.misalia.app.command.model.edition.EditionKeyQuery;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.core.ApplicationPackage;
import com.misalia.app.domain.model.form.FormItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The form item that a saved point of view names, as the browser's form finds it again (an {@link
 * EditionKeyQuery}).
 */
public class SelectionLookupTask extends EditionKeyQuery {
  private static final long serialVersionUID = 1L;

  /**
   * @param pkg the application
   * @param key the label that the point of view was saved under
   */
  public SelectionLookupTask(final ApplicationPackage pkg, final Label key) {
    super((ApplicationId) pkg, key);
  }

  /** The form item under the label; null where none is. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public Labeled<FormItem> getSelection() {
    return (Labeled) getResult();
  }
}
