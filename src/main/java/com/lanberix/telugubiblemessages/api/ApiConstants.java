/*
 * Shared settings for the sheet service; BASE_URL is not final, and SinglePasterActivityTest
 * repoints it at local sheet files.
 */
package com.lanberix.telugubiblemessages.api;

public class ApiConstants {
    /** The sheet service: a sheet is read from BASE_URL followed by its URL-encoded name. */
    public static String BASE_URL = "http://localhost:8080/";
    /** The sheet that the launcher screen lists. */
    public static final String HOME_SHEET = "Home";
    public static String selectedURL = "";
}
