package com.melvanex.quizcalcio;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
