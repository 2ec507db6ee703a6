package com.FenroTix.io.entity;

/**
 * EventBus message: messgae names the event, data carries its value as text and position an
 * index. The type parameter is only a marker; data is always a String.
 */
public class Event<T> {

    private String messgae;
    private String data;
    private int position;

    public Event(String messgae) {
        this.messgae = messgae;
    }

    public Event(String messgae, String data) {
        this.messgae = messgae;
        this.data = data;
    }

    public Event(String messgae, int position) {
        this.messgae = messgae;
        this.position = position;
    }

    public Event(String messgae, String data, int position) {
        this.messgae = messgae;
        this.data = data;
        this.position = position;
    }

    public String getMessgae() {
        return messgae;
    }

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
