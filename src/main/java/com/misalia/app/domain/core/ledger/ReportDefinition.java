/*
 * Immutable notice definition bound to a scenario application. It copies its fields into a
 * ScriptDraft and, through that draft, into a record for the client. A content digest of all
 * fields is taken once in the constructor.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.DraftEntry;
import com.misalia.app.api.core.model.ScriptDraftView;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.api.core.model.NoticeSpec;
import com.misalia.app.api.core.model.RecipientLink;
import com.misalia.basis.label.TextValue;
import com.misalia.app.common.notice.Date2;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.util.codec.Digest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReportDefinition implements NoticeSpec, com.misalia.app.service.notice.model.NoticeEntity {

    private final ApplicationId scenario;
    private final NoticeId template;
    private final Date2 ruleSet;
    private final TextValue settings;
    private final TextValue period;
    private final String name;
    private final TimestampValue category;
    private final Set<RecipientLink> selectedItems;

    private final Digest hash;

    public ReportDefinition(ApplicationId scenario, NoticeId template,
                            Date2 ruleSet, TextValue settings, TextValue period, String name, TimestampValue category,
                            Set<RecipientLink> selectedItems) {
        this.scenario = scenario;
        this.template = template;
        this.ruleSet = ruleSet;
        this.settings = settings;
        this.period = period;
        this.name = name;
        this.category = category;
        // A null selection becomes an empty set, so the digest and toLedgerRecord never see null.
        this.selectedItems = selectedItems == null
                ? Collections.<RecipientLink>emptySet() : selectedItems;
        // The digest is taken over the list's string form. It depends on each field's toString
        // and, for the selection set, on that set's iteration order.
        this.hash = Digest.md5OfObject(Arrays.asList(this.scenario, this.template, this.ruleSet, this.settings,
                this.period, this.name, this.category, this.selectedItems).toString());
    }

    public ApplicationId getScenario() {
        return scenario;
    }

    @Override
    public NoticeId getTemplate() {
        return template;
    }

    @Override
    public Date2 getRuleSet() {
        return ruleSet;
    }

    @Override
    public TextValue getSettings() {
        return settings;
    }

    public TextValue getPeriod() {
        return period;
    }

    public String getName() {
        return name;
    }

    public TimestampValue getCategory() {
        return category;
    }

    public Set<RecipientLink> getSelectedItems() {
        return selectedItems;
    }

    public ScriptDraftView toLedgerRecord() {
        // Each field goes to a differently named draft setter: scenario to parent, template to
        // owner, ruleSet to status, settings to kind, period to mode, name to title, category to
        // scope.
        final ScriptDraft ret = new ScriptDraft();
        final Set<DraftEntry> keys = new HashSet<>();

        ret.setParent(scenario);
        ret.setOwner(template);
        ret.setStatus(ruleSet);
        ret.setKind(settings);
        ret.setMode(period);
        ret.setTitle(name);
        ret.setScope(category);
        // Links are converted with asEntry into a hash set, so links that yield equal entries
        // collapse into one draft item.
        for (final RecipientLink binding : selectedItems) {
            keys.add(binding.asEntry());
        }
        ret.setItems(keys);

        return ret;
    }

    /**
     * The notice as the client reads and edits it: the draft that {@link #toLedgerRecord()} builds, as a
     * record that travels to the client.
     */
    @Override
    public com.misalia.app.service.notice.model.Notice toNotice() {
        // The cast holds because toLedgerRecord always returns a ScriptDraft. A new draft and a
        // new record are built on every call.
        return new com.misalia.app.data.model.entity.NoticeRecord((ScriptDraft) toLedgerRecord());
    }

    public Digest getHash() {
        return hash;
    }
}
