/*
 * Lists the files under root with the host's scan filter and hands them to a new AddBeanAction on
 * the shared actor. It then counts the directory as scanned, unless the action was cancelled
 * during the listing.
 */
package com.solrenia.seach.actor.action;

import com.solrenia.seach.util.MyFileUtils;

import app.ui.ActivityHost;

import java.io.File;
import java.util.List;

import app.util.MediaLoadManager;

abstract public class AppAbstractAction extends AbstartAction<ActivityHost> {

    public File root;

    public AppAbstractAction(ActivityHost fragmentHost, File root) {
        this.host = fragmentHost;
        this.root = root;
        // Each instance takes the next shared id; the first one created gets 1.
        this.id = idSequence.incrementAndGet();
    }


    @Override
    public void execute() {
        if (!cancelled) {
            List<File> files = MyFileUtils.listFiles(root, host.getScanFilter(), true);
            MediaLoadManager.getInstance().getActor().submit(new AddBeanAction(host, files));
            if (!cancelled) {
                host.scannedDirCount.incrementAndGet();
            }
        }
    }
}
