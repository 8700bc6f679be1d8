/*
 * Declares a managed server component that logs formatted messages for its channel and is told
 * when a channel is created or ended at a given position.
 */
package com.misalia.app.logging;

import com.misalia.app.common.channel.Channel;
import com.misalia.basis.server.ServerComponent;
import com.misalia.basis.util.lifecycle.Managed;

/**
 * Interface implemented by all object that provide logging functionality.
 *
 */
public interface Logger extends ServerComponent, Managed {

    Channel getChannel();

    void logMessage(String message, Object[] parameters);

    void onCreated(int position, Channel channel);

    void onEnded(int position, Channel channel);
}
