package com.melladex.hsyg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission name is the app package followed by ".permission.JPUSH_MESSAGE".
   */
  public static final class permission {
    /**
     * Permission required for JPush.
     */
    public static final String JPUSH_MESSAGE = "com.melladex.hsyg.permission.JPUSH_MESSAGE";
  }
}
