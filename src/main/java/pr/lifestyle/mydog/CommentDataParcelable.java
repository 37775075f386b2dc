/*
 * Wraps a list of CommentData so it can travel in an Intent extra. writeToParcel writes the count,
 * then each comment's fields. CREATOR reads them back in exactly the same order into a new list,
 * so any field added to one side must be added to the other in the same place.
 */
package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The list is written to the parcel comment by comment, and each instance keeps its own list.
 */
class CommentDataParcelable implements Parcelable {
private ArrayList<CommentData> m_data = null;

CommentDataParcelable(ArrayList<CommentData> dataList) {
	m_data = dataList;
}

public ArrayList<CommentData> getData(){
	return m_data;
}

public int describeContents(){
	return 0;
}

public void writeToParcel(Parcel out, int flags){
	// The count is written first so the reader knows how many comments follow.
	out.writeInt(m_data.size());
	for (CommentData data : m_data) {
		out.writeInt(data.nId);
		out.writeInt(data.nParentId);
		out.writeString(data.sById);
		out.writeString(data.sDate);
		out.writeString(data.sBody);
		out.writeInt(data.nRecommendCnt);
		// A boolean travels as 1 or 0, and on reading only 1 counts as true.
		out.writeInt(data.isRecommended ? 1 : 0);
	}
}

public static final Parcelable.Creator<CommentDataParcelable> CREATOR = new Parcelable.Creator<CommentDataParcelable>(){
	public CommentDataParcelable createFromParcel(Parcel in){
			ArrayList<CommentData> dataList = new ArrayList<CommentData>();
			// Loops down from the stored count; a count of 0 or less gives an empty list.
			for (int n = in.readInt(); n > 0; n--) {
				CommentData data = new CommentData();
				data.nId = in.readInt();
				data.nParentId = in.readInt();
				data.sById = in.readString();
				data.sDate = in.readString();
				data.sBody = in.readString();
				data.nRecommendCnt = in.readInt();
				data.isRecommended = in.readInt() == 1;
				dataList.add(data);
			}
			return new CommentDataParcelable(dataList);
	}
	// Array factory required by the Parcelable.Creator contract.
	public CommentDataParcelable[] newArray(int size){
			return new CommentDataParcelable[size];
	}
};
}
