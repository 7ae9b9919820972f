package com.renrelin.mahakali;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
