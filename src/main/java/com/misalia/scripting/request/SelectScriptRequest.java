package com.misalia.scripting.request;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.ui.property.DialogFactory;
import com.misalia.basis.ui.property.PropertyItem;
import com.misalia.basis.ui.property.PropertyLabel;
import com.misalia.scripting.commands.ScriptQuery;
import com.misalia.scripting.commands.ScriptSelectCommand;

import java.util.List;

/**
 * The script page's request that adds a script with the label and name ({@link ScriptSelectCommand}):
 * it answers the scripts as they are now and the one added.
 */
public class SelectScriptRequest extends ScriptSelectCommand {
    private static final long serialVersionUID = 1L;

    public SelectScriptRequest(final Design application, final PropertyLabel label, final DialogFactory name) {
        super((ApplicationId) application, label == null ? null : LabelText.of(label),
                name == null ? null : name.getName());
    }

    /** The scripts after the addition, by label and name. */
    public interface Listing {
        List<PropertyItem<ScriptDefinition>> getDefinitions();
    }

    /** The answer as the page reads it: the scripts after the addition. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Listing getListing() {
        return () -> {
            final ScriptQuery query = getQuery();
            return query == null ? null : (List) query.getScripts();
        };
    }
}
