package com.eldevan.account;

public final class R {

}
