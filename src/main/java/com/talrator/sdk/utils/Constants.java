/*
 * Holds the endpoint addresses for unified-order payment and login requests.
 */
package com.talrator.sdk.utils;

public class Constants
{
    public static String PAY_URL = "https://game.sdk.example/sdk/complex/unifiedorder.php";

    public static String LOGIN_URL = "https://game.sdk.example/sdk/complex/login.php";
}
