/*
 * Head fields of a Response, holding a back-reference to the owning Response.
 */
package com.eldevan.common.protocol;

public class ResponseHead {
    final Response response;
    public int result;
    public String resultDesc;
    public String sessionId;
    public ResponseHead(Response response){
        this.response = response;
    }
}
