package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each instance holds its own data. writeToParcel writes it field by field, so createFromParcel
 * rebuilds it in any process.
 */
class PRMemoParcelable implements Parcelable {
    private PRMemo m_babyData = null;
    PRMemoParcelable(PRMemo babyData)
    {
        m_babyData = babyData;
    }
    public PRMemo getData() {return m_babyData;}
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
        dest.writeInt(m_babyData.nType);
        dest.writeInt(m_babyData.nId);
        dest.writeInt(m_babyData.nChildId);
        dest.writeString(m_babyData.sMemo);
        dest.writeLong(m_babyData.dDate.getTimeInMillis());
    }

    // Reads back what writeToParcel wrote, in the same order
    public static final Parcelable.Creator<PRMemoParcelable> CREATOR = new Parcelable.Creator<PRMemoParcelable>() {
        @Override
        public PRMemoParcelable createFromParcel(Parcel in) {
            if (in.readInt() == 0) return new PRMemoParcelable(null);
            PRMemo data = new PRMemo();
            data.nType = in.readInt();
            data.nId = in.readInt();
            data.nChildId = in.readInt();
            data.sMemo = in.readString();
            data.dDate.setTimeInMillis(in.readLong());
            return new PRMemoParcelable(data);
        }

        @Override
        public PRMemoParcelable[] newArray(int size) {
            return new PRMemoParcelable[size];
        }
    };
}
