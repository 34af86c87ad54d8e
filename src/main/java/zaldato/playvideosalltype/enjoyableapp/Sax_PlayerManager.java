/*
 * Declares how video lists are supplied: a listener is registered and later unregistered, a
 * re-sort is requested by integer type, and updates arrive as Sax_Player_VideoListInfo.
 */
package zaldato.playvideosalltype.enjoyableapp;

public interface Sax_PlayerManager {

    void registerListener(VideoListManagerListener listener);
    void unRegisterListener();
    void getVideosWithNewSorting(int sortType);

    interface AlbumListManagerListener {
        void onAlbumListUpdate(Sax_Player_VideoListInfo albumList);
    }

    interface VideoListManagerListener {
        void onVideoListUpdate(Sax_Player_VideoListInfo videoList);
    }
}
