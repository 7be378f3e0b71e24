package com.welletro.memo.entry;

import java.io.Serializable;

/**
 * One note, handed between the screens as a Serializable extra. NoteDao maps summary to the
 * description column, author to type, url to time, path to date, pageIndex to color and count to
 * _id.
 */
public class MemoEntry implements Serializable {

    private String title;
    private String summary;
    private String author;
    private String url;
    private String path;
    private int pageIndex;
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
