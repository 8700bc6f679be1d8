/*
 * Form list entity of an edition, together with its form records. applyChanges checks a builder
 * document against this entity's revision and id, then overwrites existing records and creates new
 * ones from the items. It validates the list and every record, and only when no issue remains does
 * it delete the records the document left out, write master log entries and advance the edition's
 * counter. The records are cached lazily in formItems, and each mutating entry point clears that
 * cache when it finishes. saveEdition copies this list into another edition, matching records by
 * label, while deleteForm and deleteAll remove the list together with its records.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.model.form.ItemEntry;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.client.model.form.FormDefinitionBuilder;
import com.misalia.app.client.model.form.FormItemBuilder;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.value.LedgerDocumentHost;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public final class FormDefinition extends AbstractFormList
    implements Labeled, LedgerDocumentHost {

  /**
   * Localized labels for the node and attribute names that writeMasterRecords puts into master log
   * entries.
   */
  private static final LocalizedString formLabel =
      LocalizedString.of(new String[][]{{"en", "Form"},
          {"ja", "フォーム定義"}});

  private static final LocalizedString nameLabel =
      LocalizedString.of(new String[][]{{"en", "Name"},
          {"ja", "名称"}});

  private static final LocalizedString typeLabel =
      LocalizedString.of(new String[][]{{"en", "Type"},
          {"ja", "タイプ"}});

  private static final LocalizedString simpleSpecLabel =
      LocalizedString.of(new String[][]{{"en", "Simple Specification"},
          {"ja", "簡易版仕様"}});

  private static final LocalizedString fullSpecLabel =
      LocalizedString.of(new String[][]{{"en", "Full-featured Specification"},
          {"ja", "フル機能版仕様"}});

  private static final ValidationRule formClassKey =
      ValidationRegistry.getClassRules(FormDefinition.class);

  private static final ValidationRule formParentKey =
      MessageCatalog.getMessages().addDependency(formClassKey);

  /**
   * formKeys pairs the class rules with a dependency registered on them, and getFields and
   * getComponentList run it without a context. formChildKeys holds the per-instance rules that
   * getValuesFor runs with the caller's context.
   */
  private static final RuleChain formKeys =
      new RuleChain(new ValidationRule[] {formClassKey, formParentKey});

  private static final ValidationRule formChildClassKey =
      ValidationRegistry.getRules(FormDefinition.class);

  private static final RuleChain formChildKeys =
      new RuleChain(new ValidationRule[] {formChildClassKey});

  /**
   * Results come back ordered by edition id and then by label, as the query states.
   */
  static List<FormDefinition> findByEdition(ExecutionRulesId edition) {
    return session().findWithParam(byEditionQuery, edition, SerializedEdition.class);
  }

  private static final String byEditionQuery = "FROM x IN CLASS "
      + FormDefinition.class.getName()
      + " WHERE x.editionId =  ? ORDER BY x.editionId, x.label";

  /**
   * Expects at most one list per edition and label; saveEdition treats a null result as "no list
   * yet".
   */
  static FormDefinition findByEditionAndLabel(ExecutionRulesId edition, Label label) {
    return (FormDefinition) session().findUniqueWithParams(byEditionAndLabelQuery,
        new Object[] {edition, label},
        new Class<?>[] {SerializedEdition.class, Label.class});
  }

  private static final String byEditionAndLabelQuery = "FROM x IN CLASS "
      + FormDefinition.class.getName()
      + " WHERE x.editionId =  ? AND x.label = ? ";

  /**
   * フォーム リスト データ シートのアイテム。
   */
  private List<FormRecord> formItems;

  /**
   * Loads the records once, as an unmodifiable copy, so changes made to the stored records
   * afterwards are not seen here until clearCache resets the field.
   */
  private List<FormRecord> getFormItems() {
    if (formItems == null) {
      formItems = List.copyOf(FormRecord.findByFormList(getId()));
    }
    return formItems;
  }

  @Override
  public Message[] getFields() {
    return formKeys.collectMessageArray(this, null);
  }

  @Override
  public Message[] getValuesFor(ValueChecker ruleContext) {
    return formChildKeys.collectMessageArray(this, ruleContext);
  }

  /**
   * Runs the same rules as getFields, but returns a list so applyFormChanges can add the issues
   * straight into its own list.
   */
  List<Message> getComponentList() {
    return formKeys.collectMessages(this, null);
  }

  /**
   * フォーム リスト データ シートに変更を適用します。
   * @param document フォーム示す文書
   * @param discardErrors エラーがある場合に失敗せずに継続するかどうか。
   */
  void applyChanges(final DocumentInfo document,
      final boolean discardErrors) {
    try {
      applyFormChanges(document, discardErrors);
    } finally {
      // The cache is cleared even when applying fails, so the next read reloads records that may
      // have been partly changed.
      clearCache();
    }
  }

  /**
   * フォーム リスト データ シートに変更を適用します。
   * @param document フォーム定義情報
   * @param discardErrors エラーがある場合に失敗せずに継続するかどうか。
   */
  private void applyFormChanges(final DocumentInfo document,
      final boolean discardErrors) {

    // The document must be a FormDefinitionBuilder; any other DocumentInfo fails this cast with
    // ClassCastException.
    final FormDefinitionBuilder builder = (FormDefinitionBuilder) document;
    // Optimistic check: if this entity is at revision 5 and the builder was made from revision 4,
    // a stale entity error is thrown before anything changes.
    if (getRevision() != builder.getVersion()) {
      throw EntityErrors.staleEntity(getClass(), label());
    }
    if (!getId().equals(builder.getFormListId())) {
      throw new IllegalArgumentException("Wrong form list id.");
    }

    final List<Message> issueList = new ArrayList<>();
    // The version is raised and the name set before validation, so these in-memory changes are
    // already made even if the method throws further down.
    incrementVersion();

    setName(builder.getName());

    final List<FormRecord> formRecords = new ArrayList<>();
    final List<FormRecord> insertFormRecords = new ArrayList<>();
    final List<KeyValuePair> updatedUpdateFormItems
        = new ArrayList<>();

    // A new item gets a fresh record queued for insert and has no before view. An existing one is
    // loaded by id, and its before view is taken before any field is overwritten.
    for (final ItemEntry item : document.getItems()) {
      final FormItemBuilder itemBuilder = (FormItemBuilder) item;

      final FormRecord formRecord;
      final com.misalia.app.api.model.form.Item before;

      if (itemBuilder.isNew()) {
        formRecord = new FormRecord();
        insertFormRecords.add(formRecord);
        before = null;
      } else {
        formRecord = session().loadEntity(FormRecord.class, item.getId());
        before = formRecord.toFormView();
      }
      // The list id and the edition come from this entity, never from the item, so every record
      // ends up attached to this list.
      formRecord.setFormListId(getId());
      formRecord.setEditionId(getEditionId());
      formRecord.setLabel(itemBuilder.label());
      formRecord.setName(itemBuilder.getName());

      // Exactly one spec is kept on each record: a simple form keeps its simple spec and any other
      // page kind keeps only the full spec.
      if (itemBuilder.getDocumentKind() == PageKind.SIMPLE) {
        formRecord.setSimpleDocumentSpec(itemBuilder.getSimpleDocumentSpec());
        formRecord.setDocumentSpec(null);
      } else {
        formRecord.setSimpleDocumentSpec(null);
        formRecord.setDocumentSpec(itemBuilder.getDocumentSpec());
      }
      formRecord.setImportFileName(itemBuilder.getImportFileName());
      formRecord.setExportFileName(itemBuilder.getExportFileName());

      // All records feed validation and the delete diff; only records that already existed produce
      // a before/after pair for the update log.
      formRecords.add(formRecord);
      if (before != null) {
        updatedUpdateFormItems.add(new KeyValuePair(before, formRecord.toFormView()));
      }
    }

    issueList.addAll(getComponentList());

    for (final FormRecord fi : formRecords) {
      issueList.addAll(fi.collectItems());
    }
    // With discardErrors, messages that are not errors are dropped, so warnings alone do not
    // block. Without it, any message at all, a single warning included, aborts the save.
    if (discardErrors) {
      MessageUtils.removeNonErrors(issueList);
    }
    // エラーがあれば帳票設計書を保存しない
    if (issueList.size() > 0) {
      throw new MessageException(issueList);
    }

    // Records to delete are the cached records minus those in the document, compared with
    // FormRecord.equals. For example, cached A, B and C against a document with A, C and a new D
    // deletes only B.
    final List<FormRecord> deleteFormRecords = new ArrayList<>();
    final List<FormRecord> formItems = getFormItems();
    deleteFormRecords.addAll(formItems);
    deleteFormRecords.removeAll(formRecords);

    for (final FormRecord formRecord : deleteFormRecords) {
      session().deleteEntity(formRecord);
      // The DELETE entry is written from the record's last view, taken after the record was handed
      // to deleteEntity.
      writeMasterRecords(formRecord.label(), Operation.DELETE, formRecord.toFormView(), null);
    }

    for (final KeyValuePair updated : updatedUpdateFormItems) {
      // Each update is logged under the label of the before view, with the pair captured while the
      // items were applied.
      writeMasterRecords(((com.misalia.app.api.model.form.Item) updated.key).label(), Operation.UPDATE,
          (com.misalia.app.api.model.form.Item) updated.key,
          (com.misalia.app.api.model.form.Item) updated.value);
    }

    // Deletions and updates are flushed first, then the new records are saved and flushed in a
    // separate step.
    session().flushSession();

    for (final FormRecord fr : insertFormRecords) {
      // New records are saved only here, after validation has passed; until this point they
      // existed only in memory.
      session().saveEntity(fr);
      writeMasterRecords(fr.label(), Operation.CREATE, null, fr.toFormView());
    }

    session().flushSession();

    updateFormDocument();
    session().flushSession();
  }

  // マスターデータ整備

  private void writeMasterRecords(final Label formLabel, final Operation action,
      final com.misalia.app.api.model.form.Item before, final com.misalia.app.api.model.form.Item after) {

    // When the master service is suspended, nothing is logged and the caller carries on as usual.
    final MasterService ms =
        ServiceLocator.get(MasterService.class);
    if (ms.isSuspended()) {
      return;
    }

    // The entry carries the name and type attributes, with pre-values taken from before and values
    // from after; a null side simply leaves its value unset.
    final ObjectNode entry = new ObjectNode();
    entry.setType("FORM");
    entry.setTypeName(FormDefinition.formLabel);
    entry.setActionType(action);
    entry.setLabelKind(formLabel);
    final Attribute nameField = Attribute.obtainByLabel(entry.getProperties(), "NAME",
        FormDefinition.nameLabel);
    nameField.setType(AttributeKind.TEXT);
    if (before != null) {
      Attribute.PRE_VALUE_SETTER.apply(nameField, before.getName());
    }
    if (after != null) {
      Attribute.VALUE_SETTER.apply(nameField, after.getName());
    }
    final Attribute typeField = Attribute.obtainByLabel(entry.getProperties(), "TYPE",
        FormDefinition.typeLabel);
    if (before != null) {
      Attribute.PRE_VALUE_SETTER.apply(typeField, before.getPageKind());
    }
    if (after != null) {
      Attribute.VALUE_SETTER.apply(typeField, after.getPageKind());
    }

    // Child nodes record what happened to the specs. For example, an UPDATE from SIMPLE to FULL
    // yields a SIMPLE_SPEC node with DELETE and a FULL_SPEC node with CREATE. CREATE reads only
    // after and DELETE reads only before, as applyChanges passes them.
    switch (action) {
      case CREATE :
        if (after.getPageKind() == PageKind.SIMPLE) {
          final ObjectNode simple = ObjectNode.obtain(entry.getChildren(), "SIMPLE_SPEC",
              FormDefinition.simpleSpecLabel);
          simple.setActionType(Operation.CREATE);
        } else {
          final ObjectNode full = ObjectNode.obtain(entry.getChildren(), "FULL_SPEC",
              FormDefinition.fullSpecLabel);
          full.setActionType(Operation.CREATE);
        }
        break;
      case UPDATE :
        if (before.getPageKind() == PageKind.SIMPLE
            && after.getPageKind() == PageKind.SIMPLE) {
          final ObjectNode simple = ObjectNode.obtain(entry.getChildren(), "SIMPLE_SPEC",
              FormDefinition.simpleSpecLabel);
          simple.setActionType(Operation.UPDATE);
        } else if (before.getPageKind() == PageKind.FULL
            && after.getPageKind() == PageKind.FULL) {
          final ObjectNode full = ObjectNode.obtain(entry.getChildren(), "FULL_SPEC",
              FormDefinition.fullSpecLabel);
          full.setActionType(Operation.UPDATE);
        } else if (before.getPageKind() == PageKind.SIMPLE
            && after.getPageKind() == PageKind.FULL) {
          final ObjectNode simpleDelete = ObjectNode.obtain(entry.getChildren(), "SIMPLE_SPEC",
              FormDefinition.simpleSpecLabel);
          simpleDelete.setActionType(Operation.DELETE);
          final ObjectNode fullInsert = ObjectNode.obtain(entry.getChildren(), "FULL_SPEC",
              FormDefinition.fullSpecLabel);
          fullInsert.setActionType(Operation.CREATE);
        } else {
          // Any pair of kinds that is not matched above lands here, FULL before SIMPLE for
          // instance, and is logged as a FULL_SPEC delete plus a SIMPLE_SPEC create.
          final ObjectNode fullDelete = ObjectNode.obtain(entry.getChildren(), "FULL_SPEC",
              FormDefinition.fullSpecLabel);
          fullDelete.setActionType(Operation.DELETE);
          final ObjectNode simpleInsert = ObjectNode.obtain(entry.getChildren(), "SIMPLE_SPEC",
              FormDefinition.simpleSpecLabel);
          simpleInsert.setActionType(Operation.CREATE);
        }
        break;
      case DELETE :
        if (before.getPageKind() == PageKind.SIMPLE) {
          final ObjectNode simple = ObjectNode.obtain(entry.getChildren(), "SIMPLE_SPEC",
              FormDefinition.simpleSpecLabel);
          simple.setActionType(Operation.DELETE);
        } else {
          final ObjectNode full = ObjectNode.obtain(entry.getChildren(), "FULL_SPEC",
              FormDefinition.fullSpecLabel);
          full.setActionType(Operation.DELETE);
        }
        break;
      default :
        break;
    }

    // The log entry is filed under the label of the application that EditionInterceptor finds for
    // this edition.
    ms.writeMasterLog(
        ServiceLocator.get(EditionInterceptor.class)
            .findApplication(getEdition()).label(),
        entry);
  }

  void updateFormDocument() {
    // Moving the edition's counter makes the cached form lists of the edition read again.
    getEditionEntity()
        .getCounter()
        .advance();
  }

  /**
   * この明細フォーム一覧を削除します。
   * @param discardErrors エラーがある場合に失敗せずに継続するかどうか。
   */
  void deleteForm(final boolean discardErrors) {
    try {
      final List<Message> issueLists = new ArrayList<>();
      // The delete check runs on the permission table view of this list, not on the FormDefinition
      // itself.
      final ValidatorChain validatorChain =
          ServiceLocator.validators(com.misalia.app.api.model.process.DocumentModel.class);
      final com.misalia.app.api.model.process.DocumentModel permissionTable =
          getFormListPermissionTable();
      issueLists.addAll(validatorChain.checkDelete(permissionTable, null));
      // With discardErrors, non-error messages are dropped; otherwise the list goes to
      // MessageCatalog.addMessage together with this class and label before the emptiness check.
      if (discardErrors) {
        MessageUtils.removeNonErrors(issueLists);
      } else {
        MessageCatalog
            .addMessage(issueLists, this.getClass(), label());
      }
      // エラーがあればフォームを削除しない
      if (issueLists.size() > 0) {
        throw new MessageException(issueLists);
      }
      // onDelete runs only after the check has produced no remaining issue, and before the records
      // and this entity are removed.
      validatorChain.onDelete(permissionTable);

      FormRecord.deleteByFormList(getId());
      session().deleteEntity(this);
      updateFormDocument();
    } finally {
      clearCache();
    }
  }

  com.misalia.app.api.model.process.DocumentModel getFormListPermissionTable() {
    // Looks up the edition's FormList and finds this list's model in it by id.
    return FormList.getInstance(getEditionId()).findForm(getId());
  }

  /**
   * Copies the items of the permission table view, not the cached records, into the list with the
   * same label in targetEdition, creating that list when none exists. Records are matched by
   * label, and the records left unmatched in the target are deleted. For example, target X and Y
   * against source X and Z updates X, creates Z and deletes Y.
   */
  FormDefinition saveEdition(final ExecutionRulesId targetEdition) {

    final List<Item> formRecords = getFormListPermissionTable().getForms();
    FormDefinition target = findByEditionAndLabel(targetEdition, label());
    if (target == null) {
      target = new FormDefinition();
    }
    target.setEditionId(targetEdition);
    target.setLabel(label());
    target.setName(getName());
    session().saveEntity(target);

    final List<FormRecord> memberList
        = FormRecord.findByFormList(target.getId());
    for (final Item fr : formRecords) {
      FormRecord targetDetail
          = Label.find(memberList, fr.label());
      if (targetDetail == null) {
        targetDetail = new FormRecord();
      } else {
        // A matched record is removed from memberList so that only the unmatched ones remain for
        // the deletion loop below.
        memberList.remove(targetDetail);
      }
      targetDetail.setFormList(target);
      targetDetail.setEditionId(target.getEditionId());
      targetDetail.setLabel(fr.label());
      targetDetail.setName(fr.getName());
      // The simple spec is always copied, while the full spec is set to null for SIMPLE items; the
      // import and export file names are taken from the item's title and description.
      targetDetail.setSimpleDocumentSpec(fr.getSimpleSpec());
      targetDetail.setDocumentSpec(fr.getPageKind() == PageKind.SIMPLE ? null : fr.getFullSpec());
      targetDetail.setImportFileName(fr.getTitle());
      targetDetail.setExportFileName(fr.getDescription());
      session().saveEntity(targetDetail);
      updateFormDocument();
    }
    for (final FormRecord old : memberList) {
      session().deleteEntity(old);
    }
    target.updateFormDocument();
    return target;
  }

  /**
   * この明細フォーム一覧及び関連データをすべて削除します。
   */
  @Override
  void deleteAll() {

    // Deletes the cached records one by one, then this entity, then advances the counter before
    // clearing the cache.
    for (final FormRecord fr : getFormItems()) {
      session().deleteEntity(fr);
    }
    session().deleteEntity(this);
    updateFormDocument();
    clearCache();
  }

  private void clearCache() {
    formItems = null;
  }

  @Override
  public ApplicationId getEdition() {
    // The edition reported here is the application id of the edition entity.
    return getEditionEntity()
        .getApplicationId();
  }

  private com.misalia.app.api.model.form.DocumentRecord getEditionSettings() {
    return findEditionSettings(getEdition());
  }

  private static com.misalia.app.api.model.form.DocumentRecord findEditionSettings(final ApplicationId edition) {
    return ServiceLocator.get(com.misalia.app.api.model.process.DocumentRepository.class)
        .getContext(edition);
  }

}
