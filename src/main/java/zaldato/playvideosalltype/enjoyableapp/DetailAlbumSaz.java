/*
 * Carries one media folder as built by FilelistGet's album scans. It holds the MediaStore bucket
 * id, plus the _id, display name and parent directory of the first row found in that bucket, and
 * the list of videos in that bucket. The shown scans do not set the bitmap and type fields. The
 * class is plain getters and setters over public fields, marked Serializable.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailAlbumSaz implements Serializable {
    int type;
    /**
     * The scans fill bucket_id first and use it to skip later rows of the same folder. id is the
     * _id of the first row seen for the bucket.
     */
    public String bucket_id,id,size;
    public String foldername1,FolderPath1;
    public Bitmap bitmap1;
    /**
     * Filled by FilelistGet.getVideoData, so the entries arrive sorted by display name, ignoring
     * case.
     */
    public ArrayList<Sax_Player_Video_Data> pathlist;

    /**
     * Starts at 0 for every new album, and only the setter changes it.
     */
    public int isLastOpen=0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsLastOpen() {
        return isLastOpen;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }

    public ArrayList<Sax_Player_Video_Data> getPathlist() {
        return pathlist;
    }

    public void setPathlist(ArrayList<Sax_Player_Video_Data> pathlist) {
        this.pathlist = pathlist;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getFolderPath1() {
        return FolderPath1;
    }

    public void setFolderPath1(String folderPath) {
        this.FolderPath1 = folderPath;
    }

    public Bitmap getBitmap1() {
        return bitmap1;
    }

    public void setBitmap1(Bitmap bitmap1) {
        this.bitmap1 = bitmap1;
    }

    public String getFoldername1() {
        return this.foldername1;
    }

    public void setFoldername1(String foldername1) {
        this.foldername1 = foldername1;
    }
}
