package zaldato.playvideosalltype.enjoyableapp;

/**
 * A screen that Sax_PlayerListManagerImpl hands the loaded video lists to.
 */
public interface Sax_PlayerFragmentInterface {
    void bindVideoList(Sax_Player_VideoListInfo videoListInfo);
}
