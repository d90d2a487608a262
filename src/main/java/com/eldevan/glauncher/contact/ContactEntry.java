/*
 * Plain holder pairing a contact name with an int kind.
 */
package com.eldevan.glauncher.contact;

public class ContactEntry {
    public String name;
    public int kind;

}
