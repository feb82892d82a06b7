// Stand-in for the image picker library's Config: the picker's settings, passed as the
// "ImagePickerConfig" extra.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Config implements Parcelable {
    public static String defaultSaveFolder = "Camera";

    public String toolbarColor, statusBarColor, toolbarTextColor, toolbarIconColor, progressBarColor,
            backgroundColor, indicatorColor;
    public boolean cameraOnly, multipleMode, folderMode, showNumberIndicator, showCamera;
    public int maxSize;
    public String doneTitle, folderTitle, imageTitle, saveFolder, cameraFolderName;
    public boolean alwaysShowDoneButton;
    public ArrayList<Image> selectedImages = new ArrayList<>();
    public int requestCode = 100;

    public Config() {
    }

    protected Config(Parcel in) {
        toolbarColor = in.readString();
        statusBarColor = in.readString();
        toolbarTextColor = in.readString();
        toolbarIconColor = in.readString();
        progressBarColor = in.readString();
        backgroundColor = in.readString();
        indicatorColor = in.readString();
        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
        cameraOnly = flags[0];
        multipleMode = flags[1];
        folderMode = flags[2];
        showNumberIndicator = flags[3];
        showCamera = flags[4];
        alwaysShowDoneButton = flags[5];
        maxSize = in.readInt();
        doneTitle = in.readString();
        folderTitle = in.readString();
        imageTitle = in.readString();
        saveFolder = in.readString();
        cameraFolderName = in.readString();
        selectedImages = in.createTypedArrayList(Image.CREATOR);
        requestCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toolbarColor);
        dest.writeString(statusBarColor);
        dest.writeString(toolbarTextColor);
        dest.writeString(toolbarIconColor);
        dest.writeString(progressBarColor);
        dest.writeString(backgroundColor);
        dest.writeString(indicatorColor);
        dest.writeBooleanArray(new boolean[]{cameraOnly, multipleMode, folderMode, showNumberIndicator, showCamera, alwaysShowDoneButton});
        dest.writeInt(maxSize);
        dest.writeString(doneTitle);
        dest.writeString(folderTitle);
        dest.writeString(imageTitle);
        dest.writeString(saveFolder);
        dest.writeString(cameraFolderName);
        dest.writeTypedList(selectedImages);
        dest.writeInt(requestCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
