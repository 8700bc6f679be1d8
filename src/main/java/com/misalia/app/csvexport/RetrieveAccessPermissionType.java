/*
 * Command that looks up one application and, among its types, the access permission type with the
 * stored ID, and keeps that item for getPermissionType after execute. Both labels go into the log
 * detail.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.service.ServiceLocator;

/** アクセス許可タイプ取得のためのコマンドである。 */
public class RetrieveAccessPermissionType extends ApplicationCommand2 {
  /** アクセス許可タイプIDである。 */
  private final AccessPermissionTypeId permissionTypeId;

  /** アクセス許可タイプである。 */
  private AccessPermissionTypeItem permissionType;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   * @param permissionTypeId アクセス許可タイプID。
   */
  public RetrieveAccessPermissionType(
    final ApplicationId application
  , final AccessPermissionTypeId permissionTypeId
  ) {
    super(application);
    this.permissionTypeId = permissionTypeId;
  }

  /** {@inheritDoc} */
  @Override
  public void execute(final ExecutionContext context) {
    final ChangeEvent app
      = ServiceLocator.lookup(ApplicationService.class).findApplication(this.application);

    this.permissionType = app
      .getTypes()
      .findById(this.permissionTypeId);

    // Logging comes after the lookup because it reads the found type's label, so the lookup must
    // yield an item for execute to reach this line.
    addLogDetail("APPLICATION=" + app.label()
      + ",ACCESS-PERMISSION-TYPE=" + this.permissionType.label()
      );
  }

  /**
   * アクセス許可タイプを返す。
   *
   * @return アクセス許可タイプ。
   */
  public AccessPermissionTypeItem getPermissionType() {
    // Returns null until execute has run, because only execute assigns the field.
    return this.permissionType;
  }

  /** {@inheritDoc} */
  @Override
  protected LocalizedText getDescription() {
    return
      LocalizedTexts.of(
        new String[][] {
          { "en", "Retrieve Access Permission Type" },
          { "ja", "アクセス許可タイプ取得" },
        });
  }

  /** {@inheritDoc} */
  @Override
  protected String getLogTarget() {
    // Joins application and type ID with a comma; for example, an application whose string form is
    // A1 and a type ID whose string form is T3 give "A1,T3".
    return this.application + "," + this.permissionTypeId;
  }
}
