/*
 * Display text for the proxy field, derived from the model's proxy address and SOCKS flag.
 */
package com.misalia.app.swing.mlgadgets;

class ProxyValueAccessor extends com.misalia.app.common.ui.ComputedStringProperty
{
    ProxyValueAccessor(ServerUrlSettings owner)
    {
        super();
        this.owner=owner;
    }

    final ServerUrlSettings owner;

    public String getText()
    {
        // Example: with socks=true the text is "SOCKS " followed by the formatted address; with
        // socks=false it starts "HTTP ".
        if(owner.proxyAddress==null) return "";
        else return proxyType()+" "+com.misalia.basis.util.net.AddressFormat.format(owner.proxyAddress);
    }

    private java.net.Proxy.Type proxyType()
    {
        return owner.socks ? java.net.Proxy.Type.SOCKS : java.net.Proxy.Type.HTTP;
    }

    public Object getValue()
    {
        // Same as getText, so bound components see the formatted string.
        return getText();
    }
}
