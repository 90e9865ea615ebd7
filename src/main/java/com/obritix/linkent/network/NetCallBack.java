package com.obritix.linkent.network;

/**
 * Implement with a concrete T; NetWorkUtil reads T reflectively.
 */
public interface NetCallBack<T> {
    /**
     * 返回结果
     * @param result
     */
    void onSuccess(T result);


    /**
     * 接口报错
     * @param msg
     */
     void OnError(String msg);


    /**
     * 返回原数据
     * @param data
     */
    void onData(String data);
}
