/*
 * Turns a JSON object of categories into one flat list of rows and broadcasts the item the user
 * taps. Each key becomes a one-element header row, followed by one three-element row per entry in
 * that key's array. isEnabled tells the two kinds apart by array length. getView uses the same
 * test to grey out headers and to attach a click broadcast only to items.
 */
package com.jalmevia.louisville.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Lists art under category header rows and broadcasts the art tapped.
 */
public class SFArtAdapter extends ArrayAdapter<String[]>
{
    /**
     * For example, {"F":[{id:f,name:Gold}]} yields the rows ["F"] and ["Gold","f","F"].
     */
    public SFArtAdapter(Context context, JSONObject artObject)
    {
        super(context, android.R.layout.simple_list_item_1);
        // A null object leaves categories null, so the loop is skipped and the adapter stays
        // empty.
        Iterator<String> categories = artObject == null ? null : artObject.keys();
        while(categories != null && categories.hasNext())
        {
            String category = categories.next();
            add(new String[] {category});
            JSONArray art = artObject.optJSONArray(category);
            for(int i = 0; i < art.length(); i++)
            {
                JSONObject item = art.optJSONObject(i);
                // optString yields an empty string for a missing field, so an item with no name or
                // id still gets a row.
                add(new String[] {item.optString("name"), item.optString("id"), category});
            }
        }
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Header rows hold only the category, while item rows also hold an id and a category.
        return getItem(position).length > 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView view = (TextView)super.getView(position, convertView, parent);
        String[] art = getItem(position);
        boolean enabled = isEnabled(position);
        view.setText(art[0]);
        view.setBackgroundColor(enabled ? Color.TRANSPARENT : Color.LTGRAY);
        // The listener is set or cleared on every bind because a recycled view may still carry the
        // listener of an earlier item. A header gets null, so tapping it sends nothing.
        view.setOnClickListener(enabled ? v -> getContext().sendBroadcast(new Intent("art_adapter_selected")
                .putExtra("selectedArtID", art[1]).putExtra("selectedArtCategory", art[2])) : null);
        return view;
    }
}
