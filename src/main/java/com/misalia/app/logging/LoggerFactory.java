package com.misalia.app.logging;

import com.misalia.app.common.channel.Channel;
import com.misalia.app.document.layout.renderer.EditRequest;

/**
 * Factory interface for creating Logger instances.
 *
 */
public interface LoggerFactory {

    Logger createLogger(Channel channel, EditRequest threadHolder);
}
