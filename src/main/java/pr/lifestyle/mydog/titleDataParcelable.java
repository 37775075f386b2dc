package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

class titleDataParcelable implements Parcelable
{
	private static titleData m_data = null;
	static titleDataParcelable obj = null;

	// hands back the last created instance instead of reading from the parcel
	public static final Parcelable.Creator<titleDataParcelable> CREATOR  = new Parcelable.Creator<titleDataParcelable>(){
		@Override
		public titleDataParcelable createFromParcel(Parcel in){
			return obj;
		}
		@Override
		public titleDataParcelable[] newArray(int size){
			return new titleDataParcelable[size];
		}
	};
	titleDataParcelable(titleData dataList){
		m_data = dataList;
		obj = this;
	}
	public titleData getData()
	{
		return m_data;
	}
	@Override
	public int describeContents() {return 0;}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
	
}
