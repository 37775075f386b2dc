package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each instance holds its own data. writeToParcel writes it field by field, so createFromParcel
 * rebuilds it in any process.
 */
class PRChildBirthParcelable implements Parcelable {
    private PRChildBirth m_babyData = null;
    PRChildBirthParcelable(PRChildBirth babyData)
    {
        m_babyData = babyData;
    }
    public PRChildBirth getData() {return m_babyData;}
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
        dest.writeInt(m_babyData.nChildCnt);
        dest.writeInt(m_babyData.nId);
        dest.writeInt(m_babyData.nChildId);
        dest.writeLong(m_babyData.dDate.getTimeInMillis());
    }

    // Reads back what writeToParcel wrote, in the same order
    public static final Parcelable.Creator<PRChildBirthParcelable> CREATOR = new Parcelable.Creator<PRChildBirthParcelable>() {
        @Override
        public PRChildBirthParcelable createFromParcel(Parcel in) {
            if (in.readInt() == 0) return new PRChildBirthParcelable(null);
            PRChildBirth data = new PRChildBirth();
            data.nChildCnt = in.readInt();
            data.nId = in.readInt();
            data.nChildId = in.readInt();
            data.dDate.setTimeInMillis(in.readLong());
            return new PRChildBirthParcelable(data);
        }

        @Override
        public PRChildBirthParcelable[] newArray(int size) {
            return new PRChildBirthParcelable[size];
        }
    };
}
