package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each instance holds its own data. writeToParcel writes it field by field, so createFromParcel
 * rebuilds it in any process.
 */
class PRCleanParcelable implements Parcelable {
    private PRClean m_babyData = null;
    PRCleanParcelable(PRClean babyData)
    {
        m_babyData = babyData;
    }
    public PRClean getData() {return m_babyData;}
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
        dest.writeLong(m_babyData.dDate.getTimeInMillis());
        dest.writeInt(m_babyData.nType);
        dest.writeString(m_babyData.sDes);
        dest.writeInt(m_babyData.nId);
        dest.writeInt(m_babyData.nChildId);
    }

    // Reads back what writeToParcel wrote, in the same order
    public static final Parcelable.Creator<PRCleanParcelable> CREATOR = new Parcelable.Creator<PRCleanParcelable>() {
        @Override
        public PRCleanParcelable createFromParcel(Parcel in) {
            if (in.readInt() == 0) return new PRCleanParcelable(null);
            PRClean data = new PRClean();
            data.dDate.setTimeInMillis(in.readLong());
            data.nType = in.readInt();
            data.sDes = in.readString();
            data.nId = in.readInt();
            data.nChildId = in.readInt();
            return new PRCleanParcelable(data);
        }

        @Override
        public PRCleanParcelable[] newArray(int size) {
            return new PRCleanParcelable[size];
        }
    };
}
