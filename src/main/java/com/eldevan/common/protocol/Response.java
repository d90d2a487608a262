/*
 * Decoded server reply; isSessionValid is false only when the head result is -6.
 */
package com.eldevan.common.protocol;

public class Response {

    public ResponseHead head = new ResponseHead(this);
    public Object body;


    public boolean isSessionValid() {
        if(head.result != -6) {
            return true;
        }
        return false;
    }
}
