package com.welletro.memo.entry;

import java.io.Serializable;

/**
 * One note, handed between the screens as a Serializable extra. NoteDao maps each field to the
 * column of the same name, and id to _id.
 */
public class MemoEntry implements Serializable {

    private String title;
    private String description;
    private String type;
    private String time;
    private String date;
    private int color;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
