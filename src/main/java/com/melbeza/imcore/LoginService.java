/*
 * The login and logout contract that IMAccount implements and returns from getLoginService.
 */
package com.melbeza.imcore;

import com.melbeza.imcore.channel.event.IWxCallback;

public interface LoginService {
    void login(String memberId, String pwd, IWxCallback loginCallback);

    void logout(IWxCallback logoutCallback);
}
