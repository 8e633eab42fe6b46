/*
 * Plain holder for a server reply: a status code with named values, a message, and an obj that
 * carries privContent.
 */
package com.norvefen.audio.editing.entity;

public class PolicyModel {
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;
    }
}
