/*
 * Groups all of the host's beans by the local-midnight start of their date and posts the map to
 * the host as message 1. Nothing is posted when the action is cancelled, the host is stopped, or
 * there are no beans.
 */
package com.solrenia.seach.actor.action;

import com.solrenia.seach.model.AlbumBean;

import app.ui.ActivityHost;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawAction extends AbstartAction<ActivityHost> {

    public DrawAction(ActivityHost fragmentHost) {
        this.host = fragmentHost;
    }

    @Override
    public void execute() {
        if (!cancelled && !host.stopped) {
            List<AlbumBean> beans = host.getAllBeans();
            if (beans != null && !beans.isEmpty()) {
                Map<Long, ArrayList<AlbumBean>> beansByDay = new HashMap<>();
                for (AlbumBean albumBean : beans) {
                    // Beans from the same calendar day share one key. For example, 10:30 and 23:59
                    // on one day both map to that day's 00:00.
                    long dayStart = startOfDay(albumBean.getDate());
                    ArrayList<AlbumBean> albums = beansByDay.get(dayStart);
                    if (albums == null) {
                        albums = new ArrayList<>();
                        beansByDay.put(dayStart, albums);
                    }
                    albums.add(albumBean);
                }
                if (!beansByDay.isEmpty()) {
                    // The receiver gets its own HashMap, but the day lists inside it are the same
                    // objects.
                    host.postMessage(1,
                            new HashMap<>(beansByDay));
                }
            }
        }
    }


    /**
     * Truncates a millisecond timestamp to 00:00:00.000 of the same day, in the time zone of the
     * default Calendar.
     */
    public static long startOfDay(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
