package com.jalbevia.attituderingtone.Model;

/**
 * One phone contact: its contact id, display name and first phone number.
 */
public class ContactModel {

    String id, name, number;

    public ContactModel(String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
