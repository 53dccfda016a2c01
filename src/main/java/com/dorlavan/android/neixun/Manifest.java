/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.dorlavan.android.neixun;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dorlavan.android.neixun.permission.JPUSH_MESSAGE";
  }
}
