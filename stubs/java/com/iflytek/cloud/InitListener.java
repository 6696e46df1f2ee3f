// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: told when
// the engine has started (code ErrorCode.SUCCESS) or could not.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
