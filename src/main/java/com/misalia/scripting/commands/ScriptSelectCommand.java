package com.misalia.scripting.commands;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.core.ScriptDef;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.scripting.command.CreateScriptCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Manager's script page creates a script ({@link CreateScriptCommand}):
 * an empty script under the label and names given (the label is the name in no particular
 * language, which a script's label is), then the application's scripts listed again.
 */
public class ScriptSelectCommand extends CreateScriptCommand {

    public ScriptSelectCommand(final ApplicationId application, final LabelText label, final LocalizedString names) {
        super(application, new LocalizedName(namesOf(label, names)), new MultilingualText(new String[0][]));
    }

    private static String[][] namesOf(final LabelText label, final LocalizedString names) {
        final List<String[]> pairs = new ArrayList<>();
        if (label != null) {
            pairs.add(new String[] {"", label.toString()});
        }
        if (names != null) {
            pairs.addAll(Arrays.asList(names.toPairs()));
        }
        return pairs.toArray(new String[0][]);
    }

    /** The application's scripts after the creation; null until the command has run. */
    public ScriptQuery getQuery() {
        return getRetrieveCommand() == null ? null : ScriptQuery.of(application, getRetrieveCommand());
    }

    /** The navigator's item of the script created; null until the command has run. */
    public ScriptDef getSelectedScript() {
        if (getRetrieveCommand() == null) {
            return null;
        }
        for (final LabeledValue<?> script : getRetrieveCommand().getScriptIds()) {
            if (script.getValue().equals(getCreatedScript())) {
                return new ScriptDef((LabeledValue) script);
            }
        }
        return null;
    }
}
