package com.misalia.app.domain.core.model;

import com.misalia.app.api.core.model.ScenarioSummarySpec;
import com.misalia.app.api.core.model.ScriptKey;
import com.misalia.app.common.script.Script;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.core.domain.model.ScriptEntry;
import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.core.domain.model.ScriptRepository;
import com.misalia.app.domain.core.ledger.ApplicationScenario;
import com.misalia.app.domain.core.ledger.LedgerProvider;
import com.misalia.app.domain.core.ledger.ScriptRecord;
import com.misalia.app.domain.core.ledger.ScriptService;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The scripts of one application as the database keeps them, through the domain's script service:
 * what the script commands and the job engine read and change. A script's ID is its stored key
 * folded into a number; whether it failed its last validation is its stored error flag.
 */
public class StoredScriptRepository extends ScriptRepository {

    private final ScriptService scripts;

    private final LedgerProvider store;

    StoredScriptRepository(final ScriptService scripts, final LedgerProvider store) {
        this.scripts = scripts;
        this.store = store;
    }

    private ApplicationScenario stored(final ScriptKey key) {
        return store.getSession().loadEntity(ApplicationScenario.class, key);
    }

    /**
     * The ID of the stored script with the key: the key's bytes, folded eight at a time.
     */
    static ScriptId idOf(final ScriptKey key) {
        final byte[] bytes = key.toBytes();
        long value = 0;
        for (int i = 0; i < bytes.length; i++) {
            value ^= (bytes[i] & 0xFFL) << (8 * (i % 8));
        }
        return new ScriptId(value);
    }

    private static ScriptRecord recordOf(final ScriptItem item) {
        return (ScriptRecord) ((ScenarioSummarySpec) item).toRecord();
    }

    private static String[][] table(final BaseLocalizedText text) {
        final List<String[]> rows = new ArrayList<>();
        for (final Map.Entry<String, String> entry : text.asMap().entrySet()) {
            rows.add(new String[] { entry.getKey(), entry.getValue() });
        }
        return rows.toArray(new String[0][]);
    }

    private ScriptEntry entryOf(final ScriptItem item) {
        if (item == null) {
            return null;
        }
        final ScriptRecord record = recordOf(item);
        final com.misalia.app.core.domain.model.Script script = new com.misalia.app.core.domain.model.Script(
                idOf(record.getIdentifier()), new LocalizedName(table(record.getName())),
                String.valueOf(record.getDetails()), record.getVersion());
        script.setFailed(stored(record.getIdentifier()).isHasErrors());
        return ScriptEntry.of(script);
    }

    /**
     * @return the stored script with the ID, or null
     */
    private ScriptItem itemOf(final ScriptId id) {
        for (final ScriptItem item : scripts.findAll()) {
            if (idOf(recordOf(item).getIdentifier()).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private ScriptItem existing(final ScriptId id) {
        final ScriptItem item = itemOf(id);
        if (item == null) {
            throw new IllegalArgumentException("Script with ID [" + id + "] not exits.");
        }
        return item;
    }

    @Override
    public ScriptEntry find(final ScriptId id) {
        return entryOf(itemOf(id));
    }

    @Override
    public ScriptEntry find(final Label label) {
        return entryOf(scripts.findByLabel(label));
    }

    @Override
    public List<ScriptEntry> getAll() {
        final List<ScriptEntry> entries = new ArrayList<>();
        for (final ScriptItem item : scripts.findAll()) {
            entries.add(entryOf(item));
        }
        return entries;
    }

    /**
     * The store creates the script under its name's label with a placeholder text; the body's
     * text then replaces it.
     */
    @Override
    public ScriptEntry create(final LocalizedName name, final MultilingualText body) {
        final ScriptRecord record = recordOf(scripts.create(Label.of(name.getText(Locale.ROOT)), LocalizedString.of(table(name))));
        record.setDetails(Script.of(body.getText(Locale.ROOT)));
        scripts.update(record, false);
        return entryOf(scripts.find(record.getIdentifier()));
    }

    /**
     * The store refuses a script read at another version than the stored one, unless overridden.
     * The error flag is stored with the text, in the one change that raises the version.
     */
    @Override
    public void update(final com.misalia.app.core.domain.model.Script script, final boolean override) {
        final ScriptRecord record = recordOf(existing(script.getId()));
        if (!override) {
            record.setVersion(script.getVersion());
        }
        record.setDetails(Script.of(script.getSourceText()));
        stored(record.getIdentifier()).setHasErrors(script.isFailed());
        scripts.update(record, override);
    }

    @Override
    public void delete(final ScriptId id, final boolean force) {
        scripts.delete(recordOf(existing(id)).getIdentifier(), force);
    }
}
