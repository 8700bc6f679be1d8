/*
 * A message listener that also receives beginGroup and endGroup calls.
 */
package com.misalia.basis.message;

public interface GroupListener extends MessageListener {

    public void beginGroup();

    @Override
    public void show(Message message);

    public void endGroup();

}
