package com.telrovik.Romans;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
