/*
 * Holds one comment's text and author, and flattens both into a Parcel and back again. The Parcel
 * constructor must read the strings in the same order that writeToParcel writes them.
 */
package com.belvovia.ukraine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One comment on an incident: its text and who wrote it. Parcelable so that lists of comments
 * travel through the dialogs' argument bundles.
 */
public class Comment implements Parcelable {
    private String comment;
    private String commenter;

    public Comment(String comment, String commenter) {
        this.comment = comment;
        this.commenter = commenter;
    }

    /**
     * Reads comment first and commenter second. This is the order writeToParcel uses; swapping
     * either side would silently exchange the two fields.
     */
    protected Comment(Parcel in) {
        this.comment = in.readString();
        this.commenter = in.readString();
    }

    public String getComment() {
        return this.comment;
    }

    public String getCommenter() {
        return this.commenter;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because neither field carries a file descriptor or other special object.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment);
        dest.writeString(this.commenter);
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
