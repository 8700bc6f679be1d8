package com.misalia.app.service.command.design;

import com.misalia.app.domain.entity.route.RouteParticipants;
import com.misalia.app.logic.design.commands.TableExporter;

import java.io.Writer;

/**
 * Writes a route's participant table as delimited text, as the route page's copy action puts it on
 * the clipboard ({@link TableExporter}).
 */
public class ParticipantExporter extends TableExporter {

    public ParticipantExporter(final RouteParticipants route, final Writer writer, final char delimiter,
            final Object settings) {
        super(route == null ? null : route.getRoute(), writer, delimiter, settings);
    }
}
