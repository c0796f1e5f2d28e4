package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK: result of enabling or disabling push.
 */
public interface IUmengCallback {

    void onSuccess();

    void onFailure(String code, String message);
}
