/*
 * Holds a folder's name, its path and the paths of the files inside it as a Parcelable, so it can
 * be passed between Android components. The Parcel constructor must read the three fields in the
 * same order that writeToParcel writes them.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListModelAlbum implements Parcelable {

    /**
     * Parcelable requires this factory to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ListModelAlbum> CREATOR = new Creator<ListModelAlbum>() {
        @Override
        public ListModelAlbum createFromParcel(Parcel in) {
            return new ListModelAlbum(in);
        }

        @Override
        public ListModelAlbum[] newArray(int size) {
            return new ListModelAlbum[size];
        }
    };
    public String foldername;
    public String folderpath;
    public ArrayList<String> innerfilePath;

    protected ListModelAlbum(Parcel in) {
        foldername = in.readString();
        folderpath = in.readString();
        // A list written as null comes back as null here.
        innerfilePath = in.createStringArrayList();
    }

    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public ArrayList<String> getInnerfilePath() {
        return innerfilePath;
    }

    public void setInnerfilePath(ArrayList<String> innerfilePath) {
        this.innerfilePath = innerfilePath;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(foldername);
        parcel.writeString(folderpath);
        parcel.writeStringList(innerfilePath);
    }
}
