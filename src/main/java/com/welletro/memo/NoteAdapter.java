/*
 * Binds a list of MemoEntry objects to list rows, writing each entry's title, description, type,
 * time and date into the row's text fields. getView either inflates a new row and caches its child
 * views in a ViewHolder stored as the row's tag, or reuses a recycled row and takes the cached
 * holder back out.
 */
package com.welletro.memo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletro.memo.entry.MemoEntry;

import java.util.ArrayList;

/**
 * This class represents a <code>NoteAdapter</code>
 * <p/>
 * Customizes the ArrayAdapter class
 * By providing whatever content we want
 */

public class NoteAdapter extends ArrayAdapter<MemoEntry> {

    /**
     * Holds a row's child views so that a recycled row skips the findViewById lookups. Each row
     * keeps one holder in its tag.
     */
    static class ViewHolder {
        private TextView title;
        private TextView detail;
        private TextView type;
        private TextView time;
        private TextView date;
        private LinearLayout root;
    }

    /**
     * Must be an Activity, because getView casts it to one to reach the layout inflater.
     */
    private Context context;
    private int layoutResource;
    /**
     * This is the same list handed to the superclass, so index numbers match the row count the
     * superclass reports.
     */
    private ArrayList<MemoEntry> notes;

    public NoteAdapter(Context context, int resource, ArrayList<MemoEntry> notes) {

        super(context, resource, notes);
        this.context = context;
        this.layoutResource = resource;
        this.notes = notes;

    }

    // ViewHolder Pattern implementation
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {


        View view = convertView;
        ViewHolder rowItems;



        // A null convertView means no row is free for reuse. Passing false to inflate takes layout
        // params from parent without attaching the row, because the list adds the row itself.
        if (view == null) {
            // Inflate the row layout with the activity's inflater
            view = ((Activity) context).getLayoutInflater().inflate(layoutResource, parent, false);
            rowItems = new ViewHolder();
            rowItems.title = (TextView) view.findViewById(R.id.title);
            rowItems.detail = (TextView) view.findViewById(R.id.Detail);
            rowItems.type = (TextView) view.findViewById(R.id.type);
            rowItems.time = (TextView) view.findViewById(R.id.time);
            rowItems.date = (TextView) view.findViewById(R.id.date);
            rowItems.root = (LinearLayout) view.findViewById(R.id.llRoot);
            view.setTag(rowItems);
        } else {
            rowItems = (ViewHolder) view.getTag();
        }

        MemoEntry noteItem = notes.get(index);

        rowItems.title.setText(noteItem.getTitle());
        rowItems.detail.setText(noteItem.getDescription());
        rowItems.type.setText(noteItem.getType());
        rowItems.time.setText(noteItem.getTime());
        rowItems.date.setText(noteItem.getDate());

        return view;
    }



}
