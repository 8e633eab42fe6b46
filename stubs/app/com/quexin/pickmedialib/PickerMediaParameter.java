/*
 * Stand-in for the media picker library's request (not served): what to pick, and the request
 * code that comes back with the result.
 */
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String type = "*/*";
    int requestCode;

    public PickerMediaParameter audio() {
        type = "audio/*";
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
