package pr.lifestyle.mydog;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Nothing is written to the parcel. The list travels through static fields, so it works only
 * within one process, and the most recently constructed instance wins.
 */
class CommentDataParcelable implements Parcelable {
private static ArrayList<CommentData> m_data = null;
static CommentDataParcelable obj = null;

CommentDataParcelable(ArrayList<CommentData> dataList) {
	m_data = dataList;
	obj = this;
}

public ArrayList<CommentData> getData(){
	return m_data;
}

public int describeContents(){
	return 0;
}

public void writeToParcel(Parcel out, int flags){}

public static final Parcelable.Creator<CommentDataParcelable> CREATOR = new Parcelable.Creator<CommentDataParcelable>(){
	public CommentDataParcelable createFromParcel(Parcel in){
			return obj;
	}
	public CommentDataParcelable[] newArray(int size){
			return new CommentDataParcelable[size];
	}
};
}
