/*
 * Receives a request's parsed result, or a failure message and a cache flag.
 */
package com.jh.jhtool.netwok.callbacks;

public interface ICallBack<T> {
    void success(T t);

    void fail(String content, boolean isCacheData);
}
