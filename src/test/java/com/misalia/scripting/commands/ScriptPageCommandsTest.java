package com.misalia.scripting.commands;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.core.ScriptDef;
import com.misalia.app.platform.core.model.ScriptDefinition;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.scripting.command.CreateScriptCommand;
import com.misalia.scripting.command.DeleteScriptCommand;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Manager's script page through /Execute: a new script is listed as
 * the navigator's item, loaded by it and deleted by it. (Saving and validating are the server's
 * update and validate commands, which ScriptJobsHttpTest posts on the whole server.)
 */
class ScriptPageCommandsTest {

    @Test
    void listedScriptIsLoadedAndDeletedByItsItem() throws Exception {
        final ApplicationId application = createApplication("SCRIPTS");
        post(new CreateScriptCommand(application, new LocalizedName(new String[][] {{"en", "Monthly"}}),
                MultilingualText.of(new String[][] {{"", "@year : Number"}})));
        final List<Choice<ScriptDefinition>> scripts = post(new ScriptQuery(application)).getScripts();
        assertEquals(1, scripts.size());
        final ScriptDef item = (ScriptDef) scripts.get(0).getValue();
        assertEquals(Label.of("Monthly"), item.label());

        assertEquals("@year : Number", post(new LoadParticipantCommand(application, item)).getParticipant().getSourceText());
        post(new DeleteScriptCommand(application, item, true));
        assertEquals(List.of(), post(new ScriptQuery(application)).getScripts());
    }
}
