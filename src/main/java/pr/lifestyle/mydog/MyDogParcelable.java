/*
 * Transfers a MyBabyData through static fields rather than the parcel. The constructor records the
 * data and itself statically, writeToParcel is empty, and createFromParcel returns the stored
 * instance. The latest constructed wrapper decides what every getData call returns.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDogParcelable implements Parcelable {
    private static MyBabyData m_babyData = null;
    static MyDogParcelable obj = null;

    MyDogParcelable(MyBabyData babyData){
        m_babyData = babyData;
        obj = this;
    }

    public MyBabyData getData(){
    	return m_babyData;
    }

    public static final Parcelable.Creator<MyDogParcelable> CREATOR = new Parcelable.Creator<MyDogParcelable>() {
        public MyDogParcelable createFromParcel(Parcel in) {
            return obj;
        }

        public MyDogParcelable[] newArray(int size) {
            return new MyDogParcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
