/*
 * Query helpers and validation for form list permission entries, where each entry links a form
 * list and an access permission type within a permission table. The finders load entries by table
 * or by the pair of form list and type. The bulk deletes remove entries by type or by form list,
 * across all tables, through a delete query. getFields runs the class-level rules without a
 * context, and getValuesFor runs the per-instance rules with the caller's context.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.AccessPermissionTypeIdImpl;
import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.service.ServiceLocator;

import java.util.List;

public class FormListPermission extends FormListPermission2 {

  private static final ValidationRule permissionClassKey =
      ValidationRegistry.getClassRules(FormListPermission.class);

  /**
   * getFields uses the class-level chain, and getValuesFor uses the per-instance chain.
   */
  private static final RuleChain permissionClassKeys =
      new RuleChain(new ValidationRule[] {permissionClassKey});

  private static final ValidationRule subclassPermissionKey =
      ValidationRegistry.getRules(FormListPermission.class);

  private static final RuleChain subclassPermissionKeys =
      new RuleChain(new ValidationRule[] {subclassPermissionKey});

  public static List<FormListPermission> findByPermissionTable(
      final GenerationId permissionTable) {
    // Returns every entry of the given permission table, with no ordering set in the query.
    return session().findWithParam(byPermissionTableQuery, permissionTable,
        GenerationId.class);
  }

  private static final String byPermissionTableQuery = "FROM x IN CLASS "
      + FormListPermission.class.getName()
      + " WHERE x.formListPermissionTableId =  ? ";

  /**
   * Expects at most one entry per pair of form list and access permission type; the parameter
   * types given to the session are DocumentBytes and AccessPermissionTypeIdImpl.
   */
  public static FormListPermission findByFormListAndType(
      final com.misalia.app.api.model.form.Document formList,
      final AccessPermissionTypeId accessPermissionTypeId) {
    return (FormListPermission) session().findUniqueWithParams(byFormListAndTypeQuery,
        new Object[] {formList, accessPermissionTypeId},
        new Class<?>[] {DocumentBytes.class, AccessPermissionTypeIdImpl.class});
  }

  private static final String byFormListAndTypeQuery = "FROM x IN CLASS "
      + FormListPermission.class.getName()
      + " WHERE x.formListId =  ? AND x.accessPermissionTypeId = ? ";

  /** Deletes the entries of the access permission type, in every edition's table. */
  static void deleteByAccessPermissionType(final AccessPermissionTypeId accessPermissionTypeId) {
    // Runs as a delete query with the type id as its only parameter, so no entity is loaded first.
    session().deleteWithParam(byAccessPermissionTypeQuery, accessPermissionTypeId,
        AccessPermissionTypeIdImpl.class);
  }

  private static final String byAccessPermissionTypeQuery = "FROM x IN CLASS "
      + FormListPermission.class.getName()
      + " WHERE x.accessPermissionTypeId = ? ";

  /** Deletes the entries of the form list, in every edition's table. */
  static void deleteByFormList(final com.misalia.app.api.model.form.Document formList) {
    // The form list is bound as a DocumentBytes parameter, the same way findByFormListAndType
    // binds it.
    session().deleteWithParam(byFormListQuery, formList, DocumentBytes.class);
  }

  private static final String byFormListQuery = "FROM x IN CLASS "
      + FormListPermission.class.getName()
      + " WHERE x.formListId = ? ";

  @Override
  public Message[] getValuesFor(final ValueChecker ruleContext) {
    return subclassPermissionKeys.collectMessageArray(this, ruleContext);
  }

  @Override
  public Message[] getFields() {
    return permissionClassKeys.collectMessageArray(this, null);
  }

  private static com.misalia.app.api.model.form.DocumentRecord findEditionSettings(final ApplicationId edition) {
    return ServiceLocator.get(com.misalia.app.api.model.process.DocumentRepository.class)
        .getContext(edition);
  }
}
