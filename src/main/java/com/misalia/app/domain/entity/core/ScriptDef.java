package com.misalia.app.domain.entity.core;

import com.misalia.app.core.domain.model.ScriptId;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.label.LabeledValue;

/**
 * A script of the open application as the Manager's navigator lists it: its id with its label and
 * name, as the server's script list gives them (shown as the list's entry is). The list gives no
 * source text: the script's editor loads it by the id. Two are equal when
 * their script is. As a choice of the script page's list, its value is itself.
 */
public final class ScriptDef extends NavigatorEntry<ScriptId> implements ScriptDefinition, Choice<ScriptDefinition> {

    private static final long serialVersionUID = 1L;

    public ScriptDef(final LabeledValue<ScriptId> reference) {
        super(reference);
    }

    /** The script's id, which its editor loads it by. */
    public ScriptId getKey() {
        return reference.getValue();
    }

    @Override
    public ScriptDefinition getValue() {
        return this;
    }

    /** Null: the navigator's list carries no source text. */
    @Override
    public CharSequence getScript() {
        return null;
    }
}
