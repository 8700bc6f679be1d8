/*
 * Publishes a resolved edition for a set of scenarios as a server-side task. The constructor hands
 * the base class a ledger list made of the optional local ledger followed by BASE and COMMON.
 * refresh looks up the application, logs it with the scenario names, resolves the edition and
 * creates the publish task, which pollNextTask then hands out. refresh must run before
 * pollNextTask can yield anything.
 */
package com.misalia.app.csvexport;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.domain.core.ledger.Scenario;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Task;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.codec.TextUtils;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Publishes the specified edition for the given scenarios.
 *
 */
public class PublishEditionTask
    extends TableRefreshCommand {

  private final ApplicationId scenarioId;
  private final EditionKey localLedger;
  private final Edition edition;
  private final Set<Scenario> scenarios;
  private final boolean includeDraft;
  /**
   * Set by refresh and cleared by the first poll, so each created task is returned only once.
   */
  private Task pendingServerTask;

  /**
   * Constructs {@link PublishEditionTask} object.
   * @param scenarioId The service context.
   * @param localLedger The local ledger, may be {@literal null}.
   * @param edition The edition.
   * @param scenarios The scenarios to publish.
   * @param includeDraft The flag passed on to publishing.
   */
  public PublishEditionTask(
      ApplicationId scenarioId, EditionKey localLedger,
      Edition edition,
      Set<Scenario> scenarios, boolean includeDraft) {

    super(scenarioId, buildLedgerList(localLedger));
    this.scenarioId = scenarioId;
    this.localLedger = localLedger;
    this.edition = edition;
    this.scenarios = scenarios;
    this.includeDraft = includeDraft;
  }

  private static List<EditionKey> buildLedgerList(EditionKey ledger) {
    List<EditionKey> list = new ArrayList<>();
    // For example, a null ledger gives [BASE, COMMON], and a ledger L gives [L, BASE, COMMON].
    if (ledger != null) {
      list.add(ledger);
    }
    list.add(EditionKey.BASE);
    list.add(EditionKey.COMMON);
    return list;
  }

  @Override
  public void refresh() {
    ChangeEvent app = ServiceLocator.lookup(ApplicationService.class).findApplication(
            this.scenarioId);

    // A TreeSet sorts the scenario names and drops repeats, so the logged list has a stable order.
    SortedSet<String> names = new TreeSet<>();
    for (Scenario s : this.scenarios) {
      names.add(s.label().toString());
    }

    this.addLogDetail("APPLICATION=" + app.label());
    this.addLogDetail("SCENARIOS=" + TextUtils.joinComma(names));

    // The edition is resolved against the local ledger, which may be null, before the task is
    // created.
    Edition ed =
        app.getEditionService().resolveEdition(this.localLedger, this.edition);

    this.pendingServerTask =
        app.getEditionService().createPublishEditionTask(ed, toParams(this.scenarios), this.includeDraft);
  }

  @Override
  protected CommandStep pollNextTask() {
    Task t = this.pendingServerTask;
    // Clearing the field makes a second poll return null until refresh runs again.
    this.pendingServerTask = null;
    return t;
  }

  private static Set<KeyValuePair<EditionScope, EditionRole>> toParams(Set<Scenario> scenarios) {
    Set<KeyValuePair<EditionScope, EditionRole>> ps = new HashSet<>();
    for (Scenario s : scenarios) {
      // Each scenario id is paired with a null role, and the HashSet drops any pairs that compare
      // equal.
      ps.add(new KeyValuePair<EditionScope, EditionRole>(s.getId(), null));
    }
    return ps;
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][]{
              new String[]{"en", "Publish Specified Edition"},
              new String[]{"ja", "指定元帳版公開"},
            });
  }

  @Override
  protected String getKey() {
    // Unlike the logged names, the scenarios here are joined in the set's own iteration order.
    return this.scenarioId + ", {" +
        TextUtils.joinComma(this.scenarios) + "}";
  }

}
