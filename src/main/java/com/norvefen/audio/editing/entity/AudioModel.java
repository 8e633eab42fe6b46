/*
 * Builds fixed lists of titled sounds, each pointing at one of three raw resources that the lists
 * reuse under different titles. img is never set here, so it stays null.
 */
package com.norvefen.audio.editing.entity;

import java.util.Arrays;
import java.util.List;

import peiyin.zhi.ying.editing.R;

/**
 * An audio of the catalog: its title, the url the player opens (a sound shipped with the app)
 * and its cover (none yet: the lists show ic_empty).
 */
public class AudioModel {
    public String title;
    public String url;
    public String img;

    public AudioModel(String title, int raw) {
        this.title = title;
        // An android.resource uri made from the package and the resource id, which players and
        // content resolvers can open. The package here must match the app's own package.
        this.url = "android.resource://peiyin.zhi.ying.editing/" + raw;
    }

    /**
     * Each call builds new objects in a fixed-size list.
     */
    public static List<AudioModel> getAudios() {
        return Arrays.asList(new AudioModel("清晨鸟鸣", R.raw.sound1), new AudioModel("雨后", R.raw.sound2),
                new AudioModel("晚风", R.raw.sound3));
    }

    public static List<AudioModel> getRecommendAudios() {
        return Arrays.asList(new AudioModel("钢琴", R.raw.sound1), new AudioModel("吉他", R.raw.sound2),
                new AudioModel("口琴", R.raw.sound3), new AudioModel("长笛", R.raw.sound1),
                new AudioModel("八音盒", R.raw.sound2), new AudioModel("钟声", R.raw.sound3));
    }

    public static List<AudioModel> getMoreAudios() {
        return Arrays.asList(new AudioModel("海浪", R.raw.sound3), new AudioModel("篝火", R.raw.sound2),
                new AudioModel("溪流", R.raw.sound1), new AudioModel("夏夜", R.raw.sound2));
    }
}
