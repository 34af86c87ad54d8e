/*
 * Serializable record of one video's metadata: path, title, duration, folder bucket, thumbnail,
 * size, dates, dimensions and mime type. Fields are public and viewType starts at 1. Equality
 * depends on path alone.
 */
package zaldato.playvideosalltype.enjoyableapp;

import java.io.Serializable;
import java.util.Objects;

public class Sax_Player_Video_Data implements Serializable {
    public int viewType=1;
    public String path;
    public String title;
    public int duration;
    public String bucket_name;
    public String bucket_id;
    public  int No_of_Video;
    public String video_thumnail;
    public String video_id;
    public String size;
    public String date;
    public long date1;
    public int height;
    public int width;
    public String mime_type;
    public String folderpath;
    public String frameatTime;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    /**
     * Example: two records with path "/a.mp4" but different titles are equal. null or any object
     * of another type gives false.
     */
    @Override
    public boolean equals(Object o) {
        if(o!=null && o  instanceof Sax_Player_Video_Data)
            return this.path.equals(((Sax_Player_Video_Data)o).path);
        else
            return false;
    }

    /**
     * Follows equals: records with the same path hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    /**
     * Lists every field except viewType.
     */
    @Override
    public String toString() {
        return "Sax_Player_Video_Data{" +
                "path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", bucket_name='" + bucket_name + '\'' +
                ", bucket_id='" + bucket_id + '\'' +
                ", No_of_Video=" + No_of_Video +
                ", video_thumnail='" + video_thumnail + '\'' +
                ", video_id='" + video_id + '\'' +
                ", size='" + size + '\'' +
                ", date='" + date + '\'' +
                ", date1=" + date1 +
                ", height=" + height +
                ", width=" + width +
                ", mime_type='" + mime_type + '\'' +
                ", folderpath='" + folderpath + '\'' +
                ", frameatTime='" + frameatTime + '\'' +
                '}';
    }
}
