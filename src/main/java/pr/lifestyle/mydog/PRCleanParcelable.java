package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data is static, so constructing any new instance replaces what getData returns on every
 * existing instance.
 */
class PRCleanParcelable implements Parcelable {
    private static PRClean m_babyData = null;
    static PRCleanParcelable obj = null;
    PRCleanParcelable(PRClean babyData)
    {
        m_babyData = babyData;
        obj = this;
    }
    public PRClean getData() {return m_babyData;}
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
    public static final Parcelable.Creator<PRCleanParcelable> CREATOR = new Parcelable.Creator<PRCleanParcelable>() {
        @Override
        public PRCleanParcelable createFromParcel(Parcel in) {
            return obj;
        }

        @Override
        public PRCleanParcelable[] newArray(int size) {
            return new PRCleanParcelable[size];
        }
    };
}
