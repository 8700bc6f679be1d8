package com.misalia.app.core.domain.model;

import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.Map;

/**
 * A script as its repository stores it. getScript gives a copy, so changes to it stay out of the
 * repository until it is updated.
 */
public class ScriptEntry implements ScriptDefinition, com.misalia.app.engine.run.script.Script {

    private final Script script;

    ScriptEntry(final Script script) {
        this.script = script;
    }

    /**
     * @return the entry of a script that another store keeps
     */
    public static ScriptEntry of(final Script script) {
        return new ScriptEntry(script);
    }

    public ScriptId getId() {
        return script.getId();
    }

    @Override
    public Label label() {
        return script.label();
    }

    /**
     * @return true when the stored script failed its last validation
     */
    @Override
    public boolean isInvalid() {
        return script.isFailed();
    }

    public int getVersion() {
        return script.getVersion();
    }

    @Override
    public Script getScript() {
        final Script copy = new Script(script.getId(), script.getName(), script.getSourceText(), script.getVersion());
        // whether it failed its last validation, which the script lists show
        copy.setFailed(script.isFailed());
        return copy;
    }

    /**
     * @return the script's ID, labelled with its name
     */
    public LabeledValue<ScriptId> getIdentifier() {
        final Map<String, String> names = script.getName().asMap();
        final String[][] table = new String[names.size()][];
        int i = 0;
        for (final Map.Entry<String, String> name : names.entrySet()) {
            table[i++] = new String[]{name.getKey(), name.getValue()};
        }
        return new LabeledValue<>(script.getId(), script.label(), LocalizedString.of(table));
    }
}
