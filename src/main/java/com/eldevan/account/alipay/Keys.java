/*
 * Holds the partner id, seller id and the private and public key strings as compile-time constants
 * in a final class. Nothing is computed here, and callers read the values by their static names.
 */
package com.eldevan.account.alipay;

/**
 * 签约合作者身份ID
 * 
 * 签约卖家支付宝账号
 */
public final class Keys {
    // 合作者身份ID
    public static final String DEFAULT_PARTNER = "YOUR_PARTNER_ID";

    // 商户的私钥
    public static final String PRIVATE = "YOUR_PRIVATE_KEY";

    // 公钥
    public static final String PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7G+jRb2F/msEsgzK2w9YFPDN4s2kDDRD9AvJj4vqEQKaPVfbZenL2KcCmHo4r7miKvEo5dd3eOyik7K+LSRXFTG74jPEs7maMuzM0mv0O7P+IwGs3MTAXxKW4Q0WhYlcTs1NTXbSyrOSA6ClMh9jwAoqmFNJuoR1XsAkopNIMvQIDAQAB";

    public static final String DEFAULT_SELLER = "YOUR_SELLER_ID";
}
