package com.torvivik.wifisignal;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
