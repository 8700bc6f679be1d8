/*
 * Permission-type service for one application, bound to the ChangeEvent supplied when the factory
 * builds it. Writes go through AccessPermissionEntity in the session from LedgerProvider; reads go
 * through the per-application ApplicationCache. After each successful write, the application's
 * draft counter is advanced and a history entry is recorded through MasterService. If an entity
 * write throws, neither step runs.
 */
package com.misalia.app.domain.core.ledger;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.domain.core.AccessPermissionTypeService;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.TextUtils;

import java.util.List;

import javax.inject.Inject;

final class AccessPermissionTypeManager implements AccessPermissionTypeService {
  /**
   * Localized labels shown in history entries; the expression labels are shared with
   * LocalLedgerSet.
   */
  private static final LocalizedString typeName = LocalizedString.of(new String[][] { { "en", "Access Permission Type" }, { "ja", "アクセス許可タイプ" } });
  private static final LocalizedString nameLabel = LocalizedString.of(new String[][] { { "en", "Name" }, { "ja", "名称" } });
  private static final LocalizedString readExpressionLabel = LocalLedgerSet.readPermissionExpressionLabel;
  private static final LocalizedString writeExpressionLabel = LocalLedgerSet.writePermissionExpressionLabel;

  private final ChangeEvent event;
  private final LedgerProvider unitProvider;

  /**
   * The ledger provider is injected; the event is assisted, so each caller supplies the
   * application it works on.
   */
  @Inject
  AccessPermissionTypeManager(LedgerProvider unitProvider,
      @Assisted ChangeEvent event) {

    // Save dependencies
    this.unitProvider = unitProvider;
    this.event = event;
  }

  /**
   * The geometry argument becomes the entity's name, and both expressions start as
   * TextExpression2.EMPTY until a later update. The entity is saved, the counter advanced and the
   * session flushed before loadPolicy reads the item back. Validators then get onInsert, history
   * is written with a null old side, and the session is flushed again.
   */
  public AccessPermissionTypeItem create(Label label, LocalizedString geometry) {
    AccessPermissionEntity entity = new AccessPermissionEntity();

    entity.setApplicationId(event.getApplicationId());
    entity.setLabel(label);
    entity.setName(geometry);
    entity.setReadPermissionExpression(TextExpression2.EMPTY);
    entity.setWritePermissionExpression(TextExpression2.EMPTY);
    getSession().saveEntity(entity);

    verifyAccess();

    getSession().flushSession();

    AccessPermissionTypeItem type = entity.loadPolicy();

    ServiceLocator.validators(AccessPermissionTypeItem.class).onInsert(type);
    writeHistory(label, Operation.CREATE, null, entity.toDto());
    getSession().flushSession();

    return type;
  }

  public AccessPermissionTypeItem findByName(Label name) {
    return getPermissionTypeDao().findBySeed(name);
  }

  @Override
  public AccessPermissionTypeItem findById(AccessPermissionTypeId id) {
    return getPermissionTypeDao().findByKey(id);
  }

  public void update(AccessPermissionTypeDto item, boolean validate) {
    AccessPermissionEntity entity = getSession().loadEntity(AccessPermissionEntity.class, item.getId());
    // The old DTO is taken before the update, so history records the values as they were before
    // the change.
    AccessPermissionTypeDto old = entity.toDto();

    entity.update(item, validate);
    verifyAccess();
    // The history key is the label carried by the incoming DTO.
    writeHistory(item.label(), Operation.UPDATE, old, item);
  }

  public void delete(AccessPermissionTypeId accessPermissionTypeId, boolean validate) {
    AccessPermissionEntity entity = getSession().loadEntity(AccessPermissionEntity.class, accessPermissionTypeId);
    // As with update, the snapshot must precede deletion; the entity object is still readable
    // after delete, which supplies its label for history.
    AccessPermissionTypeDto old = entity.toDto();

    entity.delete(validate);
    verifyAccess();
    writeHistory(entity.label(), Operation.DELETE, old, null);
  }

  @Override
  public AccessPermissionTypeDto getEntry(AccessPermissionTypeId id) {
    return getSession().loadEntity(AccessPermissionEntity.class, id).toDto();
  }

  public List<AccessPermissionTypeItem> listAll(boolean refresh) {
    return getPermissionTypeDao().listEntries(refresh);
  }

  @Override
  public List<LabeledValue<AccessPermissionTypeId>> listHandles(boolean refresh) {
    return getPermissionTypeDao().listHandles(refresh);
  }

  /**
   * Nothing is recorded while MasterService is disabled. The name is stored as text, with null
   * on the missing side for create or delete. The expression fields are only considered when both
   * sides exist, which is an update.
   */
  private void writeHistory(Label key, Operation action, AccessPermissionTypeDto oldEditor, AccessPermissionTypeDto newEditor) {
    MasterService service = ServiceLocator.get(MasterService.class);

    if (service.isSuspended()) return;

    ObjectNode entry = new ObjectNode();

    entry.setType("ACCESS_PERMISSION_TYPE");
    entry.setTypeName(typeName);
    entry.setLabelKind(key);
    entry.setActionType(action);

    // Save name field
    Attribute field = Attribute.obtainByLabel(entry.getProperties(), "NAME", nameLabel);

    field.setType(AttributeKind.TEXT);
    field.setPreValue(TextUtils.toStringOrNull(LocalizedString.nameOf(oldEditor)));
    field.setValue(TextUtils.toStringOrNull(LocalizedString.nameOf(newEditor)));

    if ((oldEditor != null) && (newEditor != null)) {
      // Expression fields store the DTO strings as they are, old on preValue and new on value.
      field = Attribute.obtainByLabel(entry.getProperties(), "READ_PERMISSION_EXPRESSION", readExpressionLabel);
      field.setPreValue(oldEditor.getReadExpression());
      field.setValue(newEditor.getReadExpression());
      field = Attribute.obtainByLabel(entry.getProperties(), "WRITE_PERMISSION_EXPRESSION", writeExpressionLabel);
      field.setPreValue(oldEditor.getWriteExpression());
      field.setValue(newEditor.getWriteExpression());
    }

    // Add master entry
    service.writeMasterLog(event.label(), entry);
  }

  private DbSession getSession() {
    return unitProvider.getSession();
  }

  private ApplicationCache getPermissionTypeDao() {
    // The cache is looked up per application, keyed by the bound event's application id.
    return ApplicationCache.getInstance((AuthorityFile) event.getApplicationId()).get();
  }

  private void verifyAccess() {
    // Advanced after every successful create, update and delete.
    VersionControl.draftCounter(event.getApplicationId()).advance();
  }
}
