package com.cyrevo.pointblank.companionapp.model;

/**
 * Definitions of the response codes from the Server
 */
@SuppressWarnings("unused")
public class ResponseCode {

    public static final int SUCCESS             = 0;

    // validation failures
    public static final int LOGIN_ERROR         = -1;   // Login failed
    public static final int NOT_FOUND_ID        = -2;   // ID not found
    public static final int INVALID_PASSWORD    = -3;   // Invalid password
    public static final int BLOCKED_USER        = -4;   // Blocked user
    public static final int CANT_USE_WORD       = -5;   // Word not allowed
    public static final int NOT_HAVE_TOKEN      = -6;   // No token given
    public static final int NOT_MATCH_TOKEN     = -7;   // Token does not match
    public static final int ALREADY_USED_ID     = -10;  // Already used id
    public static final int ALREADY_USED_EMAIL  = -11;  // Already used email
    public static final int NOT_MATCH_EMAIL     = -15;  // Email does not match
    public static final int NOT_MATCH_TEL       = -16;  // Telephone number does not match
    public static final int NOT_VERIFY_EMAIL    = -17;  // Email not verified
    public static final int NOT_VERIFY_TEL      = -18;  // Telephone number not verified
    public static final int INCORRECT_CUR_PASSWORD    = -20;  // Incorrect current password
    public static final int INCORRECT_NEW_PASSWORD    = -21;  // Incorrect new password
    public static final int UNSUBSCRIBED_USER         = -25;  // Unsubscribed user

    // client errors
    private static final int MISSING_REQUIRED_PARAMETER = -9998;    // client did not provide required parameters
    private static final int INVALID_URL = -9999;

    // unknown errors
    public static final int SERVER_ERROR = -10000;
}
