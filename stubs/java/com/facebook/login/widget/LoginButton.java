package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's LoginButton: a click starts the login screen for a result, and
 * the callback manager given to registerCallback() turns that result into the callback.
 */
public class LoginButton extends Button {
    public static final int REQUEST_CODE = 64206;
    private List<String> permissions = new ArrayList<>();

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(
                new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions)),
                REQUEST_CODE));
    }

    public void setReadPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<com.facebook.login.LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, callback);
    }
}
