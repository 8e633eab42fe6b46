package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's constants.
 */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
