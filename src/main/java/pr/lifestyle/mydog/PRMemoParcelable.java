package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data is static, so constructing any new instance replaces what getData returns on every
 * existing instance.
 */
class PRMemoParcelable implements Parcelable {
    private static PRMemo m_babyData = null;
    static PRMemoParcelable obj = null;
    PRMemoParcelable(PRMemo babyData)
    {
        m_babyData = babyData;
        obj = this;
    }
    public PRMemo getData() {return m_babyData;}
    @Override
    public int describeContents() {
        return 0; // No special objects
    }

    /**
     * Nothing is written; createFromParcel returns the static obj, which exists only in this
     * process after construction.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    // Hands back the last created instance instead of reading from the parcel
    public static final Parcelable.Creator<PRMemoParcelable> CREATOR = new Parcelable.Creator<PRMemoParcelable>() {
        @Override
        public PRMemoParcelable createFromParcel(Parcel in) {
            return obj;
        }

        @Override
        public PRMemoParcelable[] newArray(int size) {
            return new PRMemoParcelable[size];
        }
    };
}
