package com.melladex.hsyg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
