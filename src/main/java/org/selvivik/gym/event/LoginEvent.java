/*
 * Carries a single boolean flag, loginType, set at construction and changeable later through the
 * setter.
 */
package org.selvivik.gym.event;

public class LoginEvent {

    private boolean loginType;

    public LoginEvent(boolean loginType) {
        this.loginType = loginType;
    }

    public boolean isLoginType() {
        return loginType;
    }

    public void setLoginType(boolean loginType) {
        this.loginType = loginType;
    }
}
