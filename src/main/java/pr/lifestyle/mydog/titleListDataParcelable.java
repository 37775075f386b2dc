package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

class titleListDataParcelable implements Parcelable {
	private static ArrayList<titleData> m_data = null;
	static titleListDataParcelable obj = null;
	
	titleListDataParcelable(ArrayList<titleData> dataList) { m_data = dataList; obj = this; }
	
	public ArrayList<titleData> getData() {	return m_data; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel arg0, int arg1) { }
	
	public static final Parcelable.Creator<titleListDataParcelable> CREATOR
	= new Parcelable.Creator<titleListDataParcelable>() {

		// nothing is written to the parcel; the last created instance is handed back
		@Override
		public titleListDataParcelable createFromParcel(Parcel in) { return obj; }

		@Override
		public titleListDataParcelable[] newArray(int size) { return new titleListDataParcelable[size]; }
	};
}
