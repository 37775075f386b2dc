package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wrapped data is held in a static field, so constructing any new instance replaces the data
 * every existing instance returns.
 */
class PRChildBirthParcelable implements Parcelable {
    private static PRChildBirth m_babyData = null;
    static PRChildBirthParcelable obj = null;
    PRChildBirthParcelable(PRChildBirth babyData)
    {
        m_babyData = babyData;
        obj = this;
    }
    public PRChildBirth getData() {return m_babyData;}
    @Override
    public int describeContents() {
        return 0; // No special objects
    }

    /**
     * Nothing is written, because createFromParcel returns the static obj. Unpacking therefore
     * works only in the same process, after a constructor call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    // Hands back the last created instance instead of reading from the parcel
    public static final Parcelable.Creator<PRChildBirthParcelable> CREATOR = new Parcelable.Creator<PRChildBirthParcelable>() {
        @Override
        public PRChildBirthParcelable createFromParcel(Parcel in) {
            return obj;
        }

        @Override
        public PRChildBirthParcelable[] newArray(int size) {
            return new PRChildBirthParcelable[size];
        }
    };
}
