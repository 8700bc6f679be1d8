/*
 * Dialog that lets the user choose a server URL and shows the proxy in use, backed by a
 * ServerUrlSettings model built from the constructor arguments. Both text fields are bound to
 * accessors on that model, and the Reset and Apply commands in the button bar read and write the
 * model and a shared preference node. Showing the dialog loads any stored URL into an editable
 * model; Apply stores it, or puts null when it matches the starting URL, and hides the dialog.
 * Callers run perform() and then read the result through getUrl(), which for an editable URL comes
 * from the preference store rather than the model.
 */
package com.misalia.app.swing.mlgadgets;

public final class ServerUrlDialog extends com.misalia.app.common.mlgadgets.BaseDialog implements com.misalia.app.common.binding.ButtonAction,com.misalia.api.ui.Interaction
{
    static final com.misalia.core.util.logging.Logger LOG=new com.misalia.core.util.logging.Logger(ServerUrlDialog.class);

    public ServerUrlDialog(javax.swing.JFrame owner, com.misalia.core.i18n.bundle.BundleLoader resourceLoader,String currentUrl,boolean editable,boolean socks,java.net.InetSocketAddress proxyAddress,Class target,String preferenceKey,String defaultUrl)
    {
        // The model is created here and handed to the base class; it is fetched back below as
        // settings.
        super(owner,true,new ServerUrlSettings(currentUrl,editable,socks,proxyAddress),resourceLoader);
        // Kept exactly as passed in; Apply compares against it and Reset restores it.
        originalUrl=currentUrl;
        targetClass=target;
        this.preferenceKey=preferenceKey;
        this.defaultUrl=defaultUrl;
        captions=resourceLoader.load(Captions.class);
        settings=(ServerUrlSettings)super.getModel();
        // Must run last, because the layout reads captions and settings, which are assigned above.
        buildLayout();
    }

    /**
     * Every instance uses this same node; dialogs are told apart only by preferenceKey.
     */
    final com.misalia.core.util.prefs.PreferenceStore preferences=com.misalia.core.util.prefs.PreferenceStore.node("com/misalia/basis");
    final String originalUrl;
    private final Class targetClass;
    final java.lang.String preferenceKey;
    private final String defaultUrl;
    private final com.misalia.core.i18n.bundle.CaptionBundle captions;
    final ServerUrlSettings settings;

    private void buildLayout()
    {
        com.misalia.app.common.text.LabelBinder.setTitle(captions,this,Captions.DIALOG_TITLE_SELECT_URL);

        javax.swing.JTextField urlField=new javax.swing.JTextField();
        urlField.setColumns(40);
        com.misalia.app.common.binding.ComponentBinder.bind(settings,urlField,settings.urlAccessor);
        javax.swing.JLabel urlLabel=com.misalia.app.common.text.LabelBinder.createLabel(urlField,captions,Captions.TITLE_URL);

        javax.swing.JTextField proxyField=new javax.swing.JTextField();
        proxyField.setColumns(40);
        com.misalia.app.common.binding.ComponentBinder.bind(settings,proxyField,settings.proxyAccessor);
        javax.swing.JLabel proxyLabel=com.misalia.app.common.text.LabelBinder.createLabel(proxyField,captions,Captions.TITLE_PROXY_SERVER);

        // Two columns weighted 0.1 and 0.9 for labels and fields, with one row per field.
        javax.swing.JPanel inputFields=com.misalia.app.common.ui.layout.ComponentSizer.createFormPanel(new double[]{0.1,0.9},new java.awt.Component[][]{{urlLabel,urlField},{proxyLabel,proxyField}});
        inputFields.setBorder(javax.swing.BorderFactory.createEmptyBorder(5,5,5,5));
        getContentPane().add(inputFields,java.awt.BorderLayout.NORTH);

        getButtonBar().addButton(captions,Captions.BUTTON_RESET_SERVER_URL,new ResetAction(this),com.misalia.app.common.mlgadgets.ButtonKind.AUXILIARY);
        getButtonBar().addDefaultButton(new ApplyAction(this));
        getButtonBar().attachTo((java.awt.Window)this);

        pack();
        com.misalia.app.common.ui.layout.ComponentSizer.adjust(this);
    }

    @Override public void setVisible(boolean visible)
    {
        // a stored URL replaces the current one when the URL is editable
        final java.lang.String prefUrl=preferences.get(preferenceKey,null);
        // All operands are plain booleans, so the non-short-circuit & is harmless; the preference
        // is read even when hiding but applied only when showing.
        if(visible&settings.isEditable()&(prefUrl!=null)) settings.setUrl(prefUrl);
        super.setVisible(visible);
    }

    @Override public void perform()
    {
        // setVisible(true) first applies any stored URL; dispose() runs once that call returns.
        setVisible(true);
        dispose();
    }

    @Override public boolean isAvailable() { return true; }

    private java.lang.String loadUrl()
    {
        return preferences.get(preferenceKey,defaultUrl);
    }

    public String getUrl()
    {
        // Editable case: the stored preference, with defaultUrl as fallback. Otherwise: the fixed
        // URL held by the model.
        if(settings.isEditable()) return loadUrl();
        else return settings.getUrl();
    }
}
