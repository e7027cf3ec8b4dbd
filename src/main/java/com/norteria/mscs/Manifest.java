package com.norteria.mscs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest
{
    /**
     * The custom permission string used for JPush messages in this package.
     */
    public static final class permission
    {
        public static final String JPUSH_MESSAGE = "com.norteria.mscs.permission.JPUSH_MESSAGE";
    }
}
