package com.misalia.app.domain.core.submission;

import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.api.model.form.PermissionEntry;
import com.misalia.app.api.model.form.PermissionTable;
import com.misalia.basis.rules.ChangeRule;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes every entry of the event's access permission type from the application's form permission
 * table.
 */
final class FormListPermissionRemover extends ChangeRule<AccessPermissionTypeItem> {

  @Override
  public void onDelete(final AccessPermissionTypeItem event) {

    final ApplicationId actor = event.getApplication();
    final DocumentRepository repository =
        (DocumentRepository) ServiceLocator.get(DocumentRepository.class);
    final ApplicationContext context = (ApplicationContext) repository
        .getContext(actor);

    // When the application's options are not enabled, the permission table is left untouched.
    if (context.getApplication().getOptions()
        .isEnabled()) {

      final PermissionTable permissionTable =
          context.getFormSettings()
              .getPermissionStore()
              .load();

      // Matches are collected first and removed in a second pass. This way the item list is not
      // modified while it is being iterated.
      final List<PermissionEntry> modifyList = new ArrayList<>();

      for (final PermissionEntry item : permissionTable.getItems()) {
        if (item.getPermission()
            .getTypeId()
            .equals(event.getSource())) {
          modifyList.add(item);
        }
      }

      for (final PermissionEntry pi : modifyList) {
        permissionTable.getItems()
            .remove(pi);
      }

      // The table is saved even when no entry matched.
      context.getFormSettings()
          .getPermissionStore()
          .save(permissionTable, true);
    }
  }
}
