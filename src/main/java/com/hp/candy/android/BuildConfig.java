package com.hp.candy.android;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
