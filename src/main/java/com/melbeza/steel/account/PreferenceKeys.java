/*
 * Builds the preference keys for per-user data by appending a fixed suffix to a caller-supplied
 * prefix. Two login user name keys are plain constants.
 */
package com.melbeza.steel.account;

public class PreferenceKeys {

    private static final String BUYER_SHAPE_MAP_SUFFIX = "buyer_selected_shape_map";

    private static final String IDENTITY_SHAPES_SUFFIX = "identity_shapes";

    private static final String NEW_BUYER_SHAPE_MAP_SUFFIX = "new_buyer_selected_shape_map";

    public static final String LOGIN_USER_NAME = "login_user_name";

    public static final String LOGIN_USER_NAME_TEMP = "login_user_name_temp";

    /**
     * Keys are plain concatenation with no separator: prefix "u1_" gives
     * "u1_buyer_selected_shape_map". A null prefix yields a key starting with "null".
     */
    public static String buyerSelectedShapeMapKey(String prefix) {
        return prefix + BUYER_SHAPE_MAP_SUFFIX;
    }

    public static String identityShapesKey(String prefix) {
        return prefix + IDENTITY_SHAPES_SUFFIX;
    }

    public static String newBuyerSelectedShapeMapKey(String prefix) {
        return prefix + NEW_BUYER_SHAPE_MAP_SUFFIX;
    }
}
