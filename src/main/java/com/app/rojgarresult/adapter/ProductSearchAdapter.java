/*
 * Shows Category names in a dropdown and narrows them to names that start with the typed text,
 * ignoring case. The list given to the constructor stays the adapter's live contents, which
 * getView reads by position. A shallow clone of it is kept whole for matching. The filter builds
 * matches off the main thread, and publishResults swaps them in with clear and add.
 */
package com.app.rojgarresult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

public class ProductSearchAdapter extends ArrayAdapter<Category> {

    Context mycontext;
    private ArrayList<Category> itemsAll;
    private ArrayList<Category> suggestions;
    private int viewResourceId;
    private ArrayList<Category> items;

    public ProductSearchAdapter(Context context, int viewResourceId, ArrayList<Category> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // Kept apart from items so every filter run searches the full starting set, even after
        // publishResults has replaced the rows shown.
        this.itemsAll = (ArrayList<Category>) items.clone();
        this.suggestions = new ArrayList<Category>();
        this.viewResourceId = viewResourceId;
        this.mycontext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(viewResourceId, null);
        }
        Category category = items.get(position);
        if (category != null) {
            // The name shows only if the inflated layout has a view with the id text1; otherwise
            // the row comes back without text.
            TextView nameLabel = v.findViewById(android.R.id.text1);
            if (nameLabel != null) {
                nameLabel.setText(category.getName());
            }
        }
        return v;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((Category) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A new list each run: the one handed to publishResults on the main thread is
                // never cleared or refilled by a later run on the filter thread.
                suggestions = new ArrayList<Category>();
                for (Category category : itemsAll) {
                    // Prefix match on lowercased text: typing "ba" keeps "Bank PO" and "bank
                    // clerk" but drops "Army" and "Inbox".
                    if (category.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(category);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields count 0 and no values, so publishResults leaves the
                // shown rows as they were; zero matches does the same.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<Category> filteredList = (ArrayList<Category>) results.values;
            if (results != null && results.count > 0) {
                // clear and add act on the list passed to super, which is items, so the positions
                // used by getView follow the new matches.
                clear();
                for (Category c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
