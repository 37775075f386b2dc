package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data is static, so constructing any new instance replaces what getData returns on every
 * existing instance.
 */
class PRMealParcelable implements Parcelable {
    private static PRMeal m_babyData = null;
    static PRMealParcelable obj = null;
    PRMealParcelable(PRMeal babyData)
    {
        m_babyData = babyData;
        obj = this;
    }
    public PRMeal getData() {return m_babyData;}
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
    public static final Parcelable.Creator<PRMealParcelable> CREATOR = new Parcelable.Creator<PRMealParcelable>() {
        @Override
        public PRMealParcelable createFromParcel(Parcel in) {
            return obj;
        }

        @Override
        public PRMealParcelable[] newArray(int size) {
            return new PRMealParcelable[size];
        }
    };
}
