/*
 * Default button command of the URL dialog: it is enabled only for an editable, non-null URL,
 * writes that URL to the dialog's preference store under its key, then hides the dialog.
 */
package com.misalia.app.swing.mlgadgets;

class ApplyAction extends com.misalia.app.common.binding.AbstractCommand
{
    ApplyAction(ServerUrlDialog owner)
    {
        super();
        dialog=owner;
    }

    final ServerUrlDialog dialog;

    @Override
    public boolean isAvailable()
    {
        if(!dialog.settings.isEditable()) return false;
        // Runs on each availability check, after the editable test and before the null test.
        ServerUrlDialog.LOG.log("URL:\"",dialog.settings.getUrl(),"\"");
        return null!=dialog.settings.getUrl();
    }

    public void execute()
    {
        // the stored preference is cleared when the URL equals the original one
        if(com.misalia.core.util.text.Strings.isEqual(dialog.settings.getUrl(),dialog.originalUrl))
            dialog.preferences.put(dialog.preferenceKey,null);
        else dialog.preferences.put(dialog.preferenceKey,dialog.settings.getUrl());
        // Goes through the dialog's overridden setVisible; with false, no stored URL is loaded
        // back into the model.
        dialog.setVisible(false);
    }
}
