/*
 * Hands an ArrayList of MyBabyDiary across an Intent by static reference. The constructor keeps
 * the list and the instance in static fields, writeToParcel writes nothing, and createFromParcel
 * ignores the parcel and returns the latest instance. The receiver therefore gets the same list
 * object, and changes it makes are seen by the sender.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

class MyBabyDiaryListParcelable implements Parcelable {
    private static ArrayList<MyBabyDiary> m_babyData = null;
    static MyBabyDiaryListParcelable obj = null;

    MyBabyDiaryListParcelable(ArrayList<MyBabyDiary> babyData){
        m_babyData = babyData;
        obj = this;
    }

    public ArrayList<MyBabyDiary> getData(){
    	return m_babyData;
    }

    public static final Parcelable.Creator<MyBabyDiaryListParcelable> CREATOR = new Parcelable.Creator<MyBabyDiaryListParcelable>(){
        public MyBabyDiaryListParcelable createFromParcel(Parcel in) {
            return obj;
        }

        public MyBabyDiaryListParcelable[] newArray(int size) {
            return new MyBabyDiaryListParcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
