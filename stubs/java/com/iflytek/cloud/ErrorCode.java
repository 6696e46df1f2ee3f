// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: the result
// codes the stand-in engine gives.
package com.iflytek.cloud;

public final class ErrorCode {

    public static final int SUCCESS = 0;
    /** A call with a missing or empty argument, such as nothing to speak. */
    public static final int ERROR_INVALID_PARAM = 20012;

    private ErrorCode() {
    }
}
