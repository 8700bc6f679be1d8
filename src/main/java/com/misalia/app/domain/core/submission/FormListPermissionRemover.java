/*
 * Change rule that reacts to the deletion of an access permission type item. It looks up the
 * context of the item's application and, when that application's type has form list permissions,
 * bulk deletes every form list permission entry for the item's type.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;

final class FormListPermissionRemover extends ChangeRule<AccessPermissionTypeItem> {

  @Override
  public void onDelete(final AccessPermissionTypeItem event) {

    final ApplicationId actor = event.getApplication();
    final DocumentRepository repository =
        ServiceLocator.get(DocumentRepository.class);
    // The repository's context must be an ApplicationContext, or this cast throws
    // ClassCastException.
    final ApplicationContext context = (ApplicationContext) repository
        .getContext(actor);

    // Only an application type with form list permissions stores entries to remove.
    if (context.getApplication().getType()
        .hasFormListPermissions()) {
      FormListPermission.deleteByAccessPermissionType(event.getSource());
    }
  }
}
