package com.eldevan.glauncher.contact;

/* class for more contacts entry in contacts panel */
public class ContactRow {
    public String sortKey;
    public String displayName;
    public String number;
    public int groupIndex = -1;

    public void setNumber(String n){
        this.number = n;
    }
    public void setDisplayName(String n){
        this.displayName = n;
    }
}
