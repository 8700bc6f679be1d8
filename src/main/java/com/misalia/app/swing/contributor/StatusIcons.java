/*
 * Loads ten status icons when the class is first used. Each is loaded from one of three image
 * files with a description. Several statuses share the same image and differ only in their
 * description.
 */
package com.misalia.app.swing.contributor;

import com.misalia.basis.util.icon.IconLoader;

import javax.swing.ImageIcon;

final class StatusIcons {

    /**
     * Each icon is loaded relative to this class, so the image files must sit beside it on the
     * class path.
     */
    static final ImageIcon notArrivedIcon = IconLoader.load(StatusIcons.class, "yellow.png", "Not Arrived");
    static final ImageIcon notReceivedIcon = IconLoader.load(StatusIcons.class, "red.png", "Not Received");
    static final ImageIcon notApprovedIcon = IconLoader.load(StatusIcons.class, "red.png", "Not Approved");
    static final ImageIcon approvedIcon = IconLoader.load(StatusIcons.class, "green.png", "Approved");
    static final ImageIcon skippedIcon = IconLoader.load(StatusIcons.class, "yellow.png", "Skipped");
    static final ImageIcon notSubmittedIcon = IconLoader.load(StatusIcons.class, "yellow.png", "Not Submitted");
    static final ImageIcon submittedIcon = IconLoader.load(StatusIcons.class, "green.png", "Submitted");
    static final ImageIcon withdrawnIcon = IconLoader.load(StatusIcons.class, "yellow.png", "Withdrawn");
    static final ImageIcon returnedIcon = IconLoader.load(StatusIcons.class, "red.png", "Returned");
    static final ImageIcon completedIcon = IconLoader.load(StatusIcons.class, "green.png", "Completed");
}
