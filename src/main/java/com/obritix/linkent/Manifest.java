/*
 * Declares the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.obritix.linkent;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.obritix.linkent.permission.JPUSH_MESSAGE";
  }
}
