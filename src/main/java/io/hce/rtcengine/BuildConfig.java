package io.hce.rtcengine;

/** The engine's build facts (a debug build: the endpoint comes from app.api.ApiConfig). */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
