/*
 * Carries a list of titleData across a Parcel. It writes the element count first and then each
 * element through titleDataParcelable, and CREATOR reads the same layout back. A list of 3 is
 * written as the int 3 followed by three records, and read back by counting down from 3.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

class titleListDataParcelable implements Parcelable {
	private ArrayList<titleData> m_data = null;
	
	titleListDataParcelable(ArrayList<titleData> dataList) { m_data = dataList; }
	
	public ArrayList<titleData> getData() {	return m_data; }

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(m_data.size());
		for (titleData data : m_data) titleDataParcelable.write(parcel, data);
	}
	
	public static final Parcelable.Creator<titleListDataParcelable> CREATOR
	= new Parcelable.Creator<titleListDataParcelable>() {

		// the list is read back item by item, as writeToParcel wrote it
		@Override
		public titleListDataParcelable createFromParcel(Parcel in) {
			ArrayList<titleData> dataList = new ArrayList<titleData>();
			// Reads must happen in exactly the order writeToParcel wrote them. A count of zero or
			// less yields an empty list.
			for (int n = in.readInt(); n > 0; n--) dataList.add(titleDataParcelable.read(in));
			return new titleListDataParcelable(dataList);
		}

		@Override
		public titleListDataParcelable[] newArray(int size) { return new titleListDataParcelable[size]; }
	};
}
