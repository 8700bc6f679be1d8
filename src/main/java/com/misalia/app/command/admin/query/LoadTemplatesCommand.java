package com.misalia.app.command.admin.query;

import com.misalia.app.document.model.Edition;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the templates that a new application can be created from: the editions, lowest rank
 * first (the template argument of {@link com.misalia.app.creation.CreateApplication}).
 */
public class LoadTemplatesCommand extends ServerOperation {

    private List<Edition> result;

    public LoadTemplatesCommand() {
        super();
    }

    @Override
    public void execute(ExecutionContext context) {
        result = new ArrayList<Edition>(Arrays.asList(Edition.values()));
    }

    public List<Edition> getResult() {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return MultilingualText.of(new String[][]{
                {"en", "Retrieve Application Templates"},
                {"ja", "アプリケーションテンプレート取得"}
        });
    }
}
