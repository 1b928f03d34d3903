/*
 * Parcelable carrier for a quiz run passed between screens. writeToParcel and the Parcel
 * constructor must keep the same field order: the question list as one Serializable, then the
 * total, today and right counts as ints, then success as one byte. Android uses CREATOR to rebuild
 * the object from a Parcel.
 */
package com.bravario.oursky.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A quiz run handed from screen to screen: today's levels, the level numbers and the outcome.
 */
public class ExamineBundleBean implements Parcelable {

    private ArrayList<ExamineTodayQuestionListBean> questionData;
    private int totalLevelCount;
    private int todayLevelCount;
    private int rightCount;
    private boolean success;

    public ExamineBundleBean() {
    }

    @SuppressWarnings("unchecked")
    protected ExamineBundleBean(Parcel in) {
        // The unchecked cast relies on writeToParcel having written an ArrayList of this element
        // type. A null list comes back as null.
        questionData = (ArrayList<ExamineTodayQuestionListBean>) in.readSerializable();
        totalLevelCount = in.readInt();
        todayLevelCount = in.readInt();
        rightCount = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        success = in.readByte() != 0;
    }

    public static final Creator<ExamineBundleBean> CREATOR = new Creator<ExamineBundleBean>() {
        @Override
        public ExamineBundleBean createFromParcel(Parcel in) {
            return new ExamineBundleBean(in);
        }

        @Override
        public ExamineBundleBean[] newArray(int size) {
            return new ExamineBundleBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes through Java serialization, so its elements must be Serializable too.
        dest.writeSerializable(questionData);
        dest.writeInt(totalLevelCount);
        dest.writeInt(todayLevelCount);
        dest.writeInt(rightCount);
        dest.writeByte((byte) (success ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    public ArrayList<ExamineTodayQuestionListBean> getQuestionData() {
        return questionData;
    }

    public void setQuestionData(ArrayList<ExamineTodayQuestionListBean> questionData) {
        this.questionData = questionData;
    }

    public int getTotalLevelCount() {
        return totalLevelCount;
    }

    public void setTotalLevelCount(int totalLevelCount) {
        this.totalLevelCount = totalLevelCount;
    }

    public int getTodayLevelCount() {
        return todayLevelCount;
    }

    public void setTodayLevelCount(int todayLevelCount) {
        this.todayLevelCount = todayLevelCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
