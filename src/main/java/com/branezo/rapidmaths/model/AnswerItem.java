/*
 * Holds one graded answer as four strings and a flag. It writes them to and reads them from a
 * Parcel in one fixed order, so the item can ride in an intent.
 */
package com.branezo.rapidmaths.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One graded answer; Parcelable so that the wrong answers travel to the result screen.
 */
public final class AnswerItem implements Parcelable {
    public String questionNumber;
    public String question;
    public String givenAnswer;
    public String correctAnswer;
    public boolean isCorrect;

    public AnswerItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on one
     * side alone would shift every value into the wrong field. The flag comes back from a byte,
     * and any nonzero byte reads as true.
     */
    private AnswerItem(Parcel in) {
        questionNumber = in.readString();
        question = in.readString();
        givenAnswer = in.readString();
        correctAnswer = in.readString();
        isCorrect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(questionNumber);
        out.writeString(question);
        out.writeString(givenAnswer);
        out.writeString(correctAnswer);
        out.writeByte((byte) (isCorrect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds items from a parcel through this field, which must be public, static and
     * named CREATOR.
     */
    public static final Creator<AnswerItem> CREATOR = new Creator<AnswerItem>() {
        @Override
        public AnswerItem createFromParcel(Parcel in) {
            return new AnswerItem(in);
        }

        @Override
        public AnswerItem[] newArray(int size) {
            return new AnswerItem[size];
        }
    };
}
