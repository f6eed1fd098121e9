package com.evvotia.aeroexpress;

public final class BuildConfig {

    public static final String AERO_CABINET_URL =
            "https://spa.booking-portal.example/static/mobile/express/android/aero/microcabinet/index.html";
    public static final String AERO_URL =
            "https://spa.booking-portal.example/static/mobile/express/android/aero/index.html#/";
    public static final String APPLICATION_ID = "com.evvotia.aeroexpress";
    public static final String APP_METRICA_KEY = "00000000-0000-4000-8000-000000000000";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "aero";
    public static final String TRAINS_CABINET_URL =
            "https://spa.booking-portal.example/static/mobile/express/android/rjd/microcabinet/index.html";
    public static final String TRAINS_URL =
            "https://spa.booking-portal.example/static/mobile/express/android/rjd/index.html";
    public static final int VERSION_CODE = 161;
    public static final String VERSION_NAME = "2.0.161";
}
