/*
 * Passes an ArrayList of MyBabyData through static fields. writeToParcel writes nothing, and
 * createFromParcel hands back whichever instance was constructed last. getData returns the shared
 * list itself, so only one list can be in flight at a time.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

class MyBabyListParcelable implements Parcelable {
    private static ArrayList<MyBabyData> m_babyData = null;
    static MyBabyListParcelable obj = null;

    MyBabyListParcelable(ArrayList<MyBabyData> babyData){
        m_babyData = babyData;
        obj = this;
    }

    public ArrayList<MyBabyData> getData(){
    	return m_babyData;
    }

    public static final Parcelable.Creator<MyBabyListParcelable> CREATOR = new Parcelable.Creator<MyBabyListParcelable>() {
        public MyBabyListParcelable createFromParcel(Parcel in) {
            return obj;
        }

        public MyBabyListParcelable[] newArray(int size) {
            return new MyBabyListParcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
