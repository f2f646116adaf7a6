/*
 * Callbacks the login presenter makes on its screen: a login success, or a message to show.
 */
package com.brasaro.yunhulu.cloudgourd.mvp.contract;

/**
 * Password login: what the presenter reports to its screen.
 */
public interface LoginContract {

    interface View {
        void loginSuccess();

        void showMessage(String message);
    }
}
