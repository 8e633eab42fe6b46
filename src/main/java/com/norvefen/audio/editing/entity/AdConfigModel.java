/*
 * Has getters but no setters. closeAd starts at -1 so that an absent value differs from 0, while a
 * missing code or vacation reads as 0.
 */
package com.norvefen.audio.editing.entity;

import java.util.Map;

/**
 * Remote config answer: a status code, the config map, closeAd (-1 when absent) and vacation.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd = -1;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
