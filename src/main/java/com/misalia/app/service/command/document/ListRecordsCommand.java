package com.misalia.app.service.command.document;

import com.misalia.app.command.admin.query.LoadTemplatesCommand;
import com.misalia.app.data.model.record.FileEntry;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.text.i18n.MultilingualText;

import java.util.ArrayList;
import java.util.List;

/**
 * The file manager's request for the entries of its new-application list: the templates that
 * {@link LoadTemplatesCommand} lists, as the entries that the creation model picks from.
 */
public class ListRecordsCommand extends ServerOperation {

    private List<FileEntry> result;

    public ListRecordsCommand() {
        super();
    }

    @Override
    public void execute(ExecutionContext context) {
        LoadTemplatesCommand templates = new LoadTemplatesCommand();
        templates.execute(context);
        result = new ArrayList<FileEntry>(templates.getResult());
    }

    public List<FileEntry> getResult() {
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
