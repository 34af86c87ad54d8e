/*
 * A plain holder filled through setters and read through its package-private fields. A parcel
 * round trip goes through writeToParcel and then CREATOR into the Parcel constructor, which reads
 * the fields back in the same order.
 */
package zaldato.playvideosalltype.enjoyableapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One file found by a storage scan: its name, path, folder, readable size, dates and extension.
 * Parcelable, so a scan can send a list of them in a Bundle.
 */
public class Sax_Player_MediaFileListModel implements Parcelable {

    /**
     * Android's Parcelable mechanism looks up this static field by name to rebuild objects and
     * arrays from a parcel.
     */
    public static final Creator<Sax_Player_MediaFileListModel> CREATOR = new Creator<Sax_Player_MediaFileListModel>() {
        @Override
        public Sax_Player_MediaFileListModel createFromParcel(Parcel in) {
            return new Sax_Player_MediaFileListModel(in);
        }

        @Override
        public Sax_Player_MediaFileListModel[] newArray(int size) {
            return new Sax_Player_MediaFileListModel[size];
        }
    };
    String fileName;
    String filePath;
    String parentDirectory;
    String parentDirectoryPath;
    String fileSize;
    /**
     * The text time and the Date are set separately, so nothing here keeps them in agreement.
     */
    String fileCreatedTime;
    Date fileCreatedTimeDate;
    String fileType;

    /**
     * Leaves every field null, for the scan to fill through the setters.
     */
    public Sax_Player_MediaFileListModel() {
    }

    /**
     * Fields are read in the order writeToParcel writes them; a missing date is written as -1.
     */
    protected Sax_Player_MediaFileListModel(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
        parentDirectory = in.readString();
        parentDirectoryPath = in.readString();
        fileSize = in.readString();
        fileCreatedTime = in.readString();
        long time = in.readLong();
        // -1 stands for no date, so a real Date of -1 ms, one millisecond before the epoch, also
        // comes back as null.
        fileCreatedTimeDate = time == -1 ? null : new Date(time);
        fileType = in.readString();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setParentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    public void setParentDirectoryPath(String parentDirectoryPath) {
        this.parentDirectoryPath = parentDirectoryPath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileCreatedTime(String fileCreatedTime) {
        this.fileCreatedTime = fileCreatedTime;
    }

    public void setFileCreatedTimeDate(Date fileCreatedTimeDate) {
        this.fileCreatedTimeDate = fileCreatedTimeDate;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fileName);
        parcel.writeString(filePath);
        parcel.writeString(parentDirectory);
        parcel.writeString(parentDirectoryPath);
        parcel.writeString(fileSize);
        parcel.writeString(fileCreatedTime);
        parcel.writeLong(fileCreatedTimeDate == null ? -1 : fileCreatedTimeDate.getTime());
        parcel.writeString(fileType);
    }
}
