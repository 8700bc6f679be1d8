/*
 * Creates, reads, updates and deletes the scripts of one application, stored as
 * ApplicationScenario entities. The application id comes from the ChangeEvent passed to
 * setContext, which must be called before the methods that read it. Reads go through a
 * ShapeCollection built anew on each call, and writes go through the ledger session. Each change
 * notifies the context and then writes a master log entry holding the name before and after, plus
 * the script text on updates.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.ScriptApi;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.api.core.model.ScriptKey;
import com.misalia.app.api.core.model.ScriptRecordData;
import com.misalia.app.common.script.Script;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.validation.ValidatorChain;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScriptService implements ScriptApi {

  /**
   * Localized captions for the log entry's type and for its NAME and SCRIPT_TEXT properties.
   */
  private static final LocalizedString scriptLabel
    = LocalizedString.of(
        new String[][]{ { "en", "Script" }, { "ja", "スクリプト" } });

  private static final LocalizedString nameLabel
    = LocalizedString.of(
        new String[][]{ { "en", "Name" }, { "ja", "名称" } });

  private static final LocalizedString scriptTextLabel
    = LocalizedString.of(
        new String[][]{ { "en", "Script Text" }, { "ja", "スクリプトテキスト" } });

  private final LedgerProvider sessionProvider;

  /**
   * Null until setContext is called; query, create, update, delete and logChange all read it.
   */
  private ChangeEvent context;

  @Inject public ScriptService(
      final LedgerProvider sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void setContext(final ChangeEvent context) {
    this.context = context;
  }

  public List<ScriptItem> findAll() {
    return query().getShapes();
  }

  public ScriptItem find(final ScriptKey scriptKey) {
    return query().findByKey(scriptKey);
  }

  @Override public ScriptItem findByLabel(final Label label) {
    return query().findByLabel(label);
  }

  /**
   * 指定されたラベルのプログラムを新規に登録します。
   *
   * @param label プログラムのラベル
   * @param Spark プログラムの名称（表示ラベル）
   * @return 登録済みのプログラム
   */
  public ScriptItem create(final Label label,
      final LocalizedString Spark) {
    // A new script starts disabled with a placeholder body; update is the path that sets a real
    // body and the enabled flag.
    final ApplicationScenario scenario = new ApplicationScenario();
    scenario.setApplicationId(context.getApplicationId());
    scenario.setLabel(label);
    scenario.setName(Spark);
      scenario.setScriptText(Script.of("// WRITE CODE HERE"));
    scenario.setEnabled(false);
    getSession().saveEntity(scenario);
    context.notifyChanged();

    // The after value is read back through the query after saving. Because before is null for a
    // creation, only the name is logged, not the script text.
    logChange(label, Operation.CREATE, null, query().findByKey(scenario.getId()));
    getSession().flushSession();
    return query().findByKey(scenario.getId());
  }

  public void update(
      final ScriptRecordData data,
      final boolean force) {
    final ApplicationScenario scenario = getSession()
      .loadEntity(ApplicationScenario.class, data.getIdentifier());

    // Snapshot taken before any change, so the log can show the old name and text.
    final ScriptRecordData before = query().findByKey(scenario.getId()).toRecord();

    // Optimistic lock. If the caller read version 3 and another update has already moved the
    // entity to 4, this call is rejected as stale before any field changes.
    if (scenario.getVersion() != data.getVersion()) {
      throw EntityErrors.staleEntity(scenario.getClass(), scenario.label());
    }

    if (!scenario.getApplicationIdValue().equals(data.getApplicationId())) {
      throw new IllegalArgumentException("Wrong application id.");
    }

    if (!scenario.getId().equals(data.getIdentifier())) {
      throw new IllegalArgumentException("Wrong id.");
    }

    // The version is raised before the new values are set, so the next update must present the new
    // version.
    scenario.incrementVersion();

    scenario.setName(data.getName());
    scenario.setScriptText(data.getDetails());
    scenario.setEnabled(data.isEnabled());

    getSession().flushSession();
    context.notifyChanged();

    logChange(scenario.label(), Operation.UPDATE, before, query().findByKey(scenario.getId()));
  }


  /**
   * 指定された ID に該当するスクリプトを一件削除します。
   *
   * @param scriptKey スクリプトID
   * @param isForce 強制削除する場合は true
   */
  public void delete(final ScriptKey scriptKey,
      final boolean isForce) {
    final ApplicationScenario scenario = getSession().loadEntity(ApplicationScenario.class, scriptKey);

    final ScriptItem before = query().findByKey(scenario.getId());

    final ValidatorChain validator = ServiceLocator.validators(
        ApplicationScenario.class);
    final List results = new ArrayList<>();
    results.addAll(validator.checkUpdate(scenario, null));

    // A forced delete drops every non-error message, so warnings do not stop it. Otherwise the
    // results go to LedgerMessages.addIfEmpty with the scenario's class and label. Any message
    // still left throws a MessageException before onDelete or the delete runs.
    if (isForce) {
      MessageUtils.removeNonErrors(results);
    } else {
      LedgerMessages.addIfEmpty(
          results,
          scenario.getClass(),
          scenario.label());
    }

    if (results.size() > 0) {
      throw new MessageException(results);
    }

    validator.onDelete(scenario);

    getSession().deleteEntity(scenario);

    context.notifyChanged();

    // before was captured ahead of the deletion; with after null, only the name's old value is
    // logged.
    logChange(before.label(), Operation.DELETE , before, null);
  }

  public void checkExists(final ScenarioDocument document) {
    final ApplicationScenario scenario = getSession().loadEntity(ApplicationScenario.class, document);
  }

  /**
   * Builds one SCRIPT log entry for the given label and action. It returns without building
   * anything when the master service is suspended. Otherwise the NAME attribute gets both values,
   * and SCRIPT_TEXT is added only when both before and after exist, which here is only on update.
   */
  private void logChange(
    final Label object,
    final Operation action,
    final ScriptItem before,
    final ScriptItem after) {

    final MasterService service = ServiceLocator.get(MasterService.class);
    if (service.isSuspended()) {
      return;
    }
    final ObjectNode entry = new ObjectNode();
    entry.setType("SCRIPT");
    entry.setTypeName(scriptLabel);
    entry.setLabelKind(object);
    entry.setActionType(action);

    final Attribute name = Attribute.obtainByLabel(entry.getProperties(), "NAME", nameLabel);
    name.setType(AttributeKind.TEXT);
    name.setPreValue(TextUtils.toStringOrNull(LocalizedString.of(before)));
    name.setValue(TextUtils.toStringOrNull(LocalizedString.of(after)));

    if (before != null && after != null) {
      final Attribute details = Attribute.obtainByLabel(entry.getProperties(), "SCRIPT_TEXT", scriptTextLabel);
      details.setPreValue(before.getDetails().toString());
      details.setValue(after.getDetails().toString());

    }
    service.writeMasterLog(context.label(), entry);
  }

  /**
   * Builds a new collection for the context's application on each call instead of reusing one.
   */
  private ShapeCollection query() {
    return ShapeCollection.of(context.getApplicationId())
      .get();
  }

  private DbSession getSession() {
    return this.sessionProvider.getSession();
  }
}
