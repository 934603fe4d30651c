/*
 * Files media into the host's per-type lists. It takes either ready AlbumBean objects or raw
 * files; raw files are typed, wrapped as new AlbumBean objects and registered in the global album
 * map keyed by path. Each constructor sets only one of the two inputs, and execute picks its
 * branch by whether beans is null.
 */
package com.solrenia.seach.actor.action;

import com.blankj.utilcode.util.FileUtils;
import com.solrenia.seach.model.AlbumBean;
import com.solrenia.seach.util.FileType;

import app.ui.ActivityHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util.MediaLoadManager;

public class AddBeanAction extends AbstartAction<ActivityHost> {
    public List<File> files;
    public Collection<AlbumBean> beans;


    public AddBeanAction(ActivityHost fragmentHost, List<File> files) {
        this.files = files;
        this.host = fragmentHost;
    }

    public AddBeanAction(ActivityHost host, Collection<AlbumBean> beans) {
        this.beans = beans;
        this.host = host;
    }

    @Override
    public void execute() {
        // Given beans are added as they are, with no check against the global album map.
        if (beans != null) {
            for (AlbumBean bean : beans) {
                int fileType = bean.getFileType();
                List data = host.beansByType.get(fileType);
                // The first bean of a type creates that type's list.
                if (data == null) {
                    data = new ArrayList<>();
                    host.beansByType.put(fileType, data);
                }
                data.add(bean);
            }
        } else
            for (File file : files) {
                int fileType = FileType.getFileType(file);
                // Unknown-type files are skipped before any list is made for them.
                if (fileType != FileType.TYPE_UNKNOWN) {
                    List data = host.beansByType.get(fileType);
                    if (data == null) {
                        data = new ArrayList<>();
                        host.beansByType.put(fileType, data);
                    }
                    // The global map stops a path from being added twice across scans. A file
                    // whose path is already known is dropped, but its type's list may still have
                    // been created just above.
                    if (!MediaLoadManager.albums.containsKey(file.getPath())) {

                        AlbumBean albumBean = new AlbumBean(fileType, file.getPath(),
                                file.lastModified(), FileUtils.getFileExtension(file), FileUtils.getLength(file));

                        data.add(albumBean);
                        MediaLoadManager.albums.put(albumBean.getPath(), albumBean);
                    }
                }
            }
    }
}
