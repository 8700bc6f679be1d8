package com.misalia.scripting.request;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.Script;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.ui.property.PropertyItem;
import com.misalia.scripting.commands.ScriptQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The script pages' request for the scripts of an application ({@link ScriptQuery}).
 */
public class ListScriptsRequest extends ScriptQuery {
    private static final long serialVersionUID = 1L;

    public ListScriptsRequest(final Design application) {
        super((ApplicationId) application);
    }

    /** The scripts, by label and name; null before the server has run the request. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<PropertyItem<ScriptDefinition>> getDefinitions() {
        return (List) getScripts();
    }

    /** The stored scripts, as the run page lists them; null before the server has run the request. */
    public List<ScriptItem> getScriptItems() {
        return recordsOf(getParticipants());
    }

    static List<ScriptItem> recordsOf(final List<Script> scripts) {
        if (scripts == null)
            return null;
        final List<ScriptItem> items = new ArrayList<>();
        for (final Script script : scripts)
            items.add(new ScriptRecord(script));
        return items;
    }
}
