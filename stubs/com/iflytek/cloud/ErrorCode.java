// Stand-in for iFlytek MSC's ErrorCode.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The stand-ins' answer: there is no speech engine here. */
    public static final int NO_ENGINE = -1;
}
