package com.misalia.scripting.request;

import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.core.domain.model.Script;
import com.misalia.basis.entity.core.EntityId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.ui.property.DialogFactory;

import java.io.Serializable;
import java.util.List;

/**
 * A stored script as the script pages of the Manager's model show and edit it: its label, name,
 * text and the messages of its last check.
 */
public final class ScriptRecord implements ScriptItem, Serializable {
    private static final long serialVersionUID = 1L;

    private final Script script;

    public ScriptRecord(final Script script) {
        this.script = script;
    }

    /** The script as the server reads and stores it. */
    public Script getScript() {
        return script;
    }

    /** The item's script; null for none. */
    public static Script scriptOf(final ScriptItem item) {
        return item instanceof ScriptRecord ? ((ScriptRecord) item).script : null;
    }

    @Override
    public Label label() {
        return script.label();
    }

    @Override
    public LocalizedString getName() {
        return script.getSource();
    }

    @Override
    public EntityId getIdentifier() {
        return script.getId();
    }

    /** The contributor's script details: the script page keeps none. */
    @Override
    public com.misalia.app.common.script.Script getDetails() {
        return null;
    }

    @Override
    public Object getContent() {
        return script.getSourceText();
    }

    @Override
    public void setContent(final Object content) {
        script.setSourceText(content == null ? null : content.toString());
    }

    @Override
    public void setDialogFactory(final DialogFactory name) {
        script.setName(name == null ? null : name.getName());
    }

    @Override
    public List<com.misalia.basis.kernel.domain.LocalizedText> getTexts() {
        final List<com.misalia.basis.kernel.domain.LocalizedText> texts = new java.util.ArrayList<>();
        for (final com.misalia.basis.message.LocalizedText message : script.getMessages())
            texts.add(com.misalia.basis.kernel.domain.LocalizedText.of(message));
        return texts;
    }

    @Override
    public boolean hasErrors() {
        return script.hasErrors();
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
