/*
 * Stand-in for the fineboost anti-addiction SDK's callbacks.
 */
package com.fineboost.antiaddiction;

public interface Listener {
    void checkError(String msg);

    void checkSuccess(boolean isAble);

    void exit();

    void loginError(String msg, int errorCode);

    void loginOut();

    void loginStatus(int loginStatusCode);

    void loginSuccess(String userId);

    void privacyDialogAgree();

    void privacyDialogClose();

    void privacyDialogDisagree();

    void privacyDialogShowError(String errorMsg, int errorCode);

    void privacyDialogShoweRsult(boolean isShow);
}
