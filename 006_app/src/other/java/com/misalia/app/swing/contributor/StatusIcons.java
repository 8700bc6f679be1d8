/*
 * Holds the icons for submission states, each loaded once when the class is initialized; several
 * states share the same image file and differ only in the text label passed with it.
 */
package com.misalia.app.swing.contributor;

import com.misalia.core.platform.images.ImageLoader;

import javax.swing.ImageIcon;

final class StatusIcons
{//begin class
    /**
     * Three files serve ten states: yellow.png for not arrived, skipped, not submitted and
     * withdrawn; red.png for not received, not approved and returned; green.png for approved,
     * submitted and completed.
     */
    static final ImageIcon notArrivedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "yellow.png", "Not Arrived");

    static final ImageIcon notReceivedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "red.png", "Not Received");

    static final ImageIcon notApprovedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "red.png", "Not Approved");

    static final ImageIcon approvedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "green.png", "Approved");

    static final ImageIcon skippedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "yellow.png", "Skipped");

    static final ImageIcon notSubmittedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "yellow.png", "Not Submitted");

    static final ImageIcon submittedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "green.png", "Submitted");

    static final ImageIcon withdrawnIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "yellow.png", "Withdrawn");

    static final ImageIcon returnedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "red.png", "Returned");

    static final ImageIcon completedIcon
                    = ImageLoader.loadIcon(StatusIcons.class, "green.png", "Completed");

}//end class
