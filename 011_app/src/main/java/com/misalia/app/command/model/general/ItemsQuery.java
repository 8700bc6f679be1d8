package com.misalia.app.command.model.general;

import com.misalia.app.common.form.FormItem;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.data.model.core.WindowInfo;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.service.api.query.FormListsQuery;
import com.misalia.basis.label.Labeled;

import java.util.ArrayList;
import java.util.List;

/**
 * The Browser's request for the forms that its form panel offers for a participant: the server runs
 * it as {@link com.misalia.app.form.task.FormListIndex} (as {@link FormListsQuery}), and the panel
 * reads each listed form as an item keyed by the form's label.
 */
public class ItemsQuery extends FormListsQuery {
  private static final long serialVersionUID = 1L;

  public ItemsQuery(final ApplicationId application, final WindowInfo participant) {
    super(application, participant);
  }

  /** The forms in the server's order; null before the server has run the request. */
  public List<FormItem> getItems() {
    if (getFormLists() == null) {
      return null;
    }
    final List<FormItem> items = new ArrayList<>();
    for (final Labeled form : getFormLists()) {
      items.add(new FormItem(FormRef.parse(String.valueOf(form.label()))));
    }
    return items;
  }
}
