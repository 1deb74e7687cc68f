/*
 * Supplies grid cells that pair a text label with an image resource, taking both from two parallel
 * collections indexed by the same position. getView inflates a new cell when no recycled view is
 * given and otherwise rebinds the recycled one, so each cell shows the values for its current
 * position.
 */
package com.daldarel.mpocketapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    public Context context;
    public final ArrayList<String> categoryNames;
    /**
     * Read at the same position as categoryNames, so it must hold at least as many entries as the
     * name list or getView throws for the extra positions.
     */
    public final int[] categoryIcons;



    public CategoryAdapter(Context context, ArrayList<String> name, int[] img) {
        this.context = context;
        this.categoryIcons = img;
        this.categoryNames = name;
    }

    @Override
    public int getCount() {
        // The cell count follows only the name list, so the grid shows one cell per name.
        return categoryNames.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            view = new View(context);

            // get layout from category_gridview_layout.xml
            view = layoutInflater.inflate(R.layout.category_gridview_layout, null);

            // set value into textview
            TextView categoryNameTextView = view
                    .findViewById(R.id.grid_category_name_tv);
            categoryNameTextView.setText(categoryNames.get(position));
            // set image for this position
            ImageView categoryIconImageView = view
                    .findViewById(R.id.grid_category_iv);

            categoryIconImageView.setImageResource(categoryIcons[position]);



        } else {
            // Recycled views still need both children reset, otherwise they would keep the label
            // and icon of the position they last showed.
            view = convertView;
            ((TextView) view.findViewById(R.id.grid_category_name_tv))
                    .setText(categoryNames.get(position));
            ((ImageView) view.findViewById(R.id.grid_category_iv))
                    .setImageResource(categoryIcons[position]);
        }

        return view;
    }
}
