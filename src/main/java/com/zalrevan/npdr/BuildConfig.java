package com.zalrevan.npdr;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
