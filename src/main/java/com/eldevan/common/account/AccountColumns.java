/*
 * Groups the string keys that name account data fields: user profile, consumption records, binding
 * state and contact entries.
 */
package com.eldevan.common.account;

/**
 * 账户管理列数据
 */
public final class AccountColumns {
    
    /**
     * These fields are not final, so any code can reassign a key at runtime, and every later
     * reader then sees the new value.
     */
    public static String userJidKey = "user_jid";
    public static String passwordKey = "password";
    public static String nicknameKey = "nickname";
    public static String iconKey = "icon";
    public static String genderKey = "gender";
    public static String signatureKey = "signature";
    public static String careJidKey = "care_jid";
    public static String ageKey = "age"; 
    public static String heightKey = "height";
    public static String weightKey = "weight";
    public static String birthdayKey = "birthday"; 
    public static String idcardKey = "idcard"; 
    public static String mobileKey = "mobile";
    public static String emailKey = "email";
    public static String addressKey = "address";
    public static String scanCodeKey = "scan_code";
    public static String regionKey = "region";
    public static String createdKey = "created";
    public static String updatedKey = "updated";
    public static String imeiKey = "imei";
    public static String sessionIdKey = "sessionId";
    public static String userTypeKey = "user_type";
    public static String douAmountKey = "dou_amount";
    /**
     * The key strings are not uniform in style: some are snake case, while this one and several
     * others are camel case or run together. Each must be copied exactly as written.
     */
    public static String memberShipLevKey = "memberShipLev";
    public static String expendAmountKey = "expendamount";
    public static String iconUrlKey = "iconUrl";
    public static String thirdIdKey = "third_id";
    public static String thirdKeyKey = "third_key";
    /**
     * The consume keys share the "consume_" prefix, except where consumeIdKey and consumeUjidKey
     * name the record and the user.
     */
    public static String consumeIdKey = "consume_id";
    public static String consumeUjidKey = "consume_ujid";
    public static String consumeTypeKey = "consume_type";
    public static String consumeProductIdKey = "consume_product_id";
    public static String consumeProductNameKey = "consume_product_name";
    public static String consumeTimeKey = "consume_time";
    public static String consumeMoneyKey = "consume_money";
    public static String serverIdKey = "server_id";
    /**
     * This spells the jid without an underscore ("userjid"), so it does not match userJidKey's
     * "user_jid".
     */
    public static String userJidCompatKey = "userjid";
    public static String weixinIdKey = "weixinid";
    
    /**
     * The binding keys are camel case, unlike the snake-case profile keys above.
     */
    public static String bindTypeKey = "bindType";
    public static String positiveKey = "positive";
    public static String bindStatusKey = "bindStatus";
    public static String peerNicknameKey = "peer_nickname";
    
    public static String dateKey = "date"; 
    public static String iconResLocalKey = "iconResLocal"; 
    public static String relationKey = "relation";
    public static String markNameKey = "mark_name";
    /**
     * This holds the same string as mobileKey, so either field selects the same field name.
     */
    public static String mobileColumnKey = "mobile";
    /**
     * This holds the same string as imeiKey.
     */
    public static String imeiColumnKey = "imei";
    public static String starGroupKey = "stargroup";
    public static String isNewFriendKey = "is_new_friend";
    public static String isFriendKey = "is_friend";
    public static String lastMsgTimeKey = "last_msg_time";
    public static String levelKey = "level";
    public static String familyExtraKey = "level";
}
