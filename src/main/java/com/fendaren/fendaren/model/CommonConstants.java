/*
 * Holds shared int and String constants. Several names in different groups share a value:
 * TYPE_ONE, STATE_ONE, STATUS_ONE, MODE_ONE and FLAG_ONE are all 1. A stored int alone therefore
 * cannot tell which group it came from, so compare it against the constant of the group in use.
 */
package com.fendaren.fendaren.model;

public interface CommonConstants {
    /**
     * These are String values rather than ints, so compare them with equals, not ==.
     */
    public static final String DATA_SELECTED = "dataSelected";
    public static final String DATA_UNSELECTED = "dataUnselected";
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;

    /**
     * The MODE values run without gaps from 0 to 10, each equal to the number in its name.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SIX= 6;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_EIGHT = 8;
    public static final int MODE_NINE = 9;
    public static final int MODE_TEN= 10;


    //标志位，1
    public static final int FLAG_ONE = 1;
    //标志位，0
    public static final int FLAG_ZERO = 0;

    public static final String SEND_MESSAGE_USER_NAME = "send_message_user_name";
    public static final String SEND_MESSAGE_USER_IMAGE_URL = "send_message_user_image_url";


}
