/*
 * A concrete scan action that adds nothing to its parent; the mode argument of the second
 * constructor is not used.
 */
package com.solrenia.seach.actor.action;

import app.ui.ActivityHost;

import java.io.File;

public class ScanAction extends AppAbstractAction {
    public ScanAction(ActivityHost fragmentHost, File root) {
        super(fragmentHost, root);
    }

    public ScanAction(ActivityHost fragmentHost, File root, int mode) {
        super(fragmentHost, root);
    }
}
