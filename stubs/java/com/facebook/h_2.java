package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookCallback.
 */
public interface h_2<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(j_2 error);
}
