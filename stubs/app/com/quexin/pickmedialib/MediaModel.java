/*
 * Stand-in for the media picker library's file (not served): its uri, and its name, duration,
 * size and date as display text.
 */
package com.quexin.pickmedialib;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaModel implements Serializable {
    private final String path;
    private final String name;
    private final long duration;
    private final long size;
    private final long date;

    public MediaModel(String path, String name, long duration, long size, long date) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.size = size;
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60);
    }

    public String getSize() {
        return String.format(Locale.US, "%.1fKB", size / 1024f);
    }

    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(date));
    }
}
