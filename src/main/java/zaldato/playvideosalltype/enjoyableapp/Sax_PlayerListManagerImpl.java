/*
 * registerListener loads every video once into the cached list and pushes the result.
 * getVideosWithNewSorting re-sorts that same list without loading it again, and it sends only
 * while a listener is registered. If it is called before registerListener, it only stores the sort
 * code, which the first load then uses. Each build sorts the cached list in place, so the order
 * carries over between calls.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Loads every video through FunctionApp, sorts it by one of Sax_Player_VideoListingActivity's
 * sort codes, groups it by folder and picks the videos changed in the last seven days; the result
 * goes to the context (when it is a Sax_PlayerFragmentInterface) and to the registered listener.
 */
public class Sax_PlayerListManagerImpl implements Sax_PlayerManager {
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    private static final long NEW_VIDEO_AGE = 7L * 24 * 60 * 60 * 1000;
    private Context context;
    private int sortType;
    private VideoListManagerListener listener;
    private ArrayList<Sax_Player_Video_Data> videos = new ArrayList<>();

    public Sax_PlayerListManagerImpl(Context context, int sortType) {
        this.context = context;
        this.sortType = sortType;
    }

    @Override
    public void registerListener(VideoListManagerListener listener) {
        this.listener = listener;
        videos = new FunctionApp(context).getAllVideo();
        Sax_Player_VideoListInfo videoListInfo = buildVideoListInfo();
        if (context instanceof Sax_PlayerFragmentInterface) {
            ((Sax_PlayerFragmentInterface) context).bindVideoList(videoListInfo);
        }
        // The listener is called directly, so a null argument throws NullPointerException, but
        // only after the context has already received the list.
        listener.onVideoListUpdate(videoListInfo);
    }

    @Override
    public void unRegisterListener() {
        listener = null;
    }

    @Override
    public void getVideosWithNewSorting(int sortType) {
        this.sortType = sortType;
        if (listener != null) {
            listener.onVideoListUpdate(buildVideoListInfo());
        }
    }

    private Sax_Player_VideoListInfo buildVideoListInfo() {
        // For name, ASC uses the plain comparator, but for date and size the ASC codes use the
        // reversed one and the DESC codes the plain one. An unknown code keeps the current order.
        if (sortType == Sax_Player_VideoListingActivity.NAME_ASC) {
            Collections.sort(videos, FunctionApp.stringTitle);
        } else if (sortType == Sax_Player_VideoListingActivity.NAME_DESC) {
            Collections.sort(videos, Collections.reverseOrder(FunctionApp.stringTitle));
        } else if (sortType == Sax_Player_VideoListingActivity.DATE_ASC) {
            Collections.sort(videos, Collections.reverseOrder(FunctionApp.stringdate));
        } else if (sortType == Sax_Player_VideoListingActivity.DATE_DESC) {
            Collections.sort(videos, FunctionApp.stringdate);
        } else if (sortType == Sax_Player_VideoListingActivity.SIZE_ASC) {
            Collections.sort(videos, Collections.reverseOrder(FunctionApp.stringSize));
        } else if (sortType == Sax_Player_VideoListingActivity.SIZE_DESC) {
            Collections.sort(videos, FunctionApp.stringSize);
        }
        // A LinkedHashMap keeps folders in the order their first video appears in the sorted list,
        // and each folder's videos in sorted order.
        LinkedHashMap<String, ArrayList<Sax_Player_Video_Data>> folders = new LinkedHashMap<>();
        ArrayList<Sax_Player_Video_Data> newVideos = new ArrayList<>();
        // A video counts as new when date1 is at or after now minus 604,800,000, comparing both in
        // milliseconds.
        long newSince = System.currentTimeMillis() - NEW_VIDEO_AGE;
        for (Sax_Player_Video_Data video : videos) {
            // Folders are keyed by bucket_name, so two folders with the same name share one entry.
            if (!folders.containsKey(video.bucket_name)) {
                folders.put(video.bucket_name, new ArrayList<Sax_Player_Video_Data>());
            }
            folders.get(video.bucket_name).add(video);
            if (video.date1 >= newSince) {
                newVideos.add(video);
            }
        }
        return new Sax_Player_VideoListInfo(videos, folders, newVideos);
    }
}
