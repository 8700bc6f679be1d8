package com.misalia.app.core.domain.model;

import com.misalia.app.engine.run.script.Scripts;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The scripts of one application, in the order they were created.
 */
public class ScriptRepository implements Scripts {

    private final Map<ScriptId, ScriptEntry> scripts = new LinkedHashMap<>();

    private long lastId;

    /**
     * @return the entry, or null when no script has the ID
     */
    public synchronized ScriptEntry find(final ScriptId id) {
        return scripts.get(id);
    }

    /**
     * @return the entry whose name has the label, or null when no script has it
     */
    @Override
    public synchronized ScriptEntry find(final Label label) {
        return Label.find(scripts.values(), label);
    }

    public synchronized List<ScriptEntry> getAll() {
        return new ArrayList<>(scripts.values());
    }

    /**
     * Stores a new script at version 0, with the body's text as its source.
     */
    public synchronized ScriptEntry create(final LocalizedName name, final MultilingualText body) {
        final ScriptId id = new ScriptId(++lastId);
        final ScriptEntry entry = new ScriptEntry(new Script(id, name, body.getText(Locale.ROOT), 0));
        scripts.put(id, entry);
        return entry;
    }

    /**
     * Stores the script's source text under its ID and raises the version by one.
     *
     * @param override true to store it even when the script was read at another version than the
     *                 stored one
     * @throws IllegalArgumentException when no script has the ID
     * @throws IllegalStateException when the versions differ and override is false
     */
    public synchronized void update(final Script script, final boolean override) {
        final ScriptEntry stored = scripts.get(script.getId());
        if (stored == null) {
            throw new IllegalArgumentException("Script with ID [" + script.getId() + "] not exits.");
        }
        if (!override && stored.getVersion() != script.getVersion()) {
            throw new IllegalStateException("The script \"" + stored.label() + "\" was changed by another user.");
        }
        final Script updated = new Script(script.getId(), stored.getScript().getName(), script.getSourceText(),
                stored.getVersion() + 1);
        // a script that failed its validation is kept, but no job runs it
        updated.setFailed(script.isFailed());
        scripts.put(script.getId(), new ScriptEntry(updated));
    }

    /**
     * @param force true to delete even a script that is still in use; nothing here uses a script,
     *              so every known script is deleted
     * @throws IllegalArgumentException when no script has the ID
     */
    public synchronized void delete(final ScriptId id, final boolean force) {
        if (scripts.remove(id) == null) {
            throw new IllegalArgumentException("Script with ID [" + id + "] not exits.");
        }
    }
}
