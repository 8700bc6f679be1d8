/*
 * Auxiliary button command that, while the URL is editable, puts the URL the dialog was opened
 * with back into the settings.
 */
package com.misalia.app.swing.mlgadgets;

class ResetAction extends com.misalia.app.common.binding.AbstractCommand
{
    ResetAction(ServerUrlDialog owner)
    {
        super();
        dialog=owner;
    }

    final ServerUrlDialog dialog;

    @Override public boolean isAvailable()
    {
        return dialog.settings.isEditable();

    }

    public void execute()
    {
        // Goes through ServerUrlSettings.setUrl, so the value is normalized and a change is fired;
        // the preference store is not touched.
        dialog.settings.setUrl(dialog.originalUrl);
    }
}
