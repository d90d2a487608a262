/*
 * Declares an empty class that cannot be subclassed.
 */
package com.eldevan.common;

public final class CommonConstants {
}
