package com.welmerel.voice;

import java.io.File;

/**
 * Server addresses and fixed paths. The addresses are not final so that tests and the launcher can
 * point them at another server before the app builds its components.
 */
public class Constants {

    public static String BASE_URL = "http://127.0.0.1:8765/";

    public static String BASE_IMG_URL = BASE_URL + "img/";

    public static String POLICY_URL = BASE_URL + "page/policy";

    public static String USER_STAND_URL = BASE_URL + "page/user_stand";

    public static String VOICE_ITEMS = BASE_URL + "page/voice_items";

    // Android sets java.io.tmpdir to the app's cache dir. Compressed and shared images go here.
    public static final String CACHE_DIR = System.getProperty("java.io.tmpdir") + File.separator + "voice_cache";

    /**
     * Points every server address at baseUrl, which must end in "/".
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        BASE_IMG_URL = baseUrl + "img/";
        POLICY_URL = baseUrl + "page/policy";
        USER_STAND_URL = baseUrl + "page/user_stand";
        VOICE_ITEMS = baseUrl + "page/voice_items";
    }
}
