package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The record is handed over through a static field, not the parcel. The receiver gets the last
 * instance built and shares the same object.
 */
class MyBabyMoneyBookParcelable implements Parcelable {
    private static MyBabyMoneyBook m_babyData = null;
    static MyBabyMoneyBookParcelable obj = null;

    /**
     * Building a new instance replaces the record any pending receiver will read.
     */
    MyBabyMoneyBookParcelable(MyBabyMoneyBook babyData){
        m_babyData = babyData;
        obj = this;
    }

    public MyBabyMoneyBook getData(){
    	return m_babyData;
    }

    public static final Parcelable.Creator<MyBabyMoneyBookParcelable> CREATOR = new Parcelable.Creator<MyBabyMoneyBookParcelable>() {
        public MyBabyMoneyBookParcelable createFromParcel(Parcel in) {
            return obj;
        }

        public MyBabyMoneyBookParcelable[] newArray(int size) {
            return new MyBabyMoneyBookParcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
