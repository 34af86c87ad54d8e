/*
 * A list adapter that shows video titles, narrows them with a search filter, and tracks which rows
 * are selected. The first filtering pass copies the current list into snapshot,
 * addAll replaces that snapshot with its new data, and every query is matched against it.
 * publishResults replaces allFileDatas with the result list, so getCount, getView and getAll then
 * work on the filtered list. Selection is kept by row position in a SparseBooleanArray, apart from
 * the data.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class Sax_Player_Search_Adapter extends BaseAdapter  implements Filterable {

    /**
     * The list currently displayed; the filter replaces this reference with its result list.
     */
    public ArrayList<Sax_Player_Video_Data> allFileDatas = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;
    private SparseBooleanArray sparseBooleanArray;
    String newString;
    ArrayList<Sax_Player_Video_Data> snapshot;
    DataFilter dataFilter;

    @SuppressLint("WrongConstant")
    public Sax_Player_Search_Adapter(Context context, ArrayList<Sax_Player_Video_Data> allFileDatas) {
        this.context = context;
        // Keeps the caller's list itself, so addAll clears and refills that same list.
        this.allFileDatas = allFileDatas;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        sparseBooleanArray = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        // Falls back to 0 if reading the size throws, e.g. when the list is null.
        try {
            return (allFileDatas.size());
        } catch (Exception e) {
            return (0);
        }
    }

    @Override
    public Object getItem(int position) {
        return (allFileDatas.get(position));
    }

    @Override
    public long getItemId(int position) {
        return (position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates a row only when there is no recycled view, and caches its TextView in the tag
        // for reuse.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.sax_player_search_item, null);

            viewHolder = new ViewHolder();
            viewHolder.video_name = view.findViewById(R.id.search_title);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.video_name.setText(allFileDatas.get(position).title);

        return (view);
    }





    public class ViewHolder {
        TextView video_name;
    }

    /**
     * Splits milliseconds into parts, e.g. 3725000 gives 1:02:05 and 65000 gives 01:05; hours
     * appear only when nonzero.
     */
    public static String getDuration(int duration) {
        int seconds = (duration / 1000) % 60;
        int minutes = ((duration / 1000) / 60) % 60;
        int hours = (duration / 1000) / 3600;

        StringBuilder mFormatBuilder = new StringBuilder();
        final Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }

    }

    /**
     * A missing key reads as false, so the first toggle selects the row.
     */
    public void toggleSelection(int position) {
        selectView(position, !sparseBooleanArray.get(position));
    }

    public void removeSelection() {
        sparseBooleanArray = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Unselecting deletes the key instead of storing false, so getSelectedCount counts only
     * selected rows.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            sparseBooleanArray.put(position, value);
        } else {
            sparseBooleanArray.delete(position);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return sparseBooleanArray.size();
    }

    /**
     * Returns the live array; removeSelection swaps in a new instance, so earlier references stop
     * updating.
     */
    public SparseBooleanArray getSelectedIds() {
        return sparseBooleanArray;
    }


    /**
     * The view is notified even if copying throws. Later searches run on the new data.
     */
    public void addAll(ArrayList<Sax_Player_Video_Data> array) {
        try {
            allFileDatas.clear();
            allFileDatas.addAll(array);
            snapshot = new ArrayList<>(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused.
        if (dataFilter == null) {
            dataFilter = new DataFilter();
            notifyDataSetChanged();
        }
        return dataFilter;
    }

    private class DataFilter extends Filter {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((Sax_Player_Video_Data) resultValue).title;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults result = new FilterResults();

            // Taken on the first filtering pass unless addAll has already set it.
            if (snapshot == null) {
                snapshot = new ArrayList<>(allFileDatas);
            }
            // A null or empty query returns the whole snapshot.
            if (constraint == null || constraint.toString().length() <= 0) {

                synchronized (this) {
                    result.values = snapshot;
                    result.count = snapshot.size();
                }

            } else {
                // titles are compared in lower case, so the query is too
                final String query = constraint.toString().toLowerCase(Locale.getDefault());
                // Substring match on lower-cased titles, e.g. query "Cat" matches "My cat video".
                final ArrayList<Sax_Player_Video_Data> mList = new ArrayList<>();
                int count = snapshot.size();
                for (int i = 0; i < count; i++) {
                    final Sax_Player_Video_Data video = snapshot.get(i);


                    String title = snapshot.get(i).title.toLowerCase(Locale.getDefault());


                    if (title.contains(query)) {
                        mList.add(video);
                    }
                }

                result.count = mList.size();
                result.values = mList;
            }
            return result;

        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Log.e("published", "published");

            Log.i("publish result", "publish result");
            // The result list becomes the adapter's list, replacing what the constructor or addAll
            // set.
            allFileDatas = (ArrayList<Sax_Player_Video_Data>) results.values;

            // An empty result invalidates the view instead of just refreshing it.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }

    /**
     * After filtering this is the filtered list, not the full one.
     */
    public ArrayList<Sax_Player_Video_Data> getAll() {
        return allFileDatas;

    }
}
