/*
 * Model for the URL dialog that holds the URL, editability, proxy type and proxy address, and
 * exposes the URL and proxy text as observable values for field binding.
 */
package com.misalia.app.swing.mlgadgets;

class ServerUrlSettings extends com.misalia.app.common.ui.PropertyOwner
{
    public ServerUrlSettings(String url,boolean editable,boolean socks,java.net.InetSocketAddress proxyAddr)
    {
        this.url=url;
        // A null URL forces editability, so a dialog opened without a URL always lets the user
        // enter one.
        this.editable=editable||(url==null);
        this.socks=socks;
        proxyAddress=proxyAddr;
    }

    /**
     * Initialized before the constructor body runs; the accessors only keep this reference and
     * read fields later.
     */
    final com.misalia.app.common.ui.ObservableValue<String> urlAccessor=new UrlValueAccessor(this);
    final com.misalia.app.common.ui.ObservableValue<String> proxyAccessor=new ProxyValueAccessor(this);
    private String url;
    boolean editable;
    final boolean socks;
    final java.net.InetSocketAddress proxyAddress;

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String newUrl)
    {
        // Changes are ignored while not editable, which also turns ResetAction and the bound
        // field's writes into no-ops.
        if(!isEditable()) return;
        // Each accepted change is normalized first and then announced to listeners.
        url=com.misalia.basis.util.text.TextUtil.normalize(newUrl);
        fireChanged();
    }

    @Override
    public boolean isEditable() { return editable; }
}
