package com.AlvoNix.armageddon;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
