/*
 * Wraps one MyBabyMoneyBook, which may be null, for an Intent extra. createFromParcel must read in
 * exactly the order writeToParcel writes: a presence flag, nId, date millis, nCategory, nType,
 * sDes, nAmount, nChildId. Adding a field means changing both methods in the same position.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each instance holds its own record. writeToParcel writes it field by field, so createFromParcel
 * rebuilds it in any process.
 */
class MyBabyMoneyBookParcelable implements Parcelable {
    private MyBabyMoneyBook m_babyData = null;

    MyBabyMoneyBookParcelable(MyBabyMoneyBook babyData){
        m_babyData = babyData;
    }

    public MyBabyMoneyBook getData(){
    	return m_babyData;
    }

    public static final Parcelable.Creator<MyBabyMoneyBookParcelable> CREATOR = new Parcelable.Creator<MyBabyMoneyBookParcelable>() {
        public MyBabyMoneyBookParcelable createFromParcel(Parcel in) {
            // A zero flag yields a wrapper whose getData returns null. MoneyBookDialog treats that
            // as a new entry with nId -1.
            if (in.readInt() == 0) return new MyBabyMoneyBookParcelable(null);
            MyBabyMoneyBook data = new MyBabyMoneyBook();
            data.nId = in.readInt();
            // Only the instant is carried, so the fresh Calendar keeps the receiving side's
            // default time zone while pointing at the same moment.
            data.dDate.setTimeInMillis(in.readLong());
            data.nCategory = in.readInt();
            data.nType = in.readInt();
            data.sDes = in.readString();
            data.nAmount = in.readInt();
            data.nChildId = in.readInt();
            return new MyBabyMoneyBookParcelable(data);
        }

        public MyBabyMoneyBookParcelable[] newArray(int size) {
            return new MyBabyMoneyBookParcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    // Writes 0 for no record, else 1 and then each field; the date goes as milliseconds.
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(m_babyData == null ? 0 : 1);
        if (m_babyData == null) return;
        dest.writeInt(m_babyData.nId);
        dest.writeLong(m_babyData.dDate.getTimeInMillis());
        dest.writeInt(m_babyData.nCategory);
        dest.writeInt(m_babyData.nType);
        dest.writeString(m_babyData.sDes);
        dest.writeInt(m_babyData.nAmount);
        dest.writeInt(m_babyData.nChildId);
    }
}
