/*
 * Binds a list of Sax_Player_Video_Data entries to video rows in a RecyclerView and handles clicks
 * and multi-selection on them. Each bind lays out the row from the static
 * SaxPlayer_VideoListActivity.flag and shows the thumbnail, title form and size according to
 * stored preference values. A plain click hands the whole list and the clicked position to the
 * list activity through startAct. A long click toggles the row in a SparseBooleanArray keyed by
 * position, and every selection change is reported back through BottomMenuHandler. While any row
 * is selected, plain clicks toggle selection instead of opening, and helper methods format sizes
 * and durations for display.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.makeramen.roundedimageview.RoundedImageView;

public class GridFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int VIEW_TYPE_ADVERTIZE = 2;
    public final int VIEW_TYPE_HEADER = 2;
    /**
     * Only rows whose data reports this view type are bound; getItemViewType takes the value
     * straight from each entry.
     */
    public final int VIEW_TYPE_ITEM = 1;
    /**
     * Static, so it holds the holder bound last by any adapter instance and is overwritten on
     * every bind.
     */
    public static DataViewHolder Dataholder;
    SaxPlayer_VideoListActivity saxPlayer_videoListActivity;
    ProgressDialog dialog;
    int color1;
    /**
     * Group index given by the creator; passed to startAct and saved under "grouppostion" on each
     * click.
     */
    int group_pos = 0;
    /**
     * Position of the last plain click.
     */
    int pos = 0;
    private final Context context;
    private final ArrayList<Sax_Player_Video_Data> filesData;
    private SaxPlayer_MainActivity mainActivity1;
    private final Sax_Player_Utils utils1;
    private SparseBooleanArray sparseBooleanArray;
    /**
     * True while at least one row is selected; set and cleared by selectView and removeSelection.
     */
    public boolean multi_select_flag = false;

    public GridFileAdapter(SaxPlayer_VideoListActivity saxPlayer_videoListActivity, Context context, ArrayList<Sax_Player_Video_Data> arrayList, int group_pos, int color) {

        this.context = context;
        this.filesData = arrayList;
        this.group_pos=group_pos;
        this.color1=color;
        this.saxPlayer_videoListActivity = saxPlayer_videoListActivity;

        Log.e("TAG", "GridFileAdapter: "+arrayList.size() );
        // mainActivity1 stays null unless the context is the main activity.
        if (context instanceof SaxPlayer_MainActivity) {
            this.mainActivity1 = (SaxPlayer_MainActivity) context;
        }
        this.utils1 = new Sax_Player_Utils(context);
        this.sparseBooleanArray = new SparseBooleanArray();
        dialog = new ProgressDialog(this.saxPlayer_videoListActivity);
        dialog.setMessage("Please Wait Ads is Loading");

        // Because getItemId returns the position, each row's stable id equals its index.
        setHasStableIds(true);
    }

    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    public void addAll() {
        // Only refreshes the rows. The list is held by reference from the constructor, so entries
        // added to it by the creator show after this call.
        notifyDataSetChanged();
    }

    /**
     * Divides by 1024 per unit and picks the largest unit whose value exceeds 1, shown to one
     * decimal. For example, 1,572,864 bytes gives m = 1.5 and "1.5 MB". Exactly 1024 bytes gives k
     * = 1.0, which is not above 1, so it prints "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double k = bytes / 1024.0;
        double m = ((bytes / 1024.0) / 1024.0);
        double g = (((bytes / 1024.0) / 1024.0) / 1024.0);
        double t = ((((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0);


        DecimalFormat dec = new DecimalFormat("0.0");

        if (t > 1) {
            return dec.format(t).concat(" TB");
        } else if (g > 1) {
            return dec.format(g).concat(" GB");
        } else if (m > 1) {
            return dec.format(m).concat(" MB");
        } else if (k > 1) {
            return dec.format(k).concat(" KB");
        } else {
            return dec.format(bytes).concat(" B");
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        Log.d("TAG", "onCreateViewHolder: "+viewType);
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new DataViewHolder(inflater.inflate(R.layout.sax_player_row_video_item, parent, false));
        }
        return null;
    }


    public void toggleSelection(int position) {
        // A missing position reads as false, so the first toggle selects it.
        selectView(position, !sparseBooleanArray.get(position));
    }

    public int getSelectedCount() {
        // selectView deletes unselected positions, so the array size equals the number of selected
        // rows.
        return sparseBooleanArray.size();
    }

    public SparseBooleanArray getSelectedIds() {
        // Returns the live array, not a copy; removeSelection replaces it, so a kept reference
        // stops reflecting the selection after that call.
        return sparseBooleanArray;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds: 3,725,000 gives "1:02:05" and 65,000
     * gives "01:05". A negative input such as -1000 gives seconds -1 and an empty string.
     */
    public static String getDuration(int milliseconds) {
        int seconds = (milliseconds / 1000) % 60;
        int minutes = (milliseconds / (1000 * 60)) % 60;
        int hours = milliseconds / (1000 * 60 * 60);

        StringBuilder mFormatBuilder = new StringBuilder();
        // Formats with the default locale, so the digits follow the device's locale.
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else if (seconds == -1) {
            return mFormatter.format("").toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    private String getVideoLength(String url) {
        String time = "0:00";

        try {

            // MediaPlayer.create returns null when the source can't be opened; the resulting
            // exception is caught and gives "0:00".
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse(url));
            int duration = mp.getDuration();
            mp.release();

            // Minutes and the remaining seconds: 125,000 ms gives 2 minutes and 125 - 120 = 5
            // seconds, printed as "2:05 " with a trailing space.
            time = String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(duration), DigitPad((TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))));
        } catch (Exception e) {
            return "0:00";
        }

        return time;

    }

    /**
     * Left-pads to two digits: 5 gives "05", and 42 stays "42".
     */
    public String DigitPad(long s) {
        String ss = String.valueOf(s);
        if (ss.length() < 2) {
            ss = "0" + ss;
        }
        return ss;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return filesData == null ? 0 : filesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return filesData.get(position).getViewType();
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                // The listeners set below capture this bind-time position.
                Sax_Player_Video_Data container = filesData.get(position);

                Dataholder = (DataViewHolder) holder;

                Log.e("Flag", "" + SaxPlayer_VideoListActivity.flag);

                // flag 0 lays out the row horizontally and centered; any other value lays it out
                // vertically.
                if (SaxPlayer_VideoListActivity.flag == 0) {
                    Dataholder.linera_video.setGravity(Gravity.CENTER);
                    Dataholder.linera_video.setOrientation(LinearLayout.HORIZONTAL);


                } else {
                    Dataholder.linera_video.setOrientation(LinearLayout.VERTICAL);
                }


                // Thumbnails are loaded only when this preference is 0, and Glide failures are
                // ignored.
                if (Sax_Player_preferences.getThumbnail(context, Sax_Player_MAX_Constant.VideoTHUNBNAIL1) == 0) {

                    try {

                        Glide.with(context).load(container.path).into(Dataholder.thumbnail);
                    } catch (Exception e) {

                    }

                }
                // Preference 2 shows the full file name, stripping only a leading dot: ".clip.mp4"
                // becomes "clip.mp4". replaceFirst takes a regex in which "." matches any
                // character, and here that character is the leading dot itself.
                if (Sax_Player_preferences.getFileExtention(context, Sax_Player_MAX_Constant.VideoFILE_EXTENTION1) == 2) {
                    String temp = filesData.get(position).title;
                    if (temp.startsWith(".")) {
                        temp = temp.replaceFirst(".", "");

                    }
                    Dataholder.video_name.setText(temp);

                } else {

                    String temp = filesData.get(position).title;

                    // Otherwise the extension from the last dot is cut: "a.b.mp4" becomes "a.b". A
                    // name starting with a dot has indexOf 0 and is kept whole.
                    if (temp.indexOf(".") > 0) {
                        temp = temp.substring(0, temp.lastIndexOf("."));
                    }


                    try {
                        Dataholder.video_name.setText("" + temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The size is shown only for preference 5; it is stored as a string of bytes and
                // parsed here.
                if (Sax_Player_preferences.getSize(context, Sax_Player_MAX_Constant.SIZE1) == 5) {
                    Dataholder.size.setVisibility(View.VISIBLE);
                    Dataholder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));

                } else {
                    Dataholder.size.setVisibility(View.GONE);
                }


                String folderName = filesData.get(position).folderpath;
                Log.i("jj", "onBindViewHolder: " + folderName);
                // Shows the part after the last slash; with no slash the index is -1, so the whole
                // path is shown.
                int slashIndex = filesData.get(position).path.lastIndexOf('/');
                String result = filesData.get(position).path.substring(slashIndex + 1);
                Dataholder.location.setText(result);


                Dataholder.mainlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pos = position;

                        Log.d("TAG", "onClick: "+position+" >> "+filesData.get(position).getViewType());
                        // In multi-select mode a click toggles the row instead of opening it.
                        if (multi_select_flag) {
                            toggleSelection(position);
                            return;
                        }
                        GridFileAdapter.this.multi_select_flag = false;
                        Bundle bundle = new Bundle();
                        // The whole list is passed along with the clicked index.
                        bundle.putSerializable("Data", filesData);

                        saxPlayer_videoListActivity.startAct(pos, group_pos, bundle);
                        Log.e("Grouppostion", "" + group_pos);

                        SavePreferences("grouppostion", "" + group_pos);


                    }
                });

                // Only selected positions have entries, because selectView deletes the rest, so
                // null here means unselected.
                Boolean isSelected = sparseBooleanArray.get(position);
                if (isSelected != null) {
                    if (isSelected) {
                        Dataholder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                    } else {
                        Dataholder.selection_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                }
                Dataholder.mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        toggleSelection(position);

                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });


        }


    }


    public void removeSelection() {
        // A new array drops every selection at once; the flag is cleared before the activity is
        // told.
        sparseBooleanArray = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        saxPlayer_videoListActivity.BottomMenuHandler(context);
    }

    /**
     * Example: selecting position 3 stores it, giving count 1 and flag true; toggling 3 again
     * deletes it, giving count 0 and flag false. The activity is notified after each change.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            sparseBooleanArray.put(position, value);
        } else {
            sparseBooleanArray.delete(position);
        }
        // Rebinds every row so the highlights match the array.
        notifyDataSetChanged();

        if (!multi_select_flag) {
            multi_select_flag = true;
        }
        if (getSelectedCount() <= 0) {
            multi_select_flag = false;
        }
        saxPlayer_videoListActivity.BottomMenuHandler(context);
    }

    private String getViewType(int position) {
        return "item";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's views once per inflated layout; fields not looked up in the constructor,
     * such as card, duratio and date, stay null.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {

        TextView video_name;
        CardView card;

        RoundedImageView thumbnail;

        private final FrameLayout mainlayout;
        /**
         * This holder's own row layout, which onBindViewHolder turns by flag.
         */
        public LinearLayout linera_video;

        private final RelativeLayout selection_bg;
        TextView location, duratio, size, resolution, date;
        ImageView backimage;
        ImageView default_image;


        public DataViewHolder(View v) {
            super(v);

            selection_bg = v.findViewById(R.id.selection_bg);
            mainlayout = v.findViewById(R.id.mainlayout);

            thumbnail = v.findViewById(R.id.video_img);
            video_name = v.findViewById(R.id.video_name);
            size = v.findViewById(R.id.size);
            location = v.findViewById(R.id.location);
            linera_video = v.findViewById(R.id.linera_video);
        }
    }
}
