/*
 * Passes a DataMgr through static state instead of parcel contents. The constructor stores the
 * manager and itself in static fields, writeToParcel writes nothing, and createFromParcel returns
 * the last constructed instance. Each new instance replaces the manager that getData returns for
 * every instance.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

class MyBabyDataMgrParcelable implements Parcelable {
    private static DataMgr m_babyDataMgr = null;
    static MyBabyDataMgrParcelable obj = null;

    MyBabyDataMgrParcelable(DataMgr babyDataMgr){
        m_babyDataMgr = babyDataMgr;
        obj = this;
    }

    public DataMgr getData(){
    	return m_babyDataMgr;
    }

    public static final Parcelable.Creator<MyBabyDataMgrParcelable> CREATOR = new Parcelable.Creator<MyBabyDataMgrParcelable>() {
        public MyBabyDataMgrParcelable createFromParcel(Parcel in) {
            return obj;
        }

        public MyBabyDataMgrParcelable[] newArray(int size) {
            return new MyBabyDataMgrParcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
