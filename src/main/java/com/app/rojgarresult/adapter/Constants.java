/*
 * Holds app-wide constants: a switch for advertisements, two API addresses on the same host and
 * the string names used for user, location and school fields.
 */
package com.app.rojgarresult.adapter;

public class Constants {
    public static final boolean SHOW_ADVERTISEMENT = true;
    public static final String BASE_URL = "https://www.jobportal.example/app/Api.php";
    /**
     * The host root without the Api.php path, ending in a slash.
     */
    public static final String BASE_URL_RETRO = "https://www.jobportal.example/";
    public static final String PARENT_ID = "parent_id";
    public static final String USER_NAME = "name";
    public static final String USER_ID = "uid";
    public static final String USER_GROUP = "user_group";
    public static final String USER_IMAGE_URL = "user_image_url";
    public static final String CITY_NAME = "city";
    public static final String JF_CONTACT_NUMBER = "mobile";
    public static final String SCHOOL_NAME = "school";
    public static final String CLASS_NAME = "class";
}
