/*
 * Extends the base QQ login listener so that, after the base class has saved the authorization
 * values, it asks ThirdPartyUtils to fetch the user info.
 */
package com.eldevan.account;

import org.json.JSONObject;

class QQAuthListener extends ThirdPartyBaseListener {
    QQAuthListener(final ThirdPartyUtils outer,
            final ThirdPartyUtils thirdPartyUtils) {
        super(outer);
        this.thirdPartyUtils = thirdPartyUtils;
    }

    @Override
    protected void onAuthSuccess(final JSONObject values) {
        this.thirdPartyUtils.updateUserInfo();
    }

    final ThirdPartyUtils thirdPartyUtils;
}
