/*
 * Carries one MyBabyDiary by static reference. The constructor saves the diary and the instance
 * statically, and createFromParcel returns that saved instance without reading the empty parcel.
 * Building a second wrapper overwrites the diary every earlier wrapper returns.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

class MyBabyDiaryParcelable implements Parcelable {
    private static MyBabyDiary m_babyData = null;
    static MyBabyDiaryParcelable obj = null;

    MyBabyDiaryParcelable(MyBabyDiary babyData){
        m_babyData = babyData;
        obj = this;
    }

    public MyBabyDiary getData(){
    	return m_babyData;
    }

    public static final Parcelable.Creator<MyBabyDiaryParcelable> CREATOR = new Parcelable.Creator<MyBabyDiaryParcelable>() {
        public MyBabyDiaryParcelable createFromParcel(Parcel in) {
            return obj;
        }

        public MyBabyDiaryParcelable[] newArray(int size) {
            return new MyBabyDiaryParcelable[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
