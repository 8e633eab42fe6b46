/*
 * Server base address and two relative endpoint paths, held as string constants.
 */
package com.norvefen.audio.editing.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String queryConfigByKey = "api/queryConfigByKey";
    public static final String getPolicy = "api/getPolicy";

}
