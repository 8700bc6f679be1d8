package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.common.AccessPermissionTypeId;
import com.misalia.app.api.model.common.ApplicationId;
import com.misalia.app.domain.core.common.AccessPermissionTypeKey;
import com.misalia.basis.issue.Issue;
import com.misalia.basis.meta.RuleContext;
import com.misalia.basis.meta.ServiceKey;
import com.misalia.basis.meta.ServiceKeyFactory;
import com.misalia.basis.meta.ServiceKeyGroup;
import com.misalia.basis.persistence.ServiceLocator;

import java.util.List;

/**
 * Permission entry that ties a form list to an access permission type. Validation is split between
 * class rules and subclass rules with a context.
 */
public class FormListPermission extends FormListPermission2 {

  private static final ServiceKey permissionClassKey =
      ServiceKeyFactory.classKey(FormListPermission.class);

  private static final ServiceKeyGroup permissionClassKeys =
      new ServiceKeyGroup(new ServiceKey[] {permissionClassKey});

  private static final ServiceKey subclassPermissionKey =
      ServiceKeyFactory.subclassKey(FormListPermission.class);

  private static final ServiceKeyGroup subclassPermissionKeys =
      new ServiceKeyGroup(new ServiceKey[] {subclassPermissionKey});

  public static List<FormListPermission> findByPermissionTable(
      final GenerationId permissionTable) {
    // Returns every permission entry that belongs to the given permission table.
    return store().findList(byPermissionTableQuery, permissionTable,
        GenerationId.class);
  }

  private static final String byPermissionTableQuery = "FROM x IN CLASS "
      + FormListPermission.class.getName()
      + " WHERE x.formListPermissionTableId =  ? ";

  public static FormListPermission findByFormListAndType(
      final com.misalia.app.api.model.form.Document formList,
      final AccessPermissionTypeId accessPermissionTypeId) {
    // The two parameters bind in order to formListId and accessPermissionTypeId. The class array
    // gives the type of each bound value.
    return (FormListPermission) store().findOne(byFormListAndTypeQuery,
        new Object[] {formList, accessPermissionTypeId},
        new Class<?>[] {DocumentBytes.class, AccessPermissionTypeKey.class});
  }

  private static final String byFormListAndTypeQuery = "FROM x IN CLASS "
      + FormListPermission.class.getName()
      + " WHERE x.formListId =  ? AND x.accessPermissionTypeId = ? ";

  @Override
  public Issue[] getComponents(final RuleContext ruleContext) {
    // Subclass rules are checked with the caller's rule context. Class rules are checked without a
    // context.
    return subclassPermissionKeys.validate(this, ruleContext);
  }

  @Override
  public Issue[] getEntityComponents() {
    return permissionClassKeys.validate(this, null);
  }

  private static com.misalia.app.api.model.form.DocumentRecord findEditionSettings(final ApplicationId edition) {
    return ((com.misalia.app.api.model.form.DocumentRepository)
        ServiceLocator.get(com.misalia.app.api.model.form.DocumentRepository.class))
        .findByApplication(edition);
  }
}
