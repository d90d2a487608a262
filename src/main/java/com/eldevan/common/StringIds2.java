/*
 * Exposes generated string resource ids for an app label, summary and one more string.
 */
package com.eldevan.common;

public final class StringIds2 {

    /** 应用标签资源 */
    public static final int labelResId = R.string.app_name2;

    /** 应用简介资源 */
    public static final int summaryResId = R.string.app_summary;

    public static final int a = R.string.a;
}
