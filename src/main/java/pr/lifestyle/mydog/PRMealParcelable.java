package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each instance holds its own data. writeToParcel writes it field by field, so createFromParcel
 * rebuilds it in any process.
 */
class PRMealParcelable implements Parcelable {
    private PRMeal m_babyData = null;
    PRMealParcelable(PRMeal babyData)
    {
        m_babyData = babyData;
    }
    public PRMeal getData() {return m_babyData;}
    @Override
    public int describeContents() {
        return 0; // No special objects
    }

    /**
     * Writes 0 for no data, else 1 and then each field; the date goes as milliseconds.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(m_babyData == null ? 0 : 1);
        if (m_babyData == null) return;
        dest.writeInt(m_babyData.nChildId);
        dest.writeString(m_babyData.sName);
        dest.writeLong(m_babyData.dDate.getTimeInMillis());
        dest.writeInt(m_babyData.nType);
        dest.writeString(m_babyData.sMemo);
        dest.writeInt(m_babyData.nId);
    }

    // Reads back what writeToParcel wrote, in the same order
    public static final Parcelable.Creator<PRMealParcelable> CREATOR = new Parcelable.Creator<PRMealParcelable>() {
        @Override
        public PRMealParcelable createFromParcel(Parcel in) {
            if (in.readInt() == 0) return new PRMealParcelable(null);
            PRMeal data = new PRMeal();
            data.nChildId = in.readInt();
            data.sName = in.readString();
            data.dDate.setTimeInMillis(in.readLong());
            data.nType = in.readInt();
            data.sMemo = in.readString();
            data.nId = in.readInt();
            return new PRMealParcelable(data);
        }

        @Override
        public PRMealParcelable[] newArray(int size) {
            return new PRMealParcelable[size];
        }
    };
}
