/*
 * Checks the device's authorization in the background without a user-entered code. run posts the
 * device identity and then takes one of two paths: a status query, or extracting the code from a
 * tagged reply. On success either path saves a code and sets the manager's authorized flag. A
 * missing IMEI clears the flag, while other failures, including exceptions, leave it as it was.
 */
package com.eldevan.glauncher.authorize;

import com.eldevan.glauncher.tool.DeviceUtils;

class AuthorizeCheckTask implements Runnable {
    final AuthorizeManager owner;

    AuthorizeCheckTask(AuthorizeManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        try {
            String imei = DeviceUtils.getImei(this.owner.context);
            if ((imei == null) || (imei.length() == 0)) {
                this.owner.authorized = false;
                return;
            }
            // Passing null leaves out the "code" field, so the server is asked about the device
            // alone.
            String returnString = this.owner.postAuthorization(null);
            if ((returnString == null) || (returnString.length() == 0)
                    || (returnString.equals(AuthorizeManager.retryResponse))) {
                // A missing, empty or retry reply leads here; only a reply of exactly "200"
                // counts, and the fixed success code is stored because no server code is
                // available.
                String state = this.owner.queryAuthStatus();
                if ((state != null) && (state.equals("200"))) {
                    this.owner.saveCode(AuthorizeManager.successCode);
                    this.owner.authorized = true;
                }
            } else if ((returnString.startsWith(AuthorizeManager.tagStart))
                    && (returnString.endsWith(AuthorizeManager.tagEnd))) {
                // The server returns the code wrapped in the result tags
                String code =
                        returnString
                                .substring(returnString.indexOf(AuthorizeManager.tagStart)
                                        + AuthorizeManager.tagStart.length(),
                                        returnString.indexOf(AuthorizeManager.tagEnd));
                // For "<RuyiResult>abc</RuyiResult>" the substring runs from 0 + 12 to 15, so
                // "abc" is saved; a reply with text outside the tags fails both checks and changes
                // nothing.
                this.owner.saveCode(code);
                this.owner.authorized = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
